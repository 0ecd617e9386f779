/*
 * Robolectric tests drive the akhil activity through its gallery the way a user would. Each test
 * selects a position, clicks a button and checks the result: the preview, the system wallpaper,
 * the file in Downloads, the MediaStore row, counters in the "pounds" preferences, and started
 * intents. start rebuilds the activity before every test, so no state carries from one test to the
 * next. select waits for the background load. colourOf gives the pixel that expected images are
 * compared by. answerPermission answers the activity's last permission request.
 */
package com.velvilia.dollbackgrondspicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The gallery's jobs, driven from akhil as a person drives them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    akhil app;
    Gallery gallery;
    SharedPreferences prefs;

    @Before
    public void start() {
        app = Robolectric.buildActivity(akhil.class).setup().get();
        gallery = (Gallery) app.findViewById(R.id.monoclonal);
        // Mode 0 is MODE_PRIVATE; this is the store the activity writes, so assertions read its
        // counters and strings from here.
        prefs = app.getSharedPreferences("pounds", 0);
    }

    /**
     * Selects a gallery position and returns only once the image load it triggers has been
     * delivered to the activity.
     */
    void select(int position) throws Exception {
        gallery.setSelection(position);
        // Runs the selection callbacks queued on the main looper, which is what starts the load.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty task queued on the serial executor can only run after every task queued before
        // it, so waiting on it (10 seconds at most) means the load has finished.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        // Idles again so the result posted back to the main thread reaches the preview.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Decodes the named drawable and returns its top-left pixel, which is what every image
     * comparison in these tests uses.
     */
    int colourOf(String name) {
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    /**
     * Reads the whole stream in 1024-byte chunks, stopping once a read returns no bytes, then
     * closes it.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /**
     * Replies to the most recent permission request with result code 0, giving every permission
     * entry the same result.
     */
    void answerPermission(int result) {
        String[] asked = shadowOf(app).getLastRequestedPermission().requestedPermissions;
        // A grant must also be recorded on the shadow application so later permission checks by
        // the activity pass; a denial leaves nothing granted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app.getApplication()).grantPermissions(asked);
        app.onRequestPermissionsResult(0, asked, new int[] {result, result, result});
    }

    @Test
    public void selectingLoadsEachWallpaperIntoThePreview() throws Exception {
        ImageView preview = (ImageView) app.findViewById(R.id.sich);
        // Position n shows drawable doll(n+1): position 2 gives doll3, and position 1 below gives
        // doll2.
        select(2);
        assertEquals(colourOf("doll3"), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        select(1);
        assertEquals(colourOf("doll2"), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setMakesTheSelectionTheWallpaperAndOpensTheFollowUp() throws Exception {
        select(3);
        app.findViewById(R.id.rebel).performClick();

        // The shadow WallpaperManager keeps the bitmap last set for the system screen.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf("doll4"), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs.getLong("bucket", 0));
        assertEquals(1, prefs.getLong("oceania", 0));
        // After a set, the key subinay holds the same string as paras.
        assertEquals(prefs.getString("paras", null), prefs.getString("subinay", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheSelectionIntoDownloads() throws Exception {
        select(1);
        app.findViewById(R.id.hiking).performClick();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File saved = new File(downloads, "doll_doll2.png");
        assertFalse(saved.exists());
        shadowOf(app).getNextStartedActivity();

        answerPermission(PackageManager.PERMISSION_GRANTED);

        int id = app.getResources().getIdentifier("doll2", "drawable", app.getPackageName());
        assertArrayEquals(read(app.getResources().openRawResource(id)), Files.readAllBytes(saved.toPath()));
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/*", row.getAsString("mime_type"));
        assertTrue(row.getAsLong("date_added") > 0);
        assertEquals(1, prefs.getLong("lagan", 0));
        assertEquals(1, prefs.getLong("wherever", 0));
        // subinay becomes the surprising string followed by the saved file name.
        assertEquals(prefs.getString("surprising", null) + "doll_doll2.png", prefs.getString("subinay", null));
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With permission already granted, a second save leaves the file holding the same bytes.
        app.findViewById(R.id.hiking).performClick();
        assertArrayEquals(read(app.getResources().openRawResource(id)), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void refusedStorageSavesNothing() throws Exception {
        select(0);
        app.findViewById(R.id.hiking).performClick();
        shadowOf(app).getNextStartedActivity();
        answerPermission(PackageManager.PERMISSION_DENIED);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, "doll_doll1.png").exists());
        // After a refusal nothing is started, so the queue stays empty once the click's intent has
        // been drained.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, prefs.getLong("lagan", 0));
    }

    @Test
    public void shareSendsTheSelectionAsAPngThroughTheFileProvider() throws Exception {
        select(2);
        app.findViewById(R.id.reforms).performClick();
        shadowOf(app).getNextStartedActivity();
        answerPermission(PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(prefs.getString("tolerated", null), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file provider serves the shared PNG under this fixed path.
        assertEquals("content://com.velvilia.dollbackgrondspicture/shared/image.png", stream.toString());
        assertEquals("image/png", send.getType());
        byte[] png = read(app.getContentResolver().openInputStream(stream));
        // Decoding the shared bytes gives doll3's pixel, matching selection 2.
        assertEquals(colourOf("doll3"), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }
}
