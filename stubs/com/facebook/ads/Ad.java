// Stand-in for Audience Network's Ad, an ad network that is not rebuilt here.
package com.facebook.ads;

public interface Ad {
}
