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

/**
 * Start screen with a primary button, a continue button and a close button. Counters and strings
 * read from the "pounds" preferences decide where each button leads.
 */
public class LaunchActivity extends Activity {

	Settings fallback;
	SharedPreferences prefs;
	String empty = "", overlay, medication, upstream, cooled, vishwamitra, words, citizen, negative, observers, approving, doomed, appeared, viewPrefix, sharePrefix, ownPackage, disks, westlife, angus, remarked, duncan, makur, anshuman, omesh;
	Button massiveButton, jelsoftButton;
	SharedPreferences.Editor editor;
	long oceania, wherever, cairns, squad, unclear, bucket, lagan, resumeCount;
	int intentFlags;

	class PrimaryListener implements View.OnClickListener {
		final LaunchActivity activity;
		Settings settings;

		PrimaryListener(LaunchActivity activity) {
			// The settings are read once, when the listener is built in onCreate, so later changes
			// to "eyes" are not seen.
			this.settings = new Gson().fromJson(prefs.getString("eyes", empty), Settings.class);
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// This branch opens the app's own package link. It then raises "squad" both in storage
			// and in memory, so it runs only while the stored count is below 1.
			if ((0 == InterstitialHelper.showCount(activity, omesh)) && (activity.squad < 1) && (activity.unclear < 5)) {
				try {
					launchTarget(activity, activity.getPackageName());
					activity.editor = activity.prefs.edit();
					activity.editor.putLong("squad", 1 + activity.prefs.getLong("squad", 0));
					activity.editor.apply();
					prefs = getSharedPreferences("pounds", 0);
					activity.squad += 1;
				} catch (ActivityNotFoundException e) {
					activity.finish();
				}
			} else if (0 == (activity.bucket + activity.lagan) % 2
					&& settings.physically.toLowerCase().equals(approving)
					|| settings.physically.toLowerCase().equals(westlife)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appeared + activity.prefs.getString("amer", empty)));
				intent.addFlags(intentFlags);
				try {
					// Sets "intestinal" before leaving, because onResume decides on this value
					// when the user returns.
					getSharedPreferences("pounds", 0).edit().putString("intestinal", upstream).apply();
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					activity.finish();
				}
			} else {
				// Any other case opens the dashboard.
				Intent thankIntent = new Intent(activity, DashboardActivity.class);
				activity.startActivity(thankIntent);
			}
		}

	}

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
			Gson gson = new Gson();
			Settings ironmillen = gson.fromJson(
					prefs.getString("eyes", empty), Settings.class);
			if (ironmillen.foreword32 == null) {
				ironmillen.foreword32 = empty;
			}

			ConfigParser phoenix = new ConfigParser(
					ironmillen.foreword32);
			if (InterstitialHelper.showCount(activity, remarked) < phoenix.threshold
					&& InterstitialHelper.clickCount(activity, remarked) < phoenix.maxCount
					&& prefs.getLong("squad", 0) < 1
					&& prefs.getBoolean("resorts", false)

					&& InterstitialHelper.isDue(activity, remarked, phoenix.interval,
							phoenix.repeats, phoenix.offset)) {

				if (InterstitialHelper.isPreloaded(activity)) {

					InterstitialHelper.showPreloaded(activity, phoenix.delay, remarked);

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
		// The count starts at 0 for each instance, so onResume can tell its first call from a
		// return.
		resumeCount = 0;

		fallback = new Settings();

		prefs = getSharedPreferences("pounds", 0);
		observers = prefs.getString("observers", empty);
		anshuman = prefs.getString("anshuman", empty);
		remarked = prefs.getString("remarked", empty);
		angus = prefs.getString("angus", empty);
		duncan = prefs.getString("duncan", empty);
		upstream = prefs.getString("upstream", empty);
		omesh = prefs.getString("omesh", empty);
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
		// The flags come from "socket", falling back to the "overlay" string. Integer.parseInt
		// throws NumberFormatException unless the chosen text is a decimal int.
		intentFlags = Integer.parseInt(prefs.getString("socket", overlay));

		SharedPreferences.Editor mEditor = getSharedPreferences("pounds", 0).edit();
		// Starts with "intestinal" set to observers, which onResume treats as a value that keeps
		// this screen open.
		mEditor.putString("intestinal", observers).apply();

		Gson gson = new Gson();
		Settings ironmillen = gson.fromJson(prefs.getString("eyes", empty), Settings.class);
		bucket = prefs.getLong("bucket", 0);
		lagan = prefs.getLong("lagan", 0);
		oceania = prefs.getLong("oceania", 0);
		wherever = prefs.getLong("wherever", 0);
		cairns = prefs.getLong("cairns", 0);
		squad = prefs.getLong("squad", 0);
		unclear = prefs.getLong("unclear", 0);

		setContentView(R.layout.jayin);
		massiveButton = (Button) findViewById(R.id.massive); // Find the button
		massiveButton.setText(prefs.getString("ishan", empty));
		jelsoftButton = (Button) findViewById(R.id.jelsoft); // Find the button
		jelsoftButton.setText(prefs.getString("impulse", empty));
		massiveButton.setOnClickListener(new PrimaryListener(this));
		jelsoftButton.setOnClickListener(new ContinueListener(this));
		Button smokers = (Button) findViewById(R.id.smokers); // Find the button
		RatingBar starry = (RatingBar) findViewById(R.id.aromatic);
		starry.setVisibility(View.GONE);
		smokers.setOnClickListener(new CloseListener(this));

		if (ironmillen.foreword31 == null) {
			ironmillen.foreword31 = empty;
		}

		InterstitialHelper.init(LaunchActivity.this);

		boolean isentvernini = false;

		ConfigParser convalesent = new ConfigParser(ironmillen.foreword31);
		// Only records whether the foreword31 checks pass. The action itself runs after the layout
		// is filled.
		if (InterstitialHelper.showCount(this, anshuman) < convalesent.threshold
				&& InterstitialHelper.clickCount(this, anshuman) < convalesent.maxCount
				&& prefs.getLong("squad", 0) < 1
				&& prefs.getBoolean("resorts", false)
				&& InterstitialHelper.isDue(this, anshuman, convalesent.interval,
						convalesent.repeats, convalesent.offset)

		) {

			isentvernini = true;
		}

		// The rating bar and "identities" text appear only while squad is below 1, unclear is
		// below 5 and the foreword31 action is not due.
		if ((0 == InterstitialHelper.showCount(this, omesh))
				&& isentvernini == false && squad < 1 && unclear < 5) {

			((TextView) findViewById(R.id.utanka)).setText(prefs.getString("identities", empty));
			
			starry.setVisibility(View.VISIBLE);
			
			ironmillen = gson.fromJson(prefs.getString("eyes", empty),
					Settings.class);
			if (ironmillen.foreword32 == null) {
				ironmillen.foreword32 = empty;
			}
			ConfigParser romantic = new ConfigParser(ironmillen.foreword32);
			// The first three terms are ANDed, and that result is ORed with the last group. So
			// oceania + wherever above 15 together with bucket + lagan above 1 is enough on its
			// own.
			if (
					(!prefs.getBoolean("resorts", false) || 0 == InterstitialHelper.showCount(this, omesh))
					&& bucket + lagan > ironmillen.markers
					&& ironmillen.stevens.equals(disks) || (oceania
							+ wherever > 15 && bucket + lagan > 1)
					

			) {
				((Button) findViewById(R.id.jelsoft)).setVisibility(View.GONE);
				final Button jels = (Button) findViewById(R.id.massive);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jels
						.getLayoutParams();
				// A value of 0 removes ALIGN_PARENT_RIGHT, so the primary button is only centred.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				jels.setLayoutParams(layoutParams);
				editor = prefs.edit();
				// Each time this runs, "unclear" rises by one. After five such starts the rating
				// branch no longer shows.
				editor.putLong("unclear", 1 + prefs.getLong("unclear", 0));
				editor.apply();
				prefs = getSharedPreferences("pounds", 0);

				unclear += 1;

			}

		} else {
			((TextView) findViewById(R.id.utanka)).setText(prefs
					
					.getString("voice", empty));
		}

		((TextView) findViewById(R.id.yamajith)).setText(prefs.getString("ditch", empty));
		((TextView) findViewById(R.id.sulochan)).setText(prefs.getString("subinay", empty));

		if (isentvernini == true) {

			InterstitialHelper.setNetwork(convalesent.target);
			InterstitialHelper.loadAndShow(convalesent.action, this, convalesent.delay,
					anshuman);
		}

		// ironmillen may have been re-read inside the rating branch, so foreword32 is defaulted
		// again for the path where it was not.
		if (ironmillen.foreword32 == null) {
			ironmillen.foreword32 = empty;
		}
		ConfigParser collector = new ConfigParser(ironmillen.foreword32);
		// Unlike the foreword31 check, this one has no isDue condition.
		if (InterstitialHelper
				.showCount(this, remarked) < collector.threshold
				&& InterstitialHelper.clickCount(this, remarked) < collector.maxCount
				&& prefs.getLong("squad", 0) < 1
				&& prefs.getBoolean("resorts", false)

		) {

			InterstitialHelper.setNetwork(collector.target);
			InterstitialHelper.preload(collector.action, this, remarked);
		}

	}

	@Override
	protected void onDestroy() {
		// Resets "intestinal" to observers as the screen goes away.
		getSharedPreferences("pounds", 0).edit()
				.putString("intestinal", observers).apply();
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount += 1;
		long i = resumeCount;
		boolean doggelganger = false;
		// Only returning to this screen (not its first start) is checked
		if (resumeCount > 1) {
			if (
					resumeCount > 1
					
			) {
				// The outcome depends on "intestinal". A value of angus or observers keeps the
				// screen. A value of duncan keeps it only when InterstitialHelper.shownPlacement
				// equals anshuman. Any other value closes it.
				if (getSharedPreferences("pounds", 0).getString("intestinal", empty)
						.equals(angus)) {
					
					doggelganger = true;
					
				} else if (getSharedPreferences("pounds", 0).getString(
						"intestinal", empty).equals(duncan)) {
					
					if (InterstitialHelper.shownPlacement.equals(anshuman)) {
						
						doggelganger = true;
					} else if (InterstitialHelper.shownPlacement.equals(remarked)) {
						
						doggelganger = false;
					}
					
				} else if (getSharedPreferences("pounds", 0).getString(
						"intestinal", empty).equals(observers)) {
					
					doggelganger = true;
					
				}
			}
			if (doggelganger) {
				Gson gson = new Gson();
				Settings ironmillen = gson.fromJson(
						prefs.getString("eyes", empty), Settings.class);
				if (ironmillen.foreword32 == null) {
					ironmillen.foreword32 = empty;
				}
				ConfigParser buffalo = new ConfigParser(
						ironmillen.foreword32);
				if (
				InterstitialHelper.showCount(this, remarked) < buffalo.threshold
						&& InterstitialHelper.clickCount(this, remarked) < buffalo.maxCount
						&& prefs.getLong("squad", 0) < 1
						&& prefs.getBoolean("resorts", false)

				) {
					// When isPreloaded is true and preloadPlacement equals remarked, nothing runs.
					// Otherwise release is called before the action.
					if (InterstitialHelper.isPreloaded(this)) {
						
						if (InterstitialHelper.preloadPlacement.equals(remarked)) {
							
						} else {
							InterstitialHelper.release(this);
							InterstitialHelper.setNetwork(buffalo.target);
							InterstitialHelper.preload(buffalo.action, LaunchActivity.this,
									remarked);
							
						}
					} else {
						InterstitialHelper.setNetwork(buffalo.target);
						InterstitialHelper.preload(buffalo.action, LaunchActivity.this,
								remarked);
					}
				}

			}
			// In both cases "intestinal" goes back to observers, so every return is judged from
			// the same state.
			if (doggelganger == false) {
				
				getSharedPreferences("pounds", 0).edit()
						.putString("intestinal", observers).apply();
				finish();
			} else {
				getSharedPreferences("pounds", 0).edit()
						.putString("intestinal", observers).apply();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		InterstitialHelper.onCountdownResult(requestCode, resultCode, data);
	}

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
