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
 * Static interstitial helper over three ad networks, chosen by comparing resigned with boundary,
 * dick or diploma. advisor loads an ad and shows it at once, while denver preloads one for a later
 * jacqueline call. All state is static and shared by every caller.
 */
public class coupe {
    private static InterstitialAd econ;
    public static InterstitialAd regulatory;
    private static AdRequest ramkrishna;
    public static String kenya = "", introduce = "";
    public static String migration = "", judaism = "";

    private static com.facebook.ads.InterstitialAd epinions;
    private static com.facebook.ads.InterstitialAd vessel;


    private static String lied, boundary, dick, diploma, linguistic, averages;
    public static String oversized, ved, yashwant, centric;
    private static int achalendra;
    private static String gupta, jairaj, resigned;
    private static int spreading;
    private static Activity multi, tablet;
    private static Context triggers, grafton;
    private static boolean marty;
    private static SharedPreferences full;


    /**
     * Must run before advisor, denver, puffy or remarkably, because a null resigned makes their
     * equals calls throw. Those exceptions end in catch blocks that only toast when "jolie" is
     * set. Since the value is lowercased, only lowercase stored names in boundary, dick and
     * diploma can match.
     */
    public static void fragile(String network) {
        coupe.resigned = network.toLowerCase();
    }

    /**
     * Loads settings once. dick always gets a non-null default, so later calls skip this block. It
     * also sets linguistic and averages, which every date-keyed counter needs; northwest and
     * raised throw NullPointerException if called before this.
     */
    public static void halloween(Activity varActivity) {
        if (coupe.dick == null) {
            full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
            coupe.achalendra = 0;
            coupe.averages = "";
            coupe.gupta = full.getString("negative", averages);
            coupe.jairaj = full.getString("giving", averages);
            coupe.dick = full.getString("sahil", averages);
            coupe.boundary = full.getString("explorer", averages);
            coupe.diploma = full.getString("calculator", averages);
            // "hereafter" must hold an integer, falling back to "giving". An empty or non-numeric
            // value throws NumberFormatException out of this method after dick is already set, so
            // later calls never retry and spreading and linguistic keep their defaults.
            coupe.spreading = Integer.parseInt(full.getString("hereafter", jairaj));
            coupe.linguistic = "-";
        }
    }

    /**
     * Returns today's show count for a placement, as counted under "roots" by jacqueline and free.
     * The key is prefix + date with dashes removed + placement: "yyyy-mm-dd" becomes eight digits,
     * so each new day starts again at 0.
     */
    public static long northwest(Activity varActivity, String varAdvertisingPlacement) {
        String key = "roots" + (new java.sql.Date(System.currentTimeMillis()).toString()).replace(linguistic, averages) + varAdvertisingPlacement;
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        return Long.valueOf(full.getLong(key, 0));
    }

    /**
     * Same as northwest, but reads the "vengai" counter, which grows on clicks and on finished or
     * failed Unity shows.
     */
    public static long raised(Activity varActivity, String varAdvertisingPlacement) {
        String key = "vengai" + (new java.sql.Date(System.currentTimeMillis()).toString()).replace(linguistic, averages) + varAdvertisingPlacement;
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        return Long.valueOf(full.getLong(key, 0));
    }

