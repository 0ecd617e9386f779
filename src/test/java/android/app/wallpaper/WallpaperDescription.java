// Host gap, test scope only: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35's
// android-all lacks, so every WallpaperManager call throws NoClassDefFoundError without it.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
