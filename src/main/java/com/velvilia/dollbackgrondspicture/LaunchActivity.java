/*
 * Runs the launch screen, which has a primary button, a continue button, a close button and a
 * rating bar that starts hidden. onCreate loads placement names, link prefixes and counters from
 * the "pounds" preferences. It shows a first-run prompt when no ad has been shown for the total
 * placement, "squad" is below 1, "unclear" is below 5 and the foreword31 interstitial is not due.
 * It may then show that interstitial and preload the foreword32 one for the continue button. The
 * primary button opens this app's own link (counting "squad"), an "amer" link, or
 * DashboardActivity. Whenever "intestinal" is written, onResume later reads it to choose whether
 * to stay open and preload again.
 */
package com.velvilia.dollbackgrondspicture;

import java.util.List;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class LaunchActivity extends Activity {

	Settings fallback;
	SharedPreferences prefs;
	String empty = "", overlay, medication, upstream, cooled, vishwamitra, words, citizen, negative, observers, approving, doomed, appeared, viewPrefix, sharePrefix, ownPackage, disks, westlife, angus, continuePlacement, duncan, makur, advisorPlacement, totalPlacement;
	Button primaryButton, continueButton;
	SharedPreferences.Editor editor;
	/**
	 * Loaded from preferences in onCreate. squad and unclear are also raised in memory when their
	 * stored values are raised, so later checks in the same instance see the new counts.
	 */
	long oceania, wherever, cairns, squad, unclear, bucket, lagan, resumeCount;
	int intentFlags;

	/**
	 * Chooses among three actions on each tap. Settings are read once, when the listener is built
	 * in onCreate, so later changes to "eyes" are not seen until the activity is recreated. The
	 * second branch needs "eyes" to hold settings with a non-null physically.
	 */
	class PrimaryListener implements View.OnClickListener {
		final LaunchActivity activity;
		Settings settings;

		PrimaryListener(LaunchActivity activity) {
			this.settings = new Gson().fromJson(prefs.getString("eyes", empty), Settings.class);
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// For example, with squad 0 and unclear 2, the tap opens this app's own package link
			// and stores squad 1, so every later tap skips this branch.
			if ((0 == InterstitialHelper.showCount(activity, totalPlacement)) && (activity.squad < 1) && (activity.unclear < 5)) {
				try {
					launchTarget(activity, activity.getPackageName());
					activity.editor = activity.prefs.edit();
					// The increment is based on the stored value, not the field, and the field is
					// then raised separately.
					activity.editor.putLong("squad", 1 + activity.prefs.getLong("squad", 0));
					activity.editor.apply();
					prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
					activity.squad += 1;
				} catch (ActivityNotFoundException e) {
					// launchTarget's fallback start is not caught inside it, so a missing handler
					// lands here and closes the screen.
					activity.finish();
				}
			} else if (0 == (activity.bucket + activity.lagan) % 2
					&& settings.physically.toLowerCase().equals(approving)
					|| settings.physically.toLowerCase().equals(westlife)) {
				// Uses the link prefix from "appeared", the value stored as "amer", and the flag
				// bits parsed from "socket".
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appeared + activity.prefs.getString("amer", empty)));
				intent.addFlags(intentFlags);
				try {
					// Writing upstream into "intestinal" before leaving means onResume closes this
					// screen on return, unless upstream equals angus, duncan or observers.
					getSharedPreferences("pounds", Context.MODE_PRIVATE).edit().putString("intestinal", upstream).apply();
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					activity.finish();
				}
			} else {
				Intent thankIntent = new Intent(activity, DashboardActivity.class);
				activity.startActivity(thankIntent);
			}
		}

	}

	/**
	 * Closes the screen on a tap.
	 */
	class CloseListener implements View.OnClickListener {
		final LaunchActivity activity;

		CloseListener(LaunchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	private InterstitialAd interstitial;

	/**
	 * Closes this screen unless the foreword32 config checks pass and
	 * InterstitialHelper.isPreloaded is true. In that case InterstitialHelper.showPreloaded runs
	 * with the configured delay.
	 */
	class ContinueListener implements View.OnClickListener {
		final LaunchActivity activity;

		ContinueListener(LaunchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Settings are re-read on every tap, so this listener sees the current "eyes" value.
			// That value must parse to a non-null Settings object.
			Gson gson = new Gson();
			Settings settings = gson.fromJson(
					prefs.getString("eyes", empty), Settings.class);
			if (settings.foreword32 == null) {
				settings.foreword32 = empty;
			}

			ConfigParser showConfig = new ConfigParser(
					settings.foreword32);
			// The gate matches the one in DashboardActivity but uses continuePlacement. With the
			// all-zero fallback config, threshold 0 makes the first check fail whenever showCount
			// returns zero or more.
			if (InterstitialHelper.showCount(activity, continuePlacement) < showConfig.threshold
					&& InterstitialHelper.clickCount(activity, continuePlacement) < showConfig.maxCount
					&& prefs.getLong("squad", 0) < 1
					&& prefs.getBoolean("resorts", false)

					&& InterstitialHelper.isDue(activity, continuePlacement, showConfig.interval,
							showConfig.repeats, showConfig.offset)) {

				if (InterstitialHelper.isPreloaded(activity)) {

					InterstitialHelper.showPreloaded(activity, showConfig.delay, continuePlacement);

				} else {
					activity.finish();
				}

			} else {
				activity.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume raises this counter, so the first resume after creation brings it to 1 and is
		// not checked.
		resumeCount = 0;

		fallback = new Settings();

		prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
		observers = prefs.getString("observers", empty);
		advisorPlacement = prefs.getString("anshuman", empty);
		// The three placement names are kept apart: "anshuman" is the advisor, "remarked" is the
		// continue button and "omesh" is the total placement used for the first-run checks.
		continuePlacement = prefs.getString("remarked", empty);
		angus = prefs.getString("angus", empty);
		duncan = prefs.getString("duncan", empty);
		upstream = prefs.getString("upstream", empty);
		totalPlacement = prefs.getString("omesh", empty);
		approving = prefs.getString("approving", empty);
		westlife = prefs.getString("westlife", empty);
		ownPackage = prefs.getString("cavalier", empty);
		negative = prefs.getString("negative", empty);
		cooled = prefs.getString("cooled", empty);
		makur = prefs.getString("makur", empty);
		medication = prefs.getString("medication", empty);
		vishwamitra = prefs.getString("vishwamitra", empty);
		words = prefs.getString("words", empty);
		citizen = prefs.getString("citizen", empty);

		viewPrefix = prefs.getString("answers", empty);

		sharePrefix = prefs.getString("mayen", empty);

		appeared = prefs.getString("appeared", empty);
		doomed = prefs.getString("doomed", empty);
		overlay = prefs.getString("overlay", empty);
		disks = prefs.getString("disks", empty);
		// The int flags come from "socket", with the "overlay" string as the default. If that
		// string does not parse as an int, Integer.parseInt throws NumberFormatException and
		// onCreate stops here.
		intentFlags = Integer.parseInt(prefs.getString("socket", overlay));

		SharedPreferences.Editor mEditor = getSharedPreferences("pounds", Context.MODE_PRIVATE).edit();
		// Starting with observers means a later resume keeps the screen open unless another screen
		// has rewritten "intestinal" in the meantime.
		mEditor.putString("intestinal", observers).apply();

		Gson gson = new Gson();
		// The foreword31 defaulting below needs a stored "eyes" value, because fromJson returns
		// null for an empty string.
		Settings settings = gson.fromJson(prefs.getString("eyes", empty), Settings.class);
		bucket = prefs.getLong("bucket", 0);
		lagan = prefs.getLong("lagan", 0);
		oceania = prefs.getLong("oceania", 0);
		wherever = prefs.getLong("wherever", 0);
		cairns = prefs.getLong("cairns", 0);
		squad = prefs.getLong("squad", 0);
		unclear = prefs.getLong("unclear", 0);

		setContentView(R.layout.jayin);
		primaryButton = (Button) findViewById(R.id.massive); // Find the button
		primaryButton.setText(prefs.getString("ishan", empty));
		continueButton = (Button) findViewById(R.id.jelsoft); // Find the button
		continueButton.setText(prefs.getString("impulse", empty));
		primaryButton.setOnClickListener(new PrimaryListener(this));
		continueButton.setOnClickListener(new ContinueListener(this));
		Button closeButton = (Button) findViewById(R.id.smokers); // Find the button
		RatingBar ratingBar = (RatingBar) findViewById(R.id.aromatic);
		// Hidden by default and made visible only in the first-run prompt branch.
		ratingBar.setVisibility(View.GONE);
		closeButton.setOnClickListener(new CloseListener(this));

		if (settings.foreword31 == null) {
			settings.foreword31 = empty;
		}

		// Called before any count or due check on the helper.
		InterstitialHelper.init(LaunchActivity.this);

		// Computed before the prompt branch because the prompt is not shown when the foreword31
		// interstitial will be.
		boolean advisorDue = false;

		ConfigParser advisorConfig = new ConfigParser(settings.foreword31);
		if (InterstitialHelper.showCount(this, advisorPlacement) < advisorConfig.threshold
				&& InterstitialHelper.clickCount(this, advisorPlacement) < advisorConfig.maxCount
				&& prefs.getLong("squad", 0) < 1
				&& prefs.getBoolean("resorts", false)
				&& InterstitialHelper.isDue(this, advisorPlacement, advisorConfig.interval,
						advisorConfig.repeats, advisorConfig.offset)

		) {

			advisorDue = true;
		}

		if ((0 == InterstitialHelper.showCount(this, totalPlacement))
				&& advisorDue == false && squad < 1 && unclear < 5) {

			((TextView) findViewById(R.id.utanka)).setText(prefs.getString("identities", empty));
			
			ratingBar.setVisibility(View.VISIBLE);
			
			settings = gson.fromJson(prefs.getString("eyes", empty),
					Settings.class);
			if (settings.foreword32 == null) {
				settings.foreword32 = empty;
			}
			// Because && binds tighter than ||, the whole first group or the last group alone
			// passes. For example, oceania 10 and wherever 6 sum to 16, which is more than 15, and
			// with bucket + lagan = 2 that is more than 1, so the continue button is hidden
			// whatever the first group gives.
			if (
					(!prefs.getBoolean("resorts", false) || 0 == InterstitialHelper.showCount(this, totalPlacement))
					&& bucket + lagan > settings.markers
					&& settings.stevens.equals(disks) || (oceania
							+ wherever > 15 && bucket + lagan > 1)
					

			) {
				((Button) findViewById(R.id.jelsoft)).setVisibility(View.GONE);
				final Button button = (Button) findViewById(R.id.massive);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button
						.getLayoutParams();
				// An anchor of 0 removes the ALIGN_PARENT_RIGHT rule, so CENTER_IN_PARENT alone
				// positions the button.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				button.setLayoutParams(layoutParams);
				editor = prefs.edit();
				// Each time the continue button is hidden, unclear goes up by one. Once it reaches
				// 5, the prompt branch above no longer runs.
				editor.putLong("unclear", 1 + prefs.getLong("unclear", 0));
				editor.apply();
				prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);

				unclear += 1;

			}

		} else {
			((TextView) findViewById(R.id.utanka)).setText(prefs
					
					.getString("voice", empty));
		}

		((TextView) findViewById(R.id.yamajith)).setText(prefs.getString("ditch", empty));
		((TextView) findViewById(R.id.sulochan)).setText(prefs.getString("subinay", empty));

		// Runs after the layout is fully set up, so the prompt state is already decided when the
		// ad starts.
		if (advisorDue == true) {

			InterstitialHelper.setNetwork(advisorConfig.target);
			InterstitialHelper.loadAndShow(advisorConfig.action, this, advisorConfig.delay,
					advisorPlacement);
		}

		// settings may have been re-read inside the rating branch, so foreword32 is defaulted
		// again for the path where it was not.
		if (settings.foreword32 == null) {
			settings.foreword32 = empty;
		}
		// The preload prepares the ad that ContinueListener later shows once isPreloaded returns
		// true.
		ConfigParser preloadConfig = new ConfigParser(settings.foreword32);
		// Unlike the foreword31 check, this one has no isDue condition.
		if (InterstitialHelper
				.showCount(this, continuePlacement) < preloadConfig.threshold
				&& InterstitialHelper.clickCount(this, continuePlacement) < preloadConfig.maxCount
				&& prefs.getLong("squad", 0) < 1
				&& prefs.getBoolean("resorts", false)

		) {

			InterstitialHelper.setNetwork(preloadConfig.target);
			InterstitialHelper.preload(preloadConfig.action, this, continuePlacement);
		}

	}

	@Override
	protected void onDestroy() {
		// Resets "intestinal" so a stale value does not steer a later onResume.
		getSharedPreferences("pounds", Context.MODE_PRIVATE).edit()
				.putString("intestinal", observers).apply();
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount += 1;
		boolean keepOpen = false;
		// Only returning to this screen (not its first start) is checked
		if (resumeCount > 1) {
			if (
					resumeCount > 1
					
			) {
				// The outcome depends on "intestinal". A value of angus or observers keeps the
				// screen. A value of duncan keeps it only when InterstitialHelper.shownPlacement
				// equals advisorPlacement. Any other value closes it.
				if (getSharedPreferences("pounds", Context.MODE_PRIVATE).getString("intestinal", empty)
						.equals(angus)) {
					
					keepOpen = true;
					
				} else if (getSharedPreferences("pounds", Context.MODE_PRIVATE).getString(
						"intestinal", empty).equals(duncan)) {
					
					// If shownPlacement matches neither placement, keepOpen stays false and the
					// screen closes.
					if (InterstitialHelper.shownPlacement.equals(advisorPlacement)) {
						
						keepOpen = true;
					} else if (InterstitialHelper.shownPlacement.equals(continuePlacement)) {
						
						keepOpen = false;
					}
					
				} else if (getSharedPreferences("pounds", Context.MODE_PRIVATE).getString(
						"intestinal", empty).equals(observers)) {
					
					keepOpen = true;
					
				}
			}
			// When staying open, this checks whether the continue button's interstitial should be
			// preloaded again, using the same gate as in onCreate minus the due check.
			if (keepOpen) {
				Gson gson = new Gson();
				Settings settings = gson.fromJson(
						prefs.getString("eyes", empty), Settings.class);
				if (settings.foreword32 == null) {
					settings.foreword32 = empty;
				}
				ConfigParser preloadConfig = new ConfigParser(
						settings.foreword32);
				if (
				InterstitialHelper.showCount(this, continuePlacement) < preloadConfig.threshold
						&& InterstitialHelper.clickCount(this, continuePlacement) < preloadConfig.maxCount
						&& prefs.getLong("squad", 0) < 1
						&& prefs.getBoolean("resorts", false)

				) {
					// When isPreloaded is true and preloadPlacement equals continuePlacement,
					// nothing runs. Otherwise release is called before the action.
					if (InterstitialHelper.isPreloaded(this)) {
						
						if (InterstitialHelper.preloadPlacement.equals(continuePlacement)) {
							
						} else {
							InterstitialHelper.release(this);
							InterstitialHelper.setNetwork(preloadConfig.target);
							InterstitialHelper.preload(preloadConfig.action, LaunchActivity.this,
									continuePlacement);
							
						}
					} else {
						InterstitialHelper.setNetwork(preloadConfig.target);
						InterstitialHelper.preload(preloadConfig.action, LaunchActivity.this,
								continuePlacement);
					}
				}

			}
			// Both branches reset "intestinal" to observers. The next resume therefore keeps the
			// screen open unless another screen, such as DashboardActivity with "demon",
			// overwrites it first.
			if (keepOpen == false) {
				
				getSharedPreferences("pounds", Context.MODE_PRIVATE).edit()
						.putString("intestinal", observers).apply();
				finish();
			} else {
				getSharedPreferences("pounds", Context.MODE_PRIVATE).edit()
						.putString("intestinal", observers).apply();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Passes results to InterstitialHelper without calling super.
		InterstitialHelper.onCountdownResult(requestCode, resultCode, data);
	}

	/**
	 * Works the same way as DashboardActivity.launchTarget, except that the fallback start is not
	 * wrapped in a try. An ActivityNotFoundException reaches the caller, and PrimaryListener
	 * catches it.
	 */
	public void launchTarget(Context context, String ulink) {

		Intent intent = null;
		boolean launched = false;

		intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(viewPrefix + ulink));

		PackageManager pacMan = context.getPackageManager();

		List<ResolveInfo> activities = pacMan.queryIntentActivities(intent, 0);

		// Open the link in the configured app if it can handle it
		for (ResolveInfo info : activities) {

			if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {

				ActivityInfo activityInfo = info.activityInfo;
				ComponentName name = new ComponentName(
						activityInfo.applicationInfo.packageName,
						activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				context.startActivity(intent);
				launched = true;
				break;
			}

		}

		if (!launched) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(sharePrefix + ulink)));
		}

	}

}