    /**
     * Frequency cap. Each call bumps a lifetime per-placement counter. A show is allowed once the
     * first varPerSession calls have passed and then on every varEvery-th call, while the "boot"
     * counter stays below varTotal. For example, varPerSession 2 and varEvery 3 allow calls 3, 6
     * and 9. A varEvery of 0 throws ArithmeticException, and null arguments throw on unboxing.
     */
    public static Boolean daring(Activity varActivity, String varAdvertisingPlacement, Long varPerSession, Long varEvery, Long varTotal) {

        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        SharedPreferences.Editor full_edit = full.edit();

        String key11 = "lisbon" + varAdvertisingPlacement;
        // Incremented even when false is returned, so every call counts toward the pattern.
        Long value = full.getLong(key11, 0) + 1;
        full_edit.putLong(key11, value);

        full_edit.apply();
        // Re-reading after apply() already sees the new value, because apply updates the in-memory
        // map immediately.
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        String key1 = "boot" + varAdvertisingPlacement;

        Long todaysEveryValue = full.getLong(key1, 0);

        // Inside the check below, value > varPerSession makes perSessionValue at least 1, so the
        // modulo starts at 0.
        Long perSessionValue = value - varPerSession;

        if (value > varPerSession) {
            if ((perSessionValue - 1) % varEvery == 0) {
                if (todaysEveryValue < varTotal) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Load-and-show path. The ad is shown as soon as it loads: the first network through free with
     * syum as the countdown, the second directly, and Unity once the requested placement is ready.
     * The activity is stored in multi and triggers, which later callbacks, puffy and remarkably
     * use.
     */
    public static void advisor(String varAdvertisingUnitID,
                               Activity varActivity,
                               Long syum, String dressed) {
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        try {
            multi = varActivity;
            triggers = varActivity;
            yashwant = dressed;
            centric = dressed;
            lied = lied;
            // A non-zero achalendra is what lets puffy report a loaded ad.
            achalendra++;

            if (resigned.equals(boundary)) {
                econ = new InterstitialAd(varActivity);
                econ.setAdUnitId(varAdvertisingUnitID);
               ramkrishna = new AdRequest.Builder().build();
                econ.setAdListener(new AdListener() {
                                      @Override
                                      public void onAdLoaded() {
                                          if (econ != null) {
                                              // A non-zero syum puts the around countdown screen
                                              // in front of the ad.
                                              free(multi, syum,dressed);
                                          }
                                      }

                                      @Override
                                      public void onAdFailedToLoad(int i) {
                                          System.out.println(i + coupe.gupta);
                                          if (full.getBoolean("jolie", false)) {
                                              Toast.makeText(triggers, i + coupe.gupta, Toast.LENGTH_LONG).show();
                                          }
                                      }


                                      @Override
                                      public void onAdClosed() {
                                      }

                                      @Override
                                      public void onAdLeftApplication() {
                                          // Click counter: in one apply, bumps today's "vengai"
                                          // count for this placement and for the name stored under
                                          // "omesh".
                                          SharedPreferences.Editor full_edit = full.edit();
                                          String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                          String key = "vengai" + ava.replace(linguistic, averages) + yashwant;
                                          long value = 1 + full.getLong(key, 0);
                                          full_edit.putLong(key, value);
                                          String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                          long value1 = 1 + full.getLong(key1, 0);
                                          full_edit.putLong(key1, value1);
                                          full_edit.apply();
                                          full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                      }


                                      @Override
                                      public void onAdOpened() {
                                      }
                                  });
              econ.loadAd(ramkrishna);


            } else if (resigned.equals(dick)) {
                epinions = new com.facebook.ads.InterstitialAd(varActivity, varAdvertisingUnitID);

                epinions.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (full.getBoolean("jolie", false)) {
                            Toast.makeText(triggers, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (epinions != null) {
                            epinions.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor full_edit = full.edit();
                        String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                        String key = "vengai" + ava.replace(linguistic, averages) + yashwant;
                        long value = 1 + full.getLong(key, 0);
                        full_edit.putLong(key, value);
                        String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                        long value1 = 1 + full.getLong(key1, 0);
                        full_edit.putLong(key1, value1);
                        full_edit.apply();
                        full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                epinions.loadAd();
            } else if (resigned.equals(diploma)) {
                // The unit ID for this network is "gameId#placementId". Anything other than
                // exactly two parts shows the "suren" text instead, and only when "jolie" is set.
                String aid[] = varAdvertisingUnitID.split("#");
                kenya = "";
                introduce = "";

                if (aid.length == 2) {
                    kenya = aid[0];
                    introduce = aid[1];

                    // Initialize, and the show that follows it, run only for a placement that is
                    // not ready yet; an already ready placement is shown at once.
                    if (!UnityAds.isReady(introduce)) {
                        // The "jolie" flag is also passed as the test-mode argument.
                        UnityAds.initialize(varActivity, kenya, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // This fires each time a placement becomes ready, again after
                                // each show; only the one requested here is shown, and only once.
                                if (s.equals(introduce)) {
                                    introduce = "";
                                    UnityAds.show(multi, s);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored shows both count under "vengai"; skipped
                                // shows count nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor full_edit = full.edit();
                                    String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + ava.replace(linguistic, averages) + yashwant;
                                    long value = 1 + full.getLong(key, 0);
                                    full_edit.putLong(key, value);
                                    String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                    long value1 = 1 + full.getLong(key1, 0);
                                    full_edit.putLong(key1, value1);
                                    full_edit.apply();
                                    full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor full_edit = full.edit();
                                    String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + ava.replace(linguistic, averages) + yashwant;
                                    long value = 1 + full.getLong(key, 0);
                                    full_edit.putLong(key, value);
                                    String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                    long value1 = 1 + full.getLong(key1, 0);
                                    full_edit.putLong(key1, value1);
                                    full_edit.apply();
                                    full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (full.getBoolean("jolie", false)) {
                                    Toast.makeText(triggers, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, full.getBoolean("jolie", false));
                    } else {
                        introduce = "";
                        UnityAds.show(multi, aid[1]);
                    }
                } else {
                    if (full.getBoolean("jolie", false)) {
                        Toast.makeText(triggers, full.getString("suren", averages), Toast.LENGTH_LONG).show();
                    }
                }
            }


        } catch (Exception ex) {
            // Any failure ends here, including a null resigned. The user sees nothing unless
            // "jolie" is set.
            System.out.println(ex.getMessage());

            if (full.getBoolean("jolie", false)) {
                Toast.makeText(triggers, ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Preload path: loads an ad without showing it, for a later puffy check and jacqueline call.
     * oversize names the placement that clicks are counted under.
     */
    public static void denver(String varAdvertisingUnitID,
                              Activity varActivity,
                              String oversize) {
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        try {
            multi = varActivity;
            triggers = varActivity;
            lied = lied;
            oversized = oversize;
            centric = oversize;
            achalendra++;

            if (resigned.equals(boundary)) {
                // Kept in regulatory, apart from econ, so a preload and a load-and-show can exist
                // together. marty decides which of them remarkably shows.
                regulatory = new InterstitialAd(varActivity);
                regulatory.setAdUnitId(varAdvertisingUnitID);

               ramkrishna = new AdRequest.Builder().build();

                regulatory.setAdListener(new AdListener() {
                                      @Override
                                      public void onAdLoaded() {

                                      }

                                      @Override
                                      public void onAdFailedToLoad(int i) {
                                          Log.e("radar", i + coupe.gupta);
                                          if (full.getBoolean("jolie", false)) {
                                              Toast.makeText(triggers, i + coupe.gupta, Toast.LENGTH_LONG).show();
                                          }
                                      }

                                      @Override
                                      public void onAdClosed() {
                                      }

                                      @Override
                                      public void onAdLeftApplication() {
                                          SharedPreferences.Editor full_edit = full.edit();
                                          String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                          String key = "vengai" + ava.replace(linguistic, averages) + oversized;
                                          long value = 1 + full.getLong(key, 0);
                                          full_edit.putLong(key, value);
                                          String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                          long value1 = 1 + full.getLong(key1, 0);
                                          full_edit.putLong(key1, value1);
                                          full_edit.apply();
                                          full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                      }


                                      @Override
                                      public void onAdOpened() {
                                      }
                                  });
                regulatory.loadAd(ramkrishna);


            } else if (resigned.equals(dick)) {
                vessel = new com.facebook.ads.InterstitialAd(varActivity, varAdvertisingUnitID);
                vessel.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("radar", adError.getErrorMessage() + coupe.gupta);

                        if (full.getBoolean("jolie", false)) {
                            Toast.makeText(triggers, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor full_edit = full.edit();
                        String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                        String key = "vengai" + ava.replace(linguistic, averages) + oversized;
                        long value = 1 + full.getLong(key, 0);
                        full_edit.putLong(key, value);
                        String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                        long value1 = 1 + full.getLong(key1, 0);
                        full_edit.putLong(key1, value1);
                        full_edit.apply();
                        full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                vessel.loadAd();
            } else if (resigned.equals(diploma)) {
                // Uses the same "gameId#placementId" format, but here a malformed ID is skipped
                // without any message.
                String aid[] = varAdvertisingUnitID.split("#");
                migration = "";
                judaism = "";

                if (aid.length == 2) {
                    migration = aid[0];
                    judaism = aid[1];

                    if (!UnityAds.isReady(judaism)) {
                        UnityAds.initialize(varActivity, migration, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor full_edit = full.edit();
                                    String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + ava.replace(linguistic, averages) + oversized;
                                    long value = 1 + full.getLong(key, 0);
                                    full_edit.putLong(key, value);
                                    String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                    long value1 = 1 + full.getLong(key1, 0);
                                    full_edit.putLong(key1, value1);
                                    full_edit.apply();
                                    full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor full_edit = full.edit();
                                    String ava = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key = "vengai" + ava.replace(linguistic, averages) + oversized;
                                    long value = 1 + full.getLong(key, 0);
                                    full_edit.putLong(key, value);
                                    String key1 = "vengai" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
                                    long value1 = 1 + full.getLong(key1, 0);
                                    full_edit.putLong(key1, value1);
                                    full_edit.apply();
                                    full = multi.getSharedPreferences("pounds", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (full.getBoolean("jolie", false)) {
                                    Toast.makeText(triggers, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, full.getBoolean("jolie", false));
                    }
                }

            } else {
                if (full.getBoolean("jolie", false)) {
                    Toast.makeText(triggers, triggers.getSharedPreferences("pounds", Context.MODE_PRIVATE).getString("suren", averages), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());

            Log.e("radar", ex.getMessage() + gupta);
            if (full.getBoolean("jolie", false)) {
                Toast.makeText(triggers, ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }


    }


    /**
     * True only if a denver preload is ready and varActivity has the same class as the activity
     * that requested it. Any null, mismatch or exception gives false. On the Unity branch it
     * checks judaism and also clears kenya and introduce.
     */
    public static boolean puffy(Activity varActivity) {

        if (multi == null)
            return false;

        if (varActivity == null)
            return false;

        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

        // The comparison is by class name, so a new instance of the same activity also passes.
        if (!multi.getLocalClassName().equals(varActivity.getLocalClassName()))
            return false;

        try {
            // No advisor or denver call has happened yet in this process.
            if (achalendra == 0)
                return false;

            if (resigned.equals(boundary)) {
                if (regulatory == null)
                    return false;

                return regulatory.isLoaded();

            } else if (resigned.equals(dick)) {
                if (vessel == null)
                    return false;

                return vessel.isAdLoaded();

            } else if (resigned.equals(diploma)) {
                kenya = "";
                introduce = "";
                return UnityAds.isReady(judaism);
            } else {
                if (full.getBoolean("jolie", false)) {
                    Toast.makeText(grafton, full.getString("suren", averages), Toast.LENGTH_LONG).show();
                }
            }
            return false;
        } catch (Exception ex) {
            Log.e("radar", ex.getMessage() + gupta);

            if (full.getBoolean("jolie", false)) {
                Toast.makeText(grafton, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }

    }


    /**
     * Shows the preloaded ad: marty false selects regulatory, vessel or judaism. The show is
     * counted under "roots" first. A duranceMS of 0 shows the ad at once; otherwise the around
     * countdown runs first.
     */
    public static void jacqueline(Activity varActivity, long duranceMS, String advertUni) {
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        marty = false;

        try {
            tablet = varActivity;
            grafton = varActivity.getApplicationContext();
            // Refuses when the requesting activity's class differs from the one that loaded the
            // ad. A null multi throws here and is caught below.
            if (!multi.getLocalClassName().equals(tablet.getLocalClassName())) {
                if (full.getBoolean("jolie", false)) {
                    Toast.makeText(grafton, full.getString("capacity", averages), Toast.LENGTH_LONG).show();
                }
                return;
            }
            ved = advertUni;
            SharedPreferences.Editor full_edit = full.edit();
            String ava = new java.sql.Date(System.currentTimeMillis()).toString();
            String key = "roots" + ava.replace(linguistic, averages) + advertUni;
            // Counted before the ad appears, even if the show later fails or the countdown is
            // cancelled.
            long value = 1 + full.getLong(key, 0);
            full_edit.putLong(key, value);
            String key1 = "roots" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
            long value1 = 1 + full.getLong(key1, 0);
            full_edit.putLong(key1, value1);
            full_edit.apply();
            full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

            if (duranceMS != 0) {
                Intent intent = new Intent(grafton, around.class);
                intent.putExtra("pissing", duranceMS);
                intent.putExtra("park", full.getString("park", averages));
                // The result arrives in tablet's onActivityResult, which must pass it on to
                // adhere; otherwise the ad is never shown.
                tablet.startActivityForResult(intent, spreading);
            } else {
                remarkably();
            }
        } catch (Exception ex) {
            Log.e("radar", ex.getMessage() + gupta);

            if (full.getBoolean("jolie", false)) {
                Toast.makeText(grafton, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * Same as jacqueline, but for the ad advisor loaded (marty true). It starts the countdown from
     * multi and triggers rather than from the passed activity, and it has no activity-class check.
     */
    public static void free(Activity varActivity, long duranceMS, String advertUni) {
        full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);
        marty = true;
        try {
            ved = advertUni;
            SharedPreferences.Editor full_edit = full.edit();
            String ava = new java.sql.Date(System.currentTimeMillis()).toString();
            String key = "roots" + ava.replace(linguistic, averages) + advertUni;
            long value = 1 + full.getLong(key, 0);
            full_edit.putLong(key, value);
            String key1 = "roots" + ava.replace(linguistic, averages) + full.getString("omesh", averages);
            long value1 = 1 + full.getLong(key1, 0);
            full_edit.putLong(key1, value1);
            full_edit.apply();
            full = varActivity.getSharedPreferences("pounds", Context.MODE_PRIVATE);

            if (duranceMS != 0) {
                // Writes the same value that around's onCreate writes again.
                full.edit().putString("intestinal", full.getString("angus", averages)).apply();
                Intent intent = new Intent(triggers, around.class);
                intent.putExtra("pissing", duranceMS);
                intent.putExtra("park", full.getString("park", averages));
                multi.startActivityForResult(intent, spreading);
            } else {
                remarkably();
            }
        } catch (Exception ex) {
            if (full.getBoolean("jolie", false)) {
                Toast.makeText(triggers, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * Releases ads for the current network: the first network's references are dropped and the
     * second's are destroyed and dropped, while Unity has nothing to release. A null resigned skips
     * everything.
     */
    public static void colleges(Activity varActivity) {

        try {
            if (resigned != null) {
                if (resigned.equals(boundary)) {
                    if (regulatory != null) {
                        regulatory = null;
                    }

                    if (econ != null) {
                       econ = null;
                    }

                } else if (resigned.equals(dick)) {
                    if (vessel != null) {
                        vessel.destroy();
                        vessel = null;
                    }
                    if (epinions != null) {
                        epinions.destroy();
                        epinions = null;
                    }
                } else if (resigned.equals(diploma)) {

                } else {
                    if (full.getBoolean("jolie", false)) {
                        Toast.makeText(varActivity, full.getString("suren", averages), Toast.LENGTH_LONG).show();
                    }
                }
            }


        } catch (Exception ex) {
            Log.e("radar", ex.getMessage());

            if (full.getBoolean("jolie", false)) {
                Toast.makeText(varActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Countdown result hook. Only request code spreading with RESULT_OK shows the ad; a back press
     * gives RESULT_CANCELED and shows nothing.
     */
    static void adhere(int requestCode, int resultCode, Intent data) {
        if (requestCode == spreading) {
            if (resultCode == Activity.RESULT_OK) {
                remarkably();
            }
        }
    }

    /**
     * Shows whichever ad marty selects and records "duncan" into "intestinal" just before each
     * show. Missing ad references are skipped without a message, and Unity is asked to show
     * without a readiness check.
     */
    static void remarkably() {
        try {
            String enter_name = full.getString("duncan", averages);

            if (resigned.equals(boundary)) {
                if (marty) {
                    if (econ != null) {
                        full.edit().putString("intestinal", enter_name).apply();
                        econ.show();
                    }
                } else {
                    if (regulatory != null) {
                        full.edit().putString("intestinal", enter_name).apply();
                        regulatory.show();
                    }
                }

            } else if (resigned.equals(dick)) {
                if (marty) {
                    if (epinions != null) {
                        full.edit().putString("intestinal", enter_name).apply();
                        epinions.show();
                    }
                } else {
                    if (vessel != null) {
                        full.edit().putString("intestinal", enter_name).apply();
                        vessel.show();
                    }
                }


            } else if (resigned.equals(diploma)) {
                if (marty) {
                    full.edit().putString("intestinal", enter_name).apply();
                    // Shows on multi, the activity from the last advisor or denver call, not
                    // necessarily the one that asked for the show.
                    UnityAds.show(multi, introduce);
                } else {
                    full.edit().putString("intestinal", enter_name).apply();
                    UnityAds.show(multi, judaism);
                }
            } else {
                if (full.getBoolean("jolie", false)) {
                    Toast.makeText(grafton, full.getString("suren", averages), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("radar", ex.getMessage());

            if (full.getBoolean("jolie", false)) {
                Toast.makeText(grafton, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }



}
