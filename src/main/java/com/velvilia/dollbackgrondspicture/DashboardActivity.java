/*
 * Shows eight image tiles. Each tile's title and subtitle come from the private "pounds"
 * preferences, and a tap opens a stored link through launchTarget. On creation the activity reads
 * its link and share strings into fields and copies "demon" into "intestinal", which
 * LaunchActivity.onResume reads when the user returns to it. It then parses the foreword41 line
 * from the JSON "eyes" settings and, if the counts and due check allow, loads and shows an
 * interstitial through InterstitialHelper. The share menu item sends sharePrefix plus the package
 * name as text, and activity results are passed on to InterstitialHelper.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class DashboardActivity extends Activity {

	SharedPreferences prefs;
	/**
	 * Read once in onCreate. viewPrefix, sharePrefix and ownPackage feed launchTarget, and
	 * sharePrefix and shareType feed the share item.
	 */
	String empty, demon, placement, viewPrefix, sharePrefix, doomed, shareType, appeared, ownPackage, intrinsic;
	SharedPreferences.Editor editor;

	/**
	 * The public (View) signature matches what a layout onClick attribute needs. The method just
	 * closes the screen.
	 */
	public void exits(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		Button closeButton = (Button) findViewById(R.id.tight);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Any key missing from "pounds" yields empty, so labels show blank text and links reduce
		// to their prefix.
		prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);

		empty = "";
		demon = prefs.getString("demon", empty);
		placement = prefs.getString("walking", empty);
		viewPrefix = prefs.getString("answers", empty);
		sharePrefix = prefs.getString("mayen", empty);
		appeared = prefs.getString("appeared", empty);
		doomed = prefs.getString("doomed", empty);
		ownPackage = prefs.getString("cavalier", empty);
		shareType = prefs.getString("level", empty);
		intrinsic = prefs.getString("intrinsic", empty);

		// This write changes what LaunchActivity.onResume sees when the user comes back. The value
		// "demon" is compared there against angus, duncan and observers to decide whether that
		// screen stays open.
		SharedPreferences.Editor mEditor = getSharedPreferences("pounds", Context.MODE_PRIVATE)
				.edit();
		mEditor.putString("intestinal", demon).apply();

		TextView label1 = (TextView) findViewById(R.id.estimate);
		// Each tile follows the same pattern. The title has its own key, every subtitle uses
		// "respondent", and the tap passes a per-tile key's value to launchTarget.
		label1.setText(prefs.getString("saunders", empty));
		TextView meditation = (TextView) findViewById(R.id.meditation);
		meditation.setText(prefs.getString("saroj", empty));

		ImageView image1 = (ImageView) findViewById(R.id.gull);
		TextView label2 = (TextView) findViewById(R.id.millennium);
		label2.setText(prefs.getString("respondent", empty));
		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("benchmark", empty));

			}
		});

		TextView label3 = (TextView) findViewById(R.id.punjab);
		label3.setText(prefs.getString("favorites", empty));
		ImageView image2 = (ImageView) findViewById(R.id.melbourne);
		TextView label4 = (TextView) findViewById(R.id.liberia);
		label4.setText(prefs.getString("respondent", empty));
		image2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("boiler", empty));

			}
		});

		TextView label5 = (TextView) findViewById(R.id.enjoyment);
		label5.setText(prefs.getString("docume", empty));
		ImageView image3 = (ImageView) findViewById(R.id.shores);
		TextView label6 = (TextView) findViewById(R.id.awarded);
		label6.setText(prefs.getString("respondent", empty));
		image3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("plaintiff", empty));

			}
		});

		TextView label7 = (TextView) findViewById(R.id.thakur);
		label7.setText(prefs.getString("corn", empty));
		ImageView image4 = (ImageView) findViewById(R.id.festive);
		TextView label8 = (TextView) findViewById(R.id.perpetual);
		label8.setText(prefs.getString("respondent", empty));
		image4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("userpic", empty));

			}
		});

		TextView label9 = (TextView) findViewById(R.id.lastly);
		label9.setText(prefs.getString("carnival", empty));
		ImageView image5 = (ImageView) findViewById(R.id.narasimha);
		TextView label10 = (TextView) findViewById(R.id.cygwin);
		label10.setText(prefs.getString("respondent", empty));
		image5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("lakeland", empty));

			}
		});

		TextView label11 = (TextView) findViewById(R.id.soar);
		label11.setText(prefs.getString("banker", empty));
		ImageView image6 = (ImageView) findViewById(R.id.msgid);
		TextView label12 = (TextView) findViewById(R.id.division);
		label12.setText(prefs.getString("respondent", empty));
		image6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("lies", empty));

			}
		});

		TextView label13 = (TextView) findViewById(R.id.ignored);
		label13.setText(prefs.getString("aguilera", empty));
		ImageView image7 = (ImageView) findViewById(R.id.souren);
		TextView label14 = (TextView) findViewById(R.id.spell);
		label14.setText(prefs.getString("respondent", empty));
		image7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("appoint", empty));

			}
		});

		TextView label15 = (TextView) findViewById(R.id.elemental);
		label15.setText(prefs.getString("volunteer", empty));
		ImageView image8 = (ImageView) findViewById(R.id.basic);
		TextView label16 = (TextView) findViewById(R.id.holdem);
		label16.setText(prefs.getString("respondent", empty));
		image8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				launchTarget(DashboardActivity.this,
						prefs.getString("finnish", empty));

			}
		});

		RelativeLayout mlayout = (RelativeLayout) findViewById(R.id.mainLL);
		// Sets the background to black.
		mlayout.setBackgroundColor(Color.rgb(0, 0, 0));

		Gson gson = new Gson();
		Settings settings = gson.fromJson(prefs.getString("eyes", empty),
				Settings.class);
		// Without stored settings Gson gives null, so empty settings stand in for them.
		if (settings == null) {
			settings = new Settings();
		}
		// ConfigParser needs a non-null string. Splitting "" yields a single field, so the parser
		// falls back to all zeros.
		if (settings.foreword41 == null) {
			settings.foreword41 = empty;
		}

		// Called before showCount, clickCount and isDue query it.
		InterstitialHelper.init(DashboardActivity.this);

		// For example, "2, 500, 1, 0, 0, 0, Net, show" gives threshold 2, delay 500, maxCount 1,
		// interval 0, repeats 1 (raised from 0), offset 0, target "net" and action "show".
		ConfigParser config = new ConfigParser(settings.foreword41);
		// Every check must pass: "squad" must still be below 1 and "resorts" must be true. With
		// the fallback config, threshold and maxCount are 0, so the first check fails whenever
		// showCount returns zero or more.
		if (InterstitialHelper.showCount(this, placement) < config.threshold
				&& InterstitialHelper.clickCount(this, placement) < config.maxCount
				&& prefs.getLong("squad", 0) < 1
				&& prefs.getBoolean("resorts", false)
				&& InterstitialHelper.isDue(this, placement, config.interval,
						config.repeats, config.offset)

		) {

			// The network is set from the lowercased target before loadAndShow, which gets the
			// action, the delay in its raw units and this screen's placement.
			InterstitialHelper.setNetwork(config.target);
			InterstitialHelper.loadAndShow(config.action, this, config.delay, placement);
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.asserts, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The shared text is sharePrefix followed by this app's package name, and the MIME
			// type comes from the "level" preference.
			shareIntent.putExtra(Intent.EXTRA_TEXT, sharePrefix + getPackageName());
			shareIntent.setType(shareType);
			startActivity(shareIntent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a VIEW intent for viewPrefix + ulink and asks the PackageManager for every activity
	 * that can handle it. If one belongs to the package stored as "cavalier", that exact component
	 * is started in a new or reset task. Otherwise a plain VIEW for sharePrefix + ulink is tried,
	 * so that link is opened by whichever app the system picks.
	 */
	public void launchTarget(Context context, String ulink) {

		Intent intent = null;
		boolean launched = false;

		intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(viewPrefix + ulink));

		PackageManager pacMan = context.getPackageManager();

		// Flag 0 applies no extra filter and returns every matching activity.
		List<ResolveInfo> activities = pacMan.queryIntentActivities(intent, 0);

		// Open the link in the configured app if it can handle it
		for (ResolveInfo info : activities) {

			if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {

				ActivityInfo activityInfo = info.activityInfo;
				ComponentName name = new ComponentName(
						activityInfo.applicationInfo.packageName,
						activityInfo.name);
				// These flags make the component start as the root of a fresh or reset task rather
				// than on top of this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				context.startActivity(intent);
				launched = true;
				// Only the first handler from that package is used.
				break;
			}

		}

		// When nothing can view the URI, the tap does nothing and the dashboard stays open.
		if (!launched) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(sharePrefix + ulink)));
			} catch (ActivityNotFoundException e) {
			}
		}

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Every result is passed to InterstitialHelper.onCountdownResult unchanged, and super is
		// not called.
		InterstitialHelper.onCountdownResult(requestCode, resultCode, data);
	}

}
