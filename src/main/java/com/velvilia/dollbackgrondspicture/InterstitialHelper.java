/*
 * Shows full-screen interstitial ads through Google Mobile Ads, Facebook Audience Network or Unity
 * Ads. The network is picked by comparing the string from setNetwork with names that init reads
 * from the private "pounds" preferences. Two routes exist. In the first, loadAndShow loads an ad,
 * then showLoaded shows it, either directly or after the around countdown. In the second, preload
 * loads an ad, isPreloaded checks it and showPreloaded shows it. Both routes end in showAd, and
 * the static showingLoaded flag tells showAd which ad to use. Callbacks add daily show counts
 * under "roots" and click counts under "vengai" in the same preferences. Each count goes under a
 * per-placement key and under a shared "omesh" key.
 */
package com.velvilia.dollbackgrondspicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Static interstitial helper over three ad networks, chosen by comparing network with adMobNetwork,
 * audienceNetwork or unityNetwork. loadAndShow loads an ad and shows it at once, while preload
 * preloads one for a later showPreloaded call. All state is static and shared by every caller.
 */
public class InterstitialHelper {
    /**
     * Replaced on each AdMob loadAndShow call, so showAd with showingLoaded true always shows the
     * latest one; release sets it to null.
     */
    private static InterstitialAd adMobAd;
    /**
     * Filled by preload on the AdMob branch. isPreloaded checks it with isLoaded, and showAd shows
     * it when showingLoaded is false.
     */
    public static InterstitialAd adMobPreload;
    /**
     * Rebuilt by both load paths just before their loadAd call, so each call passes a fresh
     * request.
     */
    private static AdRequest adRequest;
    /**
     * Parsed by loadAndShow from a "game#placement" unit id. The ready callback compares against
     * unityPlacementId and clears it before showing. isPreloaded also clears both.
     */
    public static String unityGameId = "", unityPlacementId = "";
    /**
     * Parsed by preload from the same "game#placement" format. showAd shows
     * preloadUnityPlacementId on the preload side, and only a new preload call resets it.
     */
    public static String preloadUnityGameId = "", preloadUnityPlacementId = "";

    /**
     * Loaded by loadAndShow and shown from its own onAdLoaded callback; release destroys it.
     */
    private static com.facebook.ads.InterstitialAd audienceAd;
    /**
     * Loaded by preload and shown later by showAd; release destroys it.
     */
    private static com.facebook.ads.InterstitialAd audiencePreload;


    /**
     * Filled by init. empty is also the default for most getString reads, and dateSeparator is the
     * character removed from the date in every counter key.
     */
    private static String adMobNetwork, audienceNetwork, unityNetwork, dateSeparator, empty;
    /**
     * loadPlacement and preloadPlacement are read when a callback fires, not when it is
     * registered. A later call with another placement therefore changes where a pending click is
     * counted.
     */
    public static String preloadPlacement, shownPlacement, loadPlacement, lastPlacement;
    /**
     * Zero until the first loadAndShow or preload call; isPreloaded only tests it for zero.
     */
    private static int requestCount;
    /**
     * errorSuffix is appended to logged and toasted errors, fallbackNumber is the default for the
     * "hereafter" read, and network is the lowercased selector from setNetwork.
     */
    private static String errorSuffix, fallbackNumber, network;
    /**
     * The same value is passed to startActivityForResult and matched in onCountdownResult, so only
     * the countdown started here can trigger a show.
     */
    private static int countdownRequestCode;
    /**
     * adActivity is the activity of the last loadAndShow or preload call, and it hosts Unity shows
     * and the loaded-path countdown. showActivity is the activity of the last showPreloaded call.
     */
    private static Activity adActivity, showActivity;
    /**
     * adContext holds the last load activity and is used for toasts from load callbacks.
     * appContext is the application context stored by showPreloaded and is used by isPreloaded and
     * showAd.
     */
    private static Context adContext, appContext;
    /**
     * A single flag, so the show method called last decides which ad a pending countdown result
     * shows.
     */
    private static boolean showingLoaded;
    /**
     * Reassigned by nearly every method and callback; showAd and the listeners read whatever
     * instance was stored last.
     */
    private static SharedPreferences prefs;


