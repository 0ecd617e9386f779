/*
 * Robolectric tests that check how a versioned Settings record in a Firebase database node is
 * compared with the copy cached in the "pounds" preferences, and how the slot strings it carries
 * decide which interstitials are shown, preloaded or counted. firstStart launches the main screen
 * once and clears the node. remote then writes a versioned record, and a fresh launch reads it.
 * Expected values are read from the app's own preferences rather than written as literals, so the
 * assertions follow whatever the app stores there.
 */
package com.velvilia.dollbackgrondspicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Remote settings and the ad slots that they configure, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    /**
     * Screen from the first launch; later launches make new instances, while prefs and node stay
     * tied to this one.
     */
    akhil app;
    SharedPreferences prefs;
    /**
     * Node whose path joins two strings the app keeps in its preferences; every test reads and
     * writes remote settings through it.
     */
    DatabaseReference node;

    @Before
    public void firstStart() {
        // The launch must come first, because the node path and later expected values are read
        // from preferences afterwards.
        app = launch();
        prefs = app.getSharedPreferences("pounds", 0);
        node = FirebaseDatabase.getInstance().getReference(prefs.getString("much", "") + prefs.getString("nimish", ""));
        // Clearing the node lets each test decide whether a remote record exists.
        node.setValue(null);
    }

    akhil launch() {
        return Robolectric.buildActivity(akhil.class).setup().get();
    }

    /**
     * Parses the cached settings JSON under "eyes". Tests copy it, change fields and send it back
     * as remote settings.
     */
    Settings cached() {
        return new Gson().fromJson(prefs.getString("eyes", ""), Settings.class);
    }

    /**
     * Baseline version: storage()+1 acts as newer and storage()-1 as older. An empty or
     * non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    long storage() {
        return Long.parseLong(prefs.getString("storage", ""));
    }

    /**
     * Writes the version and settings to the node, then installs a package named
     * com.google.android.gms. remote(0, null) is used where only that package matters, and the
     * node is cleared or overwritten afterwards.
     */
    void remote(long version, Settings settings) {
        VersionedSettings data = new VersionedSettings();
        data.cassidy = version;
        data.senses = settings;
        node.setValue(data);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    /** A slot that is always due: "threshold, delay, maxCount, interval, repeats, offset, target, action". */
    String slot(String network, long delay, String unit) {
        // The offset is storage()+1, and the target is the uppercased preference value. Example:
        // with storage() 40, slot("explorer", 0, "unit-21") gives "1, 0, 1, 0, 1, 41, X, unit-21",
        // where X is the uppercased value stored under "explorer".
        return "1, " + delay + ", 1, 0, 1, " + (storage() + 1) + ", " + prefs.getString(network, "").toUpperCase() + ", " + unit;
    }

    long shows(Activity screen, String placement) {
        // Resolves the placement name stored under the given key and asks InterstitialHelper for
        // its show count in this screen's context.
        return InterstitialHelper.showCount(screen, prefs.getString(placement, ""));
    }

    long finishes(Activity screen, String placement) {
        // Same lookup as shows, but reads the click count, which the tests treat as finished ads.
        return InterstitialHelper.clickCount(screen, prefs.getString(placement, ""));
    }

    @Test
    public void withoutARemoteNodeTheDefaultsAreUploaded() {
        // This call only installs the Play services package; the node is cleared again, so the
        // launch finds no record.
        remote(0, null);
        node.setValue(null);
        launch();
        final VersionedSettings[] uploaded = new VersionedSettings[1];
        // With an empty node the launch is expected to upload its defaults, which this
        // single-value listener reads back.
        node.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                uploaded[0] = snapshot.getValue(VersionedSettings.class);
            }

            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The uploaded version must equal storage, and the uploaded settings must serialise to the
        // same JSON as the cache.
        assertEquals(storage(), uploaded[0].cassidy);
        assertEquals(new Gson().toJson(cached()), new Gson().toJson(uploaded[0].senses));
    }

    @Test
    public void theSameRemoteVersionKeepsTheCache() {
        Settings other = cached();
        // Setting meantime to the "torres" value makes the remote record differ from the cache, so
        // an unchanged cache proves the equal version was ignored.
        other.meantime = prefs.getString("torres", "");
        remote(storage(), other);
        String cache = prefs.getString("eyes", "");
        launch();
        assertEquals(cache, prefs.getString("eyes", ""));
        // The default of true means this passes only if "jolie" was actually stored as false.
        assertFalse(prefs.getBoolean("jolie", true));
    }

    @Test
    public void anotherRemoteVersionReplacesTheCacheAndRuns() {
        Settings other = cached();
        other.meantime = prefs.getString("torres", "");
        remote(storage() + 1, other);
        launch();
        // A newer version replaces the cached JSON, stores the version under "appear" and sets
        // "jolie".
        assertEquals(new Gson().toJson(other), prefs.getString("eyes", ""));
        assertEquals(storage() + 1, prefs.getLong("appear", 0));
        assertTrue(prefs.getBoolean("jolie", false));
    }

    /** Without Play services, without a network or when the database fails, only a cache at least as new as storage runs. */
    @Test
    public void offlineTheCacheRunsOnlyWhenRecentEnough() {
        Settings debug = cached();
        debug.meantime = prefs.getString("torres", "");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Condition 0 runs with the network up but no Play services package installed. Condition 1
        // removes the active network. Condition 2 restores the network, installs the package and
        // leaves the node unreadable.
        for (int condition = 0; condition < 3; condition++) {
            if (condition == 1) shadowOf(network).setActiveNetworkInfo(null);
            if (condition == 2) {
                shadowOf(network).setActiveNetworkInfo(online);
                remote(0, null);
                // A string where a long is expected stops the node from reading as
                // VersionedSettings.
                node.child("cassidy").setValue("unreadable");
            }
            // In each condition, a cache one version below storage must not run, and one equal to
            // storage must.
            for (long version : new long[] {storage() - 1, storage()}) {
                prefs.edit().putString("eyes", new Gson().toJson(debug)).putLong("appear", version).apply();
                launch();
                assertEquals("condition " + condition, version >= storage(), prefs.getBoolean("jolie", false));
            }
        }
    }

    @Test
    public void theLaunchRollAndDebugModeStopTheLaunchSlots() {
        Settings settings = cached();
        settings.foreword21 = slot("explorer", 0, "unit-21");
        // Even with an always-due slot, nabhij 0 is expected to store "resorts" as false and show
        // nothing under "housewife".
        settings.nabhij = 0;
        remote(storage() + 1, settings);
        akhil screen = launch();
        assertFalse(prefs.getBoolean("resorts", true));
        assertEquals(0, shows(screen, "housewife"));

        settings.nabhij = storage();
        settings.meantime = prefs.getString("torres", "");
        // The second phase uses version storage()+2, newer than the first phase's storage()+1, so
        // it replaces the cache again. The settings run, since "jolie" becomes true, yet still
        // show nothing.
        remote(storage() + 2, settings);
        screen = launch();
        assertTrue(prefs.getBoolean("jolie", false));
        assertEquals(0, shows(screen, "housewife"));
    }

    @Test
    public void launchSlotsShowOneAdAndPreloadAnother() {
        Settings settings = cached();
        settings.foreword21 = slot("explorer", 0, "unit-21");
        settings.foreword22 = slot("sahil", 0, "unit-22");
        remote(storage() + 1, settings);
        akhil screen = launch();
        // One slot is shown under "housewife" and the other counted under "omesh"; only this
        // screen holds a preload, not a freshly built LaunchActivity.
        assertEquals(1, shows(screen, "housewife"));
        assertEquals(1, shows(screen, "omesh"));
        assertEquals(prefs.getString("duncan", null), prefs.getString("intestinal", null));
        assertTrue(InterstitialHelper.isPreloaded(screen));
        assertFalse(InterstitialHelper.isPreloaded(Robolectric.buildActivity(LaunchActivity.class).setup().get()));
    }

    @Test
    public void unityShowsCountTheirFinish() {
        Settings settings = cached();
        // replaceFirst turns the leading "1, 0, 1" into "2, 0, 2", so threshold and maxCount
        // become 2.
        settings.foreword21 = slot("calculator", 0, "game#start").replaceFirst("1, 0, 1", "2, 0, 2");
        remote(storage() + 1, settings);
        akhil screen = launch();
        assertEquals(1, finishes(screen, "housewife"));
        assertEquals(1, finishes(screen, "omesh"));
        launch();
        // The count is read through the first screen yet includes the second launch, so it is not
        // kept per activity instance.
        assertEquals(2, finishes(screen, "housewife"));
    }

    @Test
    public void aPreloadedUnityAdCountsUnderItsOwnPlacement() {
        Settings settings = cached();
        settings.foreword22 = slot("calculator", 0, "game#later");
        remote(storage() + 1, settings);
        akhil screen = launch();
        // Gallery views are requested until the preloaded ad shows under "hardship"; its finish is
        // then counted under that same placement.
        viewsUntilShown(screen, 1);
        assertEquals(1, finishes(screen, "hardship"));
    }

    @Test
    public void slotsStopAtEitherLimitStartAgainEachDayAndNeverAfterRating() {
        Settings settings = cached();
        // Only the first "1" is replaced, giving "2, 0, 1, 0, 1, ...", so the threshold becomes 2.
        settings.foreword21 = slot("explorer", 0, "unit-21").replaceFirst("1", "2");
        remote(storage() + 1, settings);
        String placement = prefs.getString("housewife", "");
        // java.sql.Date prints yyyy-mm-dd; removing the dashes gives the day part of the count
        // keys, and yesterday is 86400000 ms earlier.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        // With squad 1 nothing shows. Yesterday's count of 2 is still present in the last phase,
        // where ads do show, so counts from an earlier day do not block.
        prefs.edit().putLong("roots" + yesterday + placement, 2).putLong("squad", 1).apply();
        akhil screen = launch();
        assertEquals(0, shows(screen, "housewife"));

        // With squad back at 0, a count of 1 under today's "vengai" key still blocks the slot.
        prefs.edit().putLong("squad", 0).putLong("vengai" + today + placement, 1).apply();
        launch();
        assertEquals(0, shows(screen, "housewife"));

        prefs.edit().putLong("vengai" + today + placement, 0).apply();
        launch();
        launch();
        launch();
        // Once today's count is reset, three launches yield exactly two shows.
        assertEquals(2, shows(screen, "housewife"));
    }

    @Test
    public void aDelayedSlotCountsDownFirst() {
        Settings settings = cached();
        settings.foreword21 = slot("explorer", 3000, "unit-21");
        remote(storage() + 1, settings);
        akhil screen = launch();
        // With a delay of 3000, the launch starts around for a result instead of showing the ad at
        // once.
        ShadowActivity.IntentForResult countdown = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(around.class.getName(), countdown.intent.getComponent().getClassName());

        ActivityController<around> timer = Robolectric.buildActivity(around.class, countdown.intent).setup();
        ViewGroup content = (ViewGroup) timer.get().findViewById(android.R.id.content);
        // The first child of the first content child must show the "thin" text.
        assertEquals(prefs.getString("thin", null), ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // A cancelled result is expected to leave the "angus" value under "intestinal".
        screen.onActivityResult(countdown.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(prefs.getString("angus", null), prefs.getString("intestinal", null));

        // Three seconds matches the 3000 ms delay, after which the timer finishes with RESULT_OK.
        // Delivering that result then stores "duncan".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(timer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer.get()).getResultCode());
        shadowOf(screen).receiveResult(countdown.intent, Activity.RESULT_OK, shadowOf(timer.get()).getResultIntent());
        assertEquals(prefs.getString("duncan", null), prefs.getString("intestinal", null));
    }

    /**
     * Requests item 0 until the "hardship" count reaches count, capped at 100 requests so a slot
     * that never shows still ends. Returns the number of requests made.
     */
    int viewsUntilShown(akhil screen, long count) {
        Gallery gallery = (Gallery) screen.findViewById(R.id.monoclonal);
        int views = 0;
        while (shows(screen, "hardship") < count && views < 100) {
            gallery.getAdapter().getView(0, null, gallery);
            views++;
        }
        return views;
    }

    @Test
    public void galleryViewsShowThePreloadedAd() {
        Settings settings = cached();
        settings.foreword22 = slot("explorer", 0, "unit-22").replaceFirst("1, 0, 1", "2, 0, 2");
        remote(storage() + 1, settings);
        ActivityController<akhil> screen = Robolectric.buildActivity(akhil.class).setup();
        int seen = screen.get().viewCount;
        // The ad is expected at ammar + 6 views in all, counting those made during setup. Example:
        // ammar 4 and seen 2 give 8 requests.
        assertEquals(settings.ammar + 6 - seen, viewsUntilShown(screen.get(), 1));
        assertEquals(1, shows(screen.get(), "omesh"));

        screen.pause().resume();
        seen = screen.get().viewCount;
        // After pause and resume, the second show comes at meru + 1 total views.
        assertEquals(settings.meru + 1 - seen, viewsUntilShown(screen.get(), 2));
    }

    @Test
    public void returningToTheGalleryPreloadsOnlyWhenNeeded() {
        Settings settings = cached();
        settings.foreword22 = slot("explorer", 0, "unit-22");
        remote(storage() + 1, settings);
        ActivityController<akhil> screen = Robolectric.buildActivity(akhil.class).setup();
        InterstitialAd preloaded = InterstitialHelper.adMobPreload;
        screen.pause().resume();
        // Resuming while a preload is held keeps the very same InterstitialAd object.
        assertSame(preloaded, InterstitialHelper.adMobPreload);

        // Pointing preloadPlacement at the "remarked" placement makes the next resume load a new
        // ad and set the placement back to "hardship".
        InterstitialHelper.preloadPlacement = prefs.getString("remarked", "");
        screen.pause().resume();
        assertNotSame(preloaded, InterstitialHelper.adMobPreload);
        assertEquals(prefs.getString("hardship", ""), InterstitialHelper.preloadPlacement);

        InterstitialHelper.release(screen.get());
        screen.pause().resume();
        // After release, resuming must load again and leave an ad that reports itself loaded.
        assertTrue(InterstitialHelper.adMobPreload.isLoaded());
    }

    @Test
    public void theFollowUpAndDashboardSlots() {
        Settings settings = cached();
        settings.foreword31 = slot("explorer", 0, "unit-31");
        settings.foreword32 = slot("explorer", 0, "unit-32");
        settings.foreword41 = slot("explorer", 0, "unit-41");
        remote(storage() + 1, settings);
        akhil screen = launch();
        screen.findViewById(R.id.rebel).performClick();
        // Clicking rebel starts the follow-up screen, which is built from that intent and shows
        // the unit-31 ad under "anshuman".
        ActivityController<LaunchActivity> followUp = Robolectric.buildActivity(LaunchActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        LaunchActivity next = followUp.get();
        assertEquals(1, shows(next, "anshuman"));
        assertEquals(prefs.getString("voice", null), ((TextView) next.findViewById(R.id.utanka)).getText().toString());
        followUp.pause().resume();
        assertFalse(next.isFinishing());

        // The first jelsoft click shows the unit-32 ad and keeps the screen open; the second click
        // closes it.
        next.findViewById(R.id.jelsoft).performClick();
        assertEquals(1, shows(next, "remarked"));
        assertFalse(next.isFinishing());
        next.findViewById(R.id.jelsoft).performClick();
        assertTrue(next.isFinishing());

        next.findViewById(R.id.massive).performClick();
        Intent dashboard = shadowOf(next).getNextStartedActivity();
        Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        // Building the dashboard counts its ad under "walking", read through the follow-up
        // screen's context.
        assertEquals(1, shows(next, "walking"));
    }

    @Test
    public void theFrequencyCapStartsLateRepeatsAndStopsAtTheBootTotal() {
        boolean[] due = new boolean[7];
        // Index 0 is unused, so indices match call numbers. With arguments 2, 3 and 1, only the
        // third and sixth of six calls are due.
        for (int call = 1; call <= 6; call++) due[call] = InterstitialHelper.isDue(app, "cap", 2L, 3L, 1L);
        assertArrayEquals(new boolean[] {false, false, false, true, false, false, true}, due);

        assertTrue(InterstitialHelper.isDue(app, "total", 0L, 1L, 2L));
        // Once "boottotal" holds 2, equal to the last argument, the same call is no longer due.
        prefs.edit().putLong("boottotal", 2).apply();
        assertFalse(InterstitialHelper.isDue(app, "total", 0L, 1L, 2L));
    }
}
