/*
 * A single Robolectric test launches akhil as the launcher would. It checks that the huntington
 * array has four entries and that startup wrote its settings to the "pounds" preferences, with
 * eyes set and wisconsin equal to intestinal. It then checks that the gallery adapter builds one
 * view with a drawable for each of the four positions.
 */
package com.velvilia.dollbackgrondspicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchLoadsSettingsAndShowsEveryThumbnail() {
        akhil app = Robolectric.buildActivity(akhil.class).setup().get();

        SharedPreferences prefs = app.getSharedPreferences("pounds", 0);
        assertEquals(app.getResources().getStringArray(R.array.huntington).length, 4);
        assertNotNull(prefs.getString("eyes", null));
        assertEquals(prefs.getString("wisconsin", null), prefs.getString("intestinal", null));
        Gallery gallery = (Gallery) app.findViewById(R.id.monoclonal);
        assertEquals(4, gallery.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Passing null as the reused view makes the adapter build a fresh thumbnail for each
            // position.
            ImageView thumb = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertNotNull(thumb.getDrawable());
        }
    }
}