    /**
     * Must run before loadAndShow, preload, isPreloaded or showAd, because a null network makes
     * their equals calls throw. Those exceptions end in catch blocks that only toast when "jolie"
     * is set. Since the value is lowercased, only lowercase stored names in adMobNetwork,
     * audienceNetwork and unityNetwork can match.
     */
    public static void setNetwork(String network) {
        // A null argument throws NullPointerException here and leaves the previous network in
        // place.
        InterstitialHelper.network = network.toLowerCase();
    }

    /**
     * Loads settings once. audienceNetwork always gets a non-null default, so later calls skip this
     * block. It also sets dateSeparator and empty, which every date-keyed counter needs; showCount
     * and clickCount throw NullPointerException if called before this.
     */
    public static void init(Activity varActivity) {
        if (InterstitialHelper.audienceNetwork == null) {
            // Every method and callback in the class reads and writes this one preferences file.
            prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
            InterstitialHelper.requestCount = 0;
            // Must be set before the getString calls below. While empty is still null, those calls
            // would return null for missing keys.
            InterstitialHelper.empty = "";
            InterstitialHelper.errorSuffix = prefs.getString("negative", empty);
            InterstitialHelper.fallbackNumber = prefs.getString("giving", empty);
            // A missing key gives an empty name. If two network names are both empty they match
            // the same network value, and then the branch order (AdMob, then Audience, then Unity)
            // decides which one is used.
            InterstitialHelper.audienceNetwork = prefs.getString("sahil", empty);
            InterstitialHelper.adMobNetwork = prefs.getString("explorer", empty);
            InterstitialHelper.unityNetwork = prefs.getString("calculator", empty);
            // "hereafter" must hold an integer, falling back to "giving". An empty or non-numeric
            // value throws NumberFormatException out of this method after audienceNetwork is
            // already set, so later calls never retry and countdownRequestCode and dateSeparator
            // keep their defaults.
            InterstitialHelper.countdownRequestCode = Integer.parseInt(prefs.getString("hereafter", fallbackNumber));
            // Every date key removes this character. For example, the date text "yyyy-mm-dd"
            // becomes eight digits with nothing between them.
            InterstitialHelper.dateSeparator = "-";
        }
    }

