/*
 * Robolectric tests of the screen opened by the main screen's rebel button, and of the dashboard
 * behind it. Before each test the main screen is launched and rebel clicked; the started intent is
 * kept so open() can build a fresh LaunchActivity from it as often as needed. State is steered
 * through the "pounds" preferences. "squad" set to 1 stands for a finished rating, and "eyes"
 * holds the cached Settings. Expected texts and links are read from the same preferences.
 */
package com.velvilia.dollbackgrondspicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The follow-up screen that a set wallpaper opens, and the dashboard behind it. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    akhil app;
    SharedPreferences prefs;
    Intent followUp;

    @Before
    public void setWallpaper() {
        app = Robolectric.buildActivity(akhil.class).setup().get();
        prefs = app.getSharedPreferences("pounds", 0);
        app.findViewById(R.id.rebel).performClick();
        // Keeps the intent that the click started; each test opens the follow-up screen from it.
        followUp = shadowOf(app).getNextStartedActivity();
    }

    ActivityController<LaunchActivity> open() {
        // Every call builds a new activity, so tests can change preferences between runs and
        // compare the results.
        return Robolectric.buildActivity(LaunchActivity.class, followUp).setup();
    }

    String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void withSettings(String physically) {
        // Only physically is changed in the cached JSON. A missing "eyes" entry would make
        // fromJson return null and the assignment throw.
        Settings settings = new Gson().fromJson(prefs.getString("eyes", ""), Settings.class);
        settings.physically = physically;
        prefs.edit().putString("eyes", new Gson().toJson(settings)).apply();
    }

    /**
     * Registers an activity of the package named under "cavalier" as the handler for a VIEW of
     * exactly this link, so a store app resolves only for that URI.
     */
    void installStore(String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs.getString("cavalier", "");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    DashboardActivity openDashboard() {
        // squad 1 skips the one-time store page, so the primary button leads straight to the
        // dashboard.
        prefs.edit().putLong("squad", 1).apply();
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        return Robolectric.buildActivity(DashboardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheMessageAndOffersTheRatingOnlyWhileNothingWasRated() {
        LaunchActivity screen = open().get();
        assertEquals(prefs.getString("ditch", null), text(screen, R.id.yamajith));
        assertEquals(prefs.getString("paras", null), text(screen, R.id.sulochan));
        assertEquals(prefs.getString("ishan", null), text(screen, R.id.massive));
        assertEquals(prefs.getString("impulse", null), text(screen, R.id.jelsoft));
        assertEquals(prefs.getString("identities", null), text(screen, R.id.utanka));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aromatic).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jelsoft).getVisibility());

        // With squad at 1, the same screen shows the "voice" text and hides aromatic.
        prefs.edit().putLong("squad", 1).apply();
        screen = open().get();
        assertEquals(prefs.getString("voice", null), text(screen, R.id.utanka));
        assertEquals(View.GONE, screen.findViewById(R.id.aromatic).getVisibility());
    }

    @Test
    public void manyWallpapersHideContinueAndCentreThePrimaryButton() {
        // "oceania" is set to 15 and the storage permission granted before hiking is clicked, so
        // the follow-up opens in its many-wallpapers form.
        prefs.edit().putLong("oceania", 15).apply();
        shadowOf(app.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.hiking).performClick();
        LaunchActivity screen = open().get();

        assertEquals(View.GONE, screen.findViewById(R.id.jelsoft).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.massive).getLayoutParams()).getRules();
        // A rule value of 0 means the rule is absent; CENTER_IN_PARENT must hold
        // RelativeLayout.TRUE.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("unclear", 0));
    }

    @Test
    public void primaryButtonOffersTheStorePageOnce() {
        // With no store app, the first click opens the "mayen" web link plus the package name and
        // records squad as 1; the second click goes to the dashboard.
        String web = prefs.getString("mayen", "") + app.getPackageName();
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(1, prefs.getLong("squad", 0));

        screen.findViewById(R.id.massive).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void primaryButtonPrefersTheStoreApp() {
        String link = prefs.getString("answers", "") + app.getPackageName();
        // Once a store app handles the "answers" link, that link is opened in the "cavalier"
        // package instead of the web page.
        installStore(link);
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(link, started.getDataString());
        assertEquals(prefs.getString("cavalier", null), started.getComponent().getPackageName());
    }

    @Test
    public void primaryButtonOpensTheConfiguredLink() {
        prefs.edit().putLong("squad", 1).apply();
        withSettings(prefs.getString("westlife", ""));
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(prefs.getString("appeared", "") + prefs.getString("amer", ""), link.getDataString());
        // The expected flags are parsed from the "socket" string, and "intestinal" must end up
        // holding the "upstream" value.
        assertEquals(Integer.parseInt(prefs.getString("socket", "")), link.getFlags());
        assertEquals(prefs.getString("upstream", null), prefs.getString("intestinal", null));
    }

    @Test
    public void approvingOpensTheLinkOnlyOnAnEvenCount() {
        prefs.edit().putLong("squad", 1).apply();
        withSettings(prefs.getString("approving", ""));
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // setWallpaper already clicked once, so the first open goes to the dashboard; this second
        // click makes an even count, and the link opens.
        app.findViewById(R.id.rebel).performClick();
        screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void noAppForTheLinkClosesTheScreen() {
        // checkActivities(true) makes unresolvable intents throw ActivityNotFoundException; the
        // screen is then expected to finish.
        shadowOf(app.getApplication()).checkActivities(true);
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.massive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingAndComingBack() {
        LaunchActivity screen = open().get();
        screen.findViewById(R.id.smokers).performClick();
        assertTrue(screen.isFinishing());

        ActivityController<LaunchActivity> kept = open();
        kept.pause().resume();
        assertFalse(kept.get().isFinishing());
        // Resuming keeps the screen open until "intestinal" holds the "upstream" value, after
        // which the next resume closes it.
        prefs.edit().putString("intestinal", prefs.getString("upstream", "")).apply();
        kept.pause().resume();
        assertTrue(kept.get().isFinishing());
    }

    @Test
    public void comingBackFromTheDashboardClosesTheScreen() {
        prefs.edit().putLong("squad", 1).apply();
        ActivityController<LaunchActivity> screen = open();
        screen.get().findViewById(R.id.massive).performClick();
        Robolectric.buildActivity(DashboardActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        // Resuming after the dashboard was started closes the follow-up screen.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void dashboardShowsReadableTextsOnBlack() {
        DashboardActivity dashboard = openDashboard();
        assertEquals(Color.BLACK, ((ColorDrawable) dashboard.findViewById(R.id.mainLL).getBackground()).getColor());
        TextView title = (TextView) dashboard.findViewById(R.id.estimate);
        assertEquals(prefs.getString("saunders", null), title.getText().toString());
        // A luminance above 0.7 keeps the title readable on the black background.
        assertTrue(Color.luminance(title.getCurrentTextColor()) > 0.7f);
        assertEquals(prefs.getString("volunteer", null), text(dashboard, R.id.elemental));
    }

    @Test
    public void eachTileOpensItsOwnStorePage() {
        // Only the first tile's store link has a store app registered, so it opens that link; the
        // other seven open "mayen" web links.
        installStore(prefs.getString("answers", "") + prefs.getString("benchmark", ""));
        DashboardActivity dashboard = openDashboard();
        int[] tiles = {R.id.gull, R.id.melbourne, R.id.shores, R.id.festive, R.id.narasimha, R.id.msgid, R.id.souren, R.id.basic};
        String[] keys = {"benchmark", "boiler", "plaintiff", "userpic", "lakeland", "lies", "appoint", "finnish"};
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            dashboard.findViewById(tile).performClick();
            opened.add(shadowOf(dashboard).getNextStartedActivity().getDataString());
        }
        assertEquals(prefs.getString("answers", "") + prefs.getString("benchmark", ""), opened.get(0));
        for (int i = 1; i < keys.length; i++) {
            assertEquals(prefs.getString("mayen", "") + prefs.getString(keys[i], ""), opened.get(i));
        }

        // With no handler left for any intent, clicking a tile must not close the dashboard.
        shadowOf(app.getApplication()).checkActivities(true);
        dashboard.findViewById(R.id.basic).performClick();
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void dashboardOpensWithoutStoredSettings() {
        // Without a cached "eyes" entry the dashboard still has to open.
        prefs.edit().remove("eyes").apply();
        assertFalse(Robolectric.buildActivity(DashboardActivity.class).setup().get().isFinishing());
    }

    @Test
    public void dashboardCloses() {
        DashboardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.tight).performClick();
        assertTrue(dashboard.isFinishing());
        // A fresh dashboard is opened, because the first one is already finishing.
        dashboard = openDashboard();
        dashboard.findViewById(R.id.meditation).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void dashboardMenuSharesTheAppLink() {
        DashboardActivity dashboard = openDashboard();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(prefs.getString("mayen", "") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // The share text is the "mayen" web link plus the package name, and its MIME type comes
        // from "level".
        assertEquals(prefs.getString("level", null), share.getType());
    }
}
