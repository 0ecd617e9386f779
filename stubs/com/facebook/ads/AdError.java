// Stand-in for Audience Network's AdError, an ad network that is not rebuilt here.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