    /**
     * Returns today's show count for a placement, as counted under "roots" by showPreloaded and
     * showLoaded. The key is prefix + date with dashes removed + placement: "yyyy-mm-dd" becomes
     * eight digits, so each new day starts again at 0.
     */
    public static long showCount(Activity varActivity, String varAdvertisingPlacement) {
        // java.sql.Date.toString formats the date in the device's default time zone, so the daily
        // reset follows local midnight.
        String key = "roots" + (new java.sql.Date(System.currentTimeMillis()).toString()).replace(dateSeparator, empty) + varAdvertisingPlacement;
        // Also replaces the shared prefs field as a side effect.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same as showCount, but reads the "vengai" counter, which grows on clicks and on finished or
     * failed Unity shows.
     */
    public static long clickCount(Activity varActivity, String varAdvertisingPlacement) {
        // Built the same way as the showCount key, only with the "vengai" prefix.
        String key = "vengai" + (new java.sql.Date(System.currentTimeMillis()).toString()).replace(dateSeparator, empty) + varAdvertisingPlacement;
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns whether an ad is due on this call for a placement. Each call adds one to the
     * "lisbon" counter, which has no date in its key and survives restarts. The counter must pass
     * varPerSession and then hit every varEvery-th step, while the "boot" value must stay below
     * varTotal. Null arguments throw NullPointerException on unboxing, and a varEvery of 0 throws
     * ArithmeticException; neither is caught here.
     */
    public static Boolean isDue(Activity varActivity, String varAdvertisingPlacement, Long varPerSession, Long varEvery, Long varTotal) {

        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String key11 = "lisbon" + varAdvertisingPlacement;
        // The counter goes up even when the method ends up returning false, so every call moves
        // the schedule forward.
        Long value = prefs.getLong(key11, 0) + 1;
        editor.putLong(key11, value);

        // apply writes in the background, but the new value is already in memory, so reads that
        // follow see it.
        editor.apply();
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        // This method only reads this key and compares it with varTotal; it never changes it.
        String key1 = "boot" + varAdvertisingPlacement;

        Long todaysEveryValue = prefs.getLong(key1, 0);

        // This is how far the call count is past the varPerSession threshold. For example, with
        // varPerSession 2 the third call gives 1.
        Long perSessionValue = value - varPerSession;

        if (value > varPerSession) {
            // With varPerSession 2 and varEvery 3, call 3 gives (1-1)%3 = 0 and is due, call 4
            // gives 1%3 and is not, and call 6 gives 3%3 = 0 and is due, so calls 3, 6, 9 and so
            // on qualify.
            if ((perSessionValue - 1) % varEvery == 0) {
                if (todaysEveryValue < varTotal) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Load-and-show path. The ad is shown as soon as it loads: the first network through showLoaded
     * with delay as the countdown, the second directly, and Unity once the requested placement is
     * ready. The activity is stored in adActivity and adContext, which later callbacks, isPreloaded
     * and showAd use.
     */
    public static void loadAndShow(String varAdvertisingUnitID,
                               Activity varActivity,
                               Long delay, String placement) {
        // Read before the try block, so a null varActivity throws NullPointerException to the
        // caller instead of reaching the catch.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        try {
            adActivity = varActivity;
            adContext = varActivity;
            loadPlacement = placement;
            lastPlacement = placement;
            // A non-zero requestCount is what lets isPreloaded report a loaded ad.
            requestCount++;

            if (network.equals(adMobNetwork)) {
                // A new ad object on every call. The previous adMobAd and its listener are
                // dropped, so an earlier ad that has not loaded yet is never shown.
                adMobAd = new InterstitialAd(varActivity);
                adMobAd.setAdUnitId(varAdvertisingUnitID);
               adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                                      @Override
                                      public void onAdLoaded() {
                                          // adMobAd is null here if release ran before loading
                                          // finished, and then nothing is shown.
                                          if (adMobAd != null) {
                                              // A non-zero delay puts the around countdown screen
                                              // in front of the ad.
                                              showLoaded(adActivity, delay,placement);
                                          }
                                      }

                                      @Override
                                      public void onAdFailedToLoad(int i) {
                                          // Prints the AdMob error code followed by errorSuffix.
                                          System.out.println(i + InterstitialHelper.errorSuffix);
                                          if (prefs.getBoolean("jolie", false)) {
                                              Toast.makeText(adContext, i + InterstitialHelper.errorSuffix, Toast.LENGTH_LONG).show();
                                          }
                                      }


                                      @Override
                                      public void onAdClosed() {
                                      }

                                      @Override
                                      public void onAdLeftApplication() {
                                          // Clicks that leave the app add one to two "vengai" keys
                                          // for today: one keyed by loadPlacement and one by the
                                          // "omesh" value. With "omesh" unset, the second key ends
                                          // right after the date digits.
                                          SharedPreferences.Editor editor = prefs.edit();
                                          String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                          String key = "vengai" + today.replace(dateSeparator, empty) + loadPlacement;
                                          long value = 1 + prefs.getLong(key, 0);
                                          editor.putLong(key, value);
                                          String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                          long value1 = 1 + prefs.getLong(key1, 0);
                                          editor.putLong(key1, value1);
                                          editor.apply();
                                          // Reopens preferences through adActivity, which is the
                                          // activity of the latest load call and not necessarily
                                          // this ad's.
                                          prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                      }


                                      @Override
                                      public void onAdOpened() {
                                      }
                                  });
              // Loading is asynchronous; nothing is shown until onAdLoaded fires.
              adMobAd.loadAd(adRequest);


            } else if (network.equals(audienceNetwork)) {
                // The Audience Network ad takes the unit id as its placement id in the
                // constructor.
                audienceAd = new com.facebook.ads.InterstitialAd(varActivity, varAdvertisingUnitID);

                audienceAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("jolie", false)) {
                            Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (audienceAd != null) {
                            // Shown directly without going through showLoaded, so on this branch
                            // the delay is ignored and no "roots" show count is recorded.
                            audienceAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts clicks the same way as the AdMob listener, under loadPlacement
                        // and the "omesh" key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString();
                        String key = "vengai" + today.replace(dateSeparator, empty) + loadPlacement;
                        long value = 1 + prefs.getLong(key, 0);
                        editor.putLong(key, value);
                        String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                        long value1 = 1 + prefs.getLong(key1, 0);
                        editor.putLong(key1, value1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                audienceAd.loadAd();
            } else if (network.equals(unityNetwork)) {
                // Exactly two parts are needed, for example "1234#video" gives game id "1234" and
                // placement "video". Any other count of parts leads to the "suren" toast below.
                String aid[] = varAdvertisingUnitID.split("#");
                // Cleared first, so a malformed id leaves both fields empty instead of keeping the
                // previous values.
                unityGameId = "";
                unityPlacementId = "";

                if (aid.length == 2) {
                    unityGameId = aid[0];
                    unityPlacementId = aid[1];

                    // Initialize, and the show that follows it, run only for a placement that is
                    // not ready yet; an already ready placement is shown at once.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument is the SDK's test-mode flag, so setting "jolie" also
                        // turns on test mode as well as error toasts.
                        UnityAds.initialize(varActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // This fires each time a placement becomes ready, again after
                                // each show; only the one requested here is shown, and only once.
                                if (s.equals(unityPlacementId)) {
                                    unityPlacementId = "";
                                    // Shown on adActivity, the activity of the most recent load
                                    // call.
                                    UnityAds.show(adActivity, s);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to the same two "vengai" keys,
                                // while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + today.replace(dateSeparator, empty) + loadPlacement;
                                    long value = 1 + prefs.getLong(key, 0);
                                    editor.putLong(key, value);
                                    String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                    long value1 = 1 + prefs.getLong(key1, 0);
                                    editor.putLong(key1, value1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + today.replace(dateSeparator, empty) + loadPlacement;
                                    long value = 1 + prefs.getLong(key, 0);
                                    editor.putLong(key, value);
                                    String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                    long value1 = 1 + prefs.getLong(key1, 0);
                                    editor.putLong(key1, value1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Prints the SDK's error message and toasts it only when "jolie"
                                // is set.
                                System.out.println(s);
                                if (prefs.getBoolean("jolie", false)) {
                                    Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("jolie", false));
                    } else {
                        unityPlacementId = "";
                        // The ad is shown at once, so no "roots" show count is recorded and the
                        // delay is ignored.
                        UnityAds.show(adActivity, aid[1]);
                    }
                } else {
                    if (prefs.getBoolean("jolie", false)) {
                        // Shown when the Unity id does not split into two parts.
                        Toast.makeText(adContext, prefs.getString("suren", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }


        } catch (Exception ex) {
            // Any failure ends here, including a null network. The user sees nothing unless
            // "jolie" is set.
            System.out.println(ex.getMessage());

            // A failure after adActivity was assigned still toasts through the new adContext.
            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Preload path: loads an ad without showing it, for a later isPreloaded check and showPreloaded
     * call. Clicks are counted under placement.
     */
    public static void preload(String varAdvertisingUnitID,
                              Activity varActivity,
                              String placement) {
        // As in loadAndShow, read outside the try block, so a null activity throws to the caller.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        try {
            adActivity = varActivity;
            adContext = varActivity;
            // Read at click time by this path's click counters.
            preloadPlacement = placement;
            lastPlacement = placement;
            // Lets isPreloaded get past its requestCount check.
            requestCount++;

            if (network.equals(adMobNetwork)) {
                // Kept in adMobPreload, apart from adMobAd, so a preload and a load-and-show can
                // exist together. showingLoaded decides which of them showAd shows.
                adMobPreload = new InterstitialAd(varActivity);
                adMobPreload.setAdUnitId(varAdvertisingUnitID);

               adRequest = new AdRequest.Builder().build();

                adMobPreload.setAdListener(new AdListener() {
                                      // Left empty: readiness is only checked later through
                                      // isLoaded in isPreloaded.
                                      @Override
                                      public void onAdLoaded() {

                                      }

                                      @Override
                                      public void onAdFailedToLoad(int i) {
                                          // Logs with the "radar" tag, unlike the load-and-show
                                          // path, which prints to standard output.
                                          Log.e("radar", i + InterstitialHelper.errorSuffix);
                                          if (prefs.getBoolean("jolie", false)) {
                                              Toast.makeText(adContext, i + InterstitialHelper.errorSuffix, Toast.LENGTH_LONG).show();
                                          }
                                      }

                                      @Override
                                      public void onAdClosed() {
                                      }

                                      @Override
                                      public void onAdLeftApplication() {
                                          SharedPreferences.Editor editor = prefs.edit();
                                          String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                          // Counts clicks under preloadPlacement as read at click
                                          // time, plus the "omesh" key.
                                          String key = "vengai" + today.replace(dateSeparator, empty) + preloadPlacement;
                                          long value = 1 + prefs.getLong(key, 0);
                                          editor.putLong(key, value);
                                          String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                          long value1 = 1 + prefs.getLong(key1, 0);
                                          editor.putLong(key1, value1);
                                          editor.apply();
                                          prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                      }


                                      @Override
                                      public void onAdOpened() {
                                      }
                                  });
                adMobPreload.loadAd(adRequest);


            } else if (network.equals(audienceNetwork)) {
                // Kept apart from audienceAd, so both paths can hold an Audience Network ad at the
                // same time.
                audiencePreload = new com.facebook.ads.InterstitialAd(varActivity, varAdvertisingUnitID);
                audiencePreload.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("radar", adError.getErrorMessage() + InterstitialHelper.errorSuffix);

                        if (prefs.getBoolean("jolie", false)) {
                            Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing is shown here; isPreloaded checks isAdLoaded instead.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new java.sql.Date(System.currentTimeMillis()).toString();
                        String key = "vengai" + today.replace(dateSeparator, empty) + preloadPlacement;
                        long value = 1 + prefs.getLong(key, 0);
                        editor.putLong(key, value);
                        String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                        long value1 = 1 + prefs.getLong(key1, 0);
                        editor.putLong(key1, value1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                // A failed load only reaches onError; isAdLoaded then stays false.
                audiencePreload.loadAd();
            } else if (network.equals(unityNetwork)) {
                // Expects the same "game#placement" format as loadAndShow. A malformed id leaves
                // both preload fields empty and shows no toast.
                String aid[] = varAdvertisingUnitID.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacementId = "";

                if (aid.length == 2) {
                    preloadUnityGameId = aid[0];
                    preloadUnityPlacementId = aid[1];

                    // A placement that is already ready needs nothing more; isPreloaded later
                    // checks it with isReady.
                    if (!UnityAds.isReady(preloadUnityPlacementId)) {
                        // The ready callback below is empty, so readiness is only polled through
                        // isPreloaded.
                        UnityAds.initialize(varActivity, preloadUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Counts COMPLETED and ERROR finishes under preloadPlacement and
                                // the "omesh" key.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + today.replace(dateSeparator, empty) + preloadPlacement;
                                    long value = 1 + prefs.getLong(key, 0);
                                    editor.putLong(key, value);
                                    String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                    long value1 = 1 + prefs.getLong(key1, 0);
                                    editor.putLong(key1, value1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + today.replace(dateSeparator, empty) + preloadPlacement;
                                    long value = 1 + prefs.getLong(key, 0);
                                    editor.putLong(key, value);
                                    String key1 = "vengai" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
                                    long value1 = 1 + prefs.getLong(key1, 0);
                                    editor.putLong(key1, value1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("jolie", false)) {
                                    Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("jolie", false));
                    }
                }

            } else {
                // Reached when network matches none of the three names. Unlike loadAndShow, this
                // path toasts the "suren" text for an unknown network.
                if (prefs.getBoolean("jolie", false)) {
                    Toast.makeText(adContext, adContext.getSharedPreferences("pounds", Context.MODE_PRIVATE).getString("suren", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());

            // Logs the message with errorSuffix after also printing it to standard output.
            Log.e("radar", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }


    }


    /**
     * True only if a preloaded ad is ready and varActivity has the same class as the activity
     * that requested it. Any null, mismatch or exception gives false. On the Unity branch it
     * checks preloadUnityPlacementId and also clears unityGameId and unityPlacementId.
     */
    public static boolean isPreloaded(Activity varActivity) {

        // Returns false when no load call has happened yet, since no activity has been recorded.
        if (adActivity == null)
            return false;

        if (varActivity == null)
            return false;

        // Also replaces the shared prefs field used by later callbacks and by showAd.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        // getLocalClassName compares class names only, so a different instance of the same
        // activity class still passes.
        if (!adActivity.getLocalClassName().equals(varActivity.getLocalClassName()))
            return false;

        try {
            // No loadAndShow or preload call has happened yet in this process.
            if (requestCount == 0)
                return false;

            if (network.equals(adMobNetwork)) {
                if (adMobPreload == null)
                    return false;

                // isLoaded is false while the request is still loading and after a failed load.
                return adMobPreload.isLoaded();

            } else if (network.equals(audienceNetwork)) {
                if (audiencePreload == null)
                    return false;

                return audiencePreload.isAdLoaded();

            } else if (network.equals(unityNetwork)) {
                // Clears the load-and-show Unity ids as a side effect of only asking about the
                // preload.
                unityGameId = "";
                unityPlacementId = "";
                // Asks the Unity SDK about the placement that preload parsed; an empty placement
                // id is passed through as it is.
                return UnityAds.isReady(preloadUnityPlacementId);
            } else {
                if (prefs.getBoolean("jolie", false)) {
                    // appContext is the one stored by the last showPreloaded call.
                    Toast.makeText(appContext, prefs.getString("suren", empty), Toast.LENGTH_LONG).show();
                }
            }
            // An unknown network always ends as false after the optional toast.
            return false;
        } catch (Exception ex) {
            Log.e("radar", ex.getMessage() + errorSuffix);

            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }

    }


    /**
     * Shows the preloaded ad: showingLoaded false selects adMobPreload, audiencePreload or
     * preloadUnityPlacementId. The show is counted under "roots" first. A duranceMS of 0 shows the
     * ad at once; otherwise the around countdown runs first.
     */
    public static void showPreloaded(Activity varActivity, long duranceMS, String placement) {
        // Read before the try block, so a null varActivity throws to the caller.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        // Set before anything can fail, so even a refused or failed call switches showAd to the
        // preloaded ad.
        showingLoaded = false;

        try {
            showActivity = varActivity;
            // This application context is what isPreloaded and showAd later use for toasts.
            appContext = varActivity.getApplicationContext();
            // Refuses when the requesting activity's class differs from the one that loaded the
            // ad. A null adActivity throws here and is caught below.
            if (!adActivity.getLocalClassName().equals(showActivity.getLocalClassName())) {
                if (prefs.getBoolean("jolie", false)) {
                    Toast.makeText(appContext, prefs.getString("capacity", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placement;
            // The show is counted before the countdown runs, so a countdown cancelled with back
            // still counts as a show.
            SharedPreferences.Editor editor = prefs.edit();
            String today = new java.sql.Date(System.currentTimeMillis()).toString();
            String key = "roots" + today.replace(dateSeparator, empty) + placement;
            long value = 1 + prefs.getLong(key, 0);
            editor.putLong(key, value);
            // Also counts the show under the "omesh" value, which gives a total across placements.
            String key1 = "roots" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
            long value1 = 1 + prefs.getLong(key1, 0);
            editor.putLong(key1, value1);
            editor.apply();
            prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

            if (duranceMS != 0) {
                // The countdown gets the duration in milliseconds under "pissing" and the stored
                // "park" text.
                Intent intent = new Intent(appContext, around.class);
                intent.putExtra("pissing", duranceMS);
                intent.putExtra("park", prefs.getString("park", empty));
                // The result arrives in showActivity's onActivityResult, which must pass it on to
                // onCountdownResult; otherwise the ad is never shown.
                showActivity.startActivityForResult(intent, countdownRequestCode);
            } else {
                // A duranceMS of 0 skips the countdown, so the ad is shown before this method
                // returns.
                showAd();
            }
        } catch (Exception ex) {
            Log.e("radar", ex.getMessage() + errorSuffix);

            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * Same as showPreloaded, but for the ad loadAndShow loaded (showingLoaded true). It starts the
     * countdown from adActivity and adContext rather than from the passed activity, and it has no
     * activity-class check.
     */
    public static void showLoaded(Activity varActivity, long duranceMS, String placement) {
        // Read before the try block; a null activity throws to the caller.
        prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        // Set before counting, so a countdown started here makes onCountdownResult show the
        // load-and-show ad.
        showingLoaded = true;
        try {
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new java.sql.Date(System.currentTimeMillis()).toString();
            // Same "roots" count as showPreloaded, under placement and the "omesh" value.
            String key = "roots" + today.replace(dateSeparator, empty) + placement;
            long value = 1 + prefs.getLong(key, 0);
            editor.putLong(key, value);
            String key1 = "roots" + today.replace(dateSeparator, empty) + prefs.getString("omesh", empty);
            long value1 = 1 + prefs.getLong(key1, 0);
            editor.putLong(key1, value1);
            editor.apply();
            prefs = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

            if (duranceMS != 0) {
                // Only on the countdown branch, "intestinal" is first set to the "angus" value;
                // showAd later replaces it with the "duncan" value.
                prefs.edit().putString("intestinal", prefs.getString("angus", empty)).apply();
                Intent intent = new Intent(adContext, around.class);
                intent.putExtra("pissing", duranceMS);
                intent.putExtra("park", prefs.getString("park", empty));
                // Started from adActivity, so that activity's onActivityResult has to forward the
                // result to onCountdownResult.
                adActivity.startActivityForResult(intent, countdownRequestCode);
            } else {
                // No countdown, so the ad is shown at once from inside the onAdLoaded callback.
                showAd();
            }
        } catch (Exception ex) {
            // Unlike the other methods, a failure here is not logged; it only toasts when "jolie"
            // is set.
            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * Releases ads for the current network: the first network's references are dropped and the
     * second's are destroyed and dropped, while Unity has nothing to release. A null network skips
     * everything.
     */
    public static void release(Activity varActivity) {

        try {
            // With no network set there is nothing to compare, so nothing is released.
            if (network != null) {
                if (network.equals(adMobNetwork)) {
                    // No destroy call is made on this branch; the references are only set to null.
                    if (adMobPreload != null) {
                        adMobPreload = null;
                    }

                    if (adMobAd != null) {
                       adMobAd = null;
                    }

                } else if (network.equals(audienceNetwork)) {
                    if (audiencePreload != null) {
                        // destroy comes before clearing the reference, so the SDK object is torn
                        // down before it is dropped.
                        audiencePreload.destroy();
                        audiencePreload = null;
                    }
                    if (audienceAd != null) {
                        audienceAd.destroy();
                        audienceAd = null;
                    }
                } else if (network.equals(unityNetwork)) {

                } else {
                    // varActivity is only used as the context for these toasts.
                    if (prefs.getBoolean("jolie", false)) {
                        Toast.makeText(varActivity, prefs.getString("suren", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }


        } catch (Exception ex) {
            // Logs the message without errorSuffix.
            Log.e("radar", ex.getMessage());

            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(varActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Countdown result hook. Only request code countdownRequestCode with RESULT_OK shows the ad; a
     * back press gives RESULT_CANCELED and shows nothing.
     */
    static void onCountdownResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the caller can pass every activity result here.
        if (requestCode == countdownRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Shows whichever ad showingLoaded selects and records "duncan" into "intestinal" just before
     * each show. Missing ad references are skipped without a message, and Unity is asked to show
     * without a readiness check.
     */
    static void showAd() {
        try {
            // Read from whichever prefs instance the last method stored.
            String adMark = prefs.getString("duncan", empty);

            if (network.equals(adMobNetwork)) {
                if (showingLoaded) {
                    if (adMobAd != null) {
                        // The mark is written only when there is an ad object to show.
                        prefs.edit().putString("intestinal", adMark).apply();
                        adMobAd.show();
                    }
                } else {
                    // showingLoaded false selects the preloaded ad.
                    if (adMobPreload != null) {
                        prefs.edit().putString("intestinal", adMark).apply();
                        adMobPreload.show();
                    }
                }

            } else if (network.equals(audienceNetwork)) {
                // Same selection for Audience Network objects as for AdMob.
                if (showingLoaded) {
                    if (audienceAd != null) {
                        prefs.edit().putString("intestinal", adMark).apply();
                        audienceAd.show();
                    }
                } else {
                    if (audiencePreload != null) {
                        prefs.edit().putString("intestinal", adMark).apply();
                        audiencePreload.show();
                    }
                }


            } else if (network.equals(unityNetwork)) {
                if (showingLoaded) {
                    prefs.edit().putString("intestinal", adMark).apply();
                    // Shows on adActivity, the activity from the last loadAndShow or preload call,
                    // not necessarily the one that asked for the show.
                    UnityAds.show(adActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("intestinal", adMark).apply();
                    // preloadUnityPlacementId is not cleared after showing, so later preloaded
                    // shows target the same placement until the next preload call.
                    UnityAds.show(adActivity, preloadUnityPlacementId);
                }
            } else {
                if (prefs.getBoolean("jolie", false)) {
                    // Reached for a network that matches none of the three names.
                    Toast.makeText(appContext, prefs.getString("suren", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // Logs the message with the "radar" tag, without errorSuffix.
            Log.e("radar", ex.getMessage());

            if (prefs.getBoolean("jolie", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }



}
