/*
 * Shows a gallery of bundled wallpaper images with a large preview, and buttons that set the
 * selected image as the device wallpaper, save it to the public Downloads folder, or share it
 * through a chooser. At creation it writes key/value pairs decoded from a raw resource into the
 * "pounds" shared preferences, reads its working strings from there, resets per-launch counters
 * and stores a random roll for each placement key. It then compares the version of the locally
 * cached JSON settings with the version stored in Firebase Realtime Database, and downloads the
 * full record when the two differ. proceed() uses those settings to decide whether
 * InterstitialHelper shows or preloads interstitials. Gallery scrolling, resumes and the three
 * buttons all read and update the same preference counters and ad gates.
 */
package com.velvilia.dollbackgrondspicture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own gallery selection listener and button click listener; setupGallery registers it
 * for both roles.
 */
public class akhil extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{
	/**
	 * Resource ids of the gallery thumbnails, filled by initResourceLists and indexed by gallery
	 * position.
	 */
	private ArrayList<Integer> thumbnailIds;
    /**
     * Resource ids of the full-size images, indexed by the same gallery position as thumbnailIds.
     * Preview, set, save and share all read this list with the selected position.
     */
    private ArrayList<Integer> wallpaperIds;
    String renting;
    String launchPlacement;
    String developingKey;
    String kiranmay;
    String kennedy;
    String burial;
    /**
     * Counts getView calls since the last gallery ad trigger; reset when a trigger fires or the
     * gallery is rebuilt.
     */
    int viewCount=0;
    String continuePlacement;
    String fallbackNumber;
    String violatesKey;
    String queensland;
    String influence;
    /**
     * Counts onResume calls in this activity instance; the first one follows onCreate.
     */
    long resumeCount;
    /**
     * Gallery ad triggers in this instance; zero selects the first-trigger threshold (ammar plus
     * five views), and later triggers use meru.
     */
    long adCount;
    String atlas;
    String snakes;
    String rebels;
    String debugValue;
    String solutions;
    String explicitly;
    String galleryPlacement;
    String kundanlal;
    private Gallery gallery;
    private ImageView preview;
    String shachinKey;
    String railways;
    private Bitmap currentBitmap;
    String cells;
    String area;
    String pristine;
    String popped;
    String gupta;
    String greensboro;
    String shareDirectory;
    VersionedSettings meeting;
    boolean please;
    Settings mLocalConfig;
    DatabaseReference userRef;
    /**
     * Version of the locally cached settings; stays 0 when no cached JSON exists.
     */
    Long appearValue;
    String databasePrefix;
    long elsewhereValue;
    FirebaseDatabase database;
    VersionedSettings remoteData;
    /**
     * Version read from the database child "cassidy"; null until the listener answers.
     */
    Long remoteAppear;
    String index;
    String advisorPlacement;
    String empty;
    VersionedSettings cachedData;
	String chooserTitle;
	private LoadTask loadTask;
	Settings freshSettings;
	/**
	 * Drawn once per launch in the range 1..maxRandom; proceed turns ads off for this launch when
	 * it exceeds settings.nabhij.
	 */
	long randomRoll;
	String resourceType;
	/**
	 * When true, onItemSelected only cancels a pending preview decode and starts no new one.
	 */
	boolean suppressLoad;
	String dashboardPlacement;
	String wallpaperName;
	/**
	 * Remembers which button asked for storage permission (1 for save, 2 for share) so
	 * onRequestPermissionsResult can finish that action.
	 */
	int pendingAction;
	/**
	 * Settings version bundled with the app, parsed from preference "storage". A cache below this
	 * version waits for the remote check before proceed runs.
	 */
	long defaultAppear;
	Settings settings;
	/**
	 * Parsed from the same preference as defaultAppear. It bounds every random roll and is also
	 * passed as the PNG quality when sharing.
	 */
	int maxRandom;
	int permissionRequestCode;
	
	@Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		resumeCount=0;
		adCount=0;
	          
		prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// The decoded pairs must be in the preferences before any of the reads below, so this call
		// follows directly after the editor is created.
		loadPreferencesFromRaw();
        
        // Every missing key falls back to the empty string, and later steps build file paths,
        // database paths and column names from these values.
        empty = "";
        fallbackNumber=prefs.getString("giving", empty);
        index=prefs.getString("overlay", empty);
        cells = prefs.getString("delayed", empty);
        developingKey = prefs.getString("would", empty);
        violatesKey = prefs.getString("jingle", empty);
        snakes = prefs.getString("wisconsin", empty);
        launchPlacement = prefs.getString("housewife", empty);
        galleryPlacement = prefs.getString("hardship", empty);
        renting = prefs.getString("observers", empty);
        advisorPlacement = prefs.getString("anshuman", empty);
        continuePlacement = prefs.getString("remarked", empty);
        queensland = prefs.getString("demon", empty);
        dashboardPlacement = prefs.getString("walking", empty);
        shachinKey = prefs.getString("unabridged", empty);
        databasePrefix = prefs.getString("much", empty);
        influence = prefs.getString("duncan", empty);
        kundanlal = prefs.getString("angus", empty);
        debugValue = prefs.getString("torres", empty);
        area = prefs.getString("patent", empty);
        gupta = prefs.getString("negative", empty);
        atlas = prefs.getString("cooled", empty);
        shareDirectory = prefs.getString("realtor", empty);
        popped = prefs.getString("makur", empty);
        rebels = prefs.getString("intrinsic", empty);
        burial = prefs.getString("medication", empty);
        kennedy = prefs.getString("vishwamitra", empty);
        railways = prefs.getString("words", empty);
        kiranmay = prefs.getString("citizen", empty);
        solutions = prefs.getString("cruz", empty);
        pristine = prefs.getString("rectangle", empty);
        greensboro = prefs.getString("upon", empty);
        explicitly = prefs.getString("disks", empty);
        resourceType = prefs.getString("michaels", empty);
        chooserTitle = prefs.getString("tolerated", empty);
        
        // Long.parseLong throws NumberFormatException when neither "storage" nor "giving" holds a
        // number, and onCreate would end there.
        defaultAppear = Long.parseLong(prefs.getString("storage", fallbackNumber));
        elsewhereValue = Long.parseLong(prefs.getString("elsewhere", fallbackNumber));
        maxRandom = Integer.parseInt(prefs.getString("storage", fallbackNumber));
        try
        {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ee)
        {
            ee.printStackTrace();
        }
        viewCount=0;
        InterstitialHelper.init(this);
        
        // nextInt throws IllegalArgumentException unless maxRandom is positive. With maxRandom
        // 100, the roll falls in 1..100.
        randomRoll = (new Random()).nextInt( maxRandom ) + 1 ;
        editor = prefs.edit();
        editor.putString("intestinal", snakes);
        // Counts launches across runs. The three counters below start from zero each launch and
        // are raised by recordWallpaperSet and recordWallpaperSaved.
        editor.putLong("cairns", (1 + prefs.getLong("cairns", 0) ) );
        editor.putLong("bucket", 0);
        editor.putLong("lagan", 0);
        editor.putLong("unclear", 0);
        
        // Each placement key gets its own roll, stored under "boot" followed by the key. For a key
        // "x", the preference "bootx" holds a value in 1..maxRandom.
        int r1 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot"+ developingKey, r1);
        int r2 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot"+ violatesKey, r2);
        int r3 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot" + launchPlacement, r3);
        
        int r4 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot" + galleryPlacement, r4);
        int r5 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot" + advisorPlacement, r5);
        int r6 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot" + continuePlacement, r6);
        int r7 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot" + dashboardPlacement, r7);
        int r8 = (new Random()).nextInt( maxRandom ) + 1 ;
        editor.putLong("boot"+ shachinKey, r8);
        
        // Ads are allowed again at the start of every launch; proceed may clear "resorts" after
        // its roll check. "jolie" starts false, so error toasts stay hidden until proceed sees the
        // debug value.
        editor.putBoolean("resorts", true);
        editor.putBoolean("jolie", false);
        editor.putString("park", prefs.getString("thin", empty));
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the reads that follow already see these values.
        editor.apply();
        prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
        
        // The gallery is built before the settings check, so the UI appears whatever the network
        // outcome is.
        setupGallery();
        
        Gson gson = new Gson();
        // The cached settings JSON and its version. When the cache is absent, appearValue stays 0.
        String json = prefs.getString("eyes", empty);
        cachedData = new VersionedSettings();
        appearValue = 0L;
        if( !json.equals(empty) ) {
	        cachedData.senses = gson.fromJson(json, Settings.class);
	        appearValue = prefs.getLong("appear", 0);
	        cachedData.cassidy = appearValue;
        }
        
        // With no cached version, the bundled defaults are written and treated as the current
        // version, so the comparisons below use defaultAppear.
        if(appearValue==0) {
        	saveDefaultSettings();
        	appearValue=defaultAppear;
        }
        
        // Without a network, without Play Services, or after an exception, proceed runs only when
        // the cached version is at least the bundled one; otherwise no ad handling happens in this
        // launch.
        if( isNetworkAvailable() ) {
			 try
			 {
				 if( isPlayServicesAvailable(this) ){
					 remoteAppear=null; 
					 database = FirebaseDatabase.getInstance();
					 userRef = database.getReference( databasePrefix + prefs.getString("nimish", empty) ).child("cassidy");
					 dataLoaded=false;

					 // Only the version child is read first, so the full settings record is
					 // downloaded only when the versions disagree.
					 DatabaseReference myRef = database.getReference( databasePrefix + prefs.getString("nimish", empty) ).child("cassidy"); 
					 myRef.addListenerForSingleValueEvent(new ValueEventListener() {
					 @Override
					 public void onDataChange(DataSnapshot dataSnapshot) {
						 dataLoaded=true;
						 remoteAppear = dataSnapshot.getValue(Long.class);
						 // A missing version means there is no record. The bundled defaults are
						 // uploaded and their version is treated as the remote one.
						 if(remoteAppear==null){ 
							 uploadSettings();
							 remoteAppear=defaultAppear;
						 }
						 // Equal versions mean the cache is current. A remote value of 999 accepts
						 // any cache at or above the bundled version; any other mismatch fetches
						 // the full record first. Example: cache 3 and remote 5 call
						 // fetchRemoteSettings; cache 3, remote 999 and bundled 2 call proceed.
						 if( remoteAppear.longValue()==appearValue.longValue() ){ 
							 proceed();
						 }else if( remoteAppear==999 && appearValue>=defaultAppear ) {
							 proceed();
						 }
						 else {
							 fetchRemoteSettings();
						 }
					 }
					 @Override
					 public void onCancelled(DatabaseError databaseError) {
						 dataLoaded=true;
						 // Toasts appear only when "jolie" is true, which proceed sets when
						 // settings.meantime equals debugValue.
						 boolean debug=getSharedPreferences("pounds", Context.MODE_PRIVATE).getBoolean("jolie",false);
						 if( debug ) Toast.makeText(akhil.this, databaseError.getMessage(),Toast.LENGTH_LONG).show();
						 if( appearValue>=defaultAppear )proceed();
					 }
					 });
				 }
				 else {
					 boolean debug=getSharedPreferences("pounds", Context.MODE_PRIVATE).getBoolean("jolie",false);
					 if( debug ) Toast.makeText(this, "referrals", Toast.LENGTH_LONG).show();
					 if( appearValue>=defaultAppear )proceed();
				 }
			 }
			 catch(Exception ex)
			 {
				boolean debug=getSharedPreferences("pounds", Context.MODE_PRIVATE).getBoolean("jolie",false);
				if( debug )Toast.makeText(this, ex.getMessage(),Toast.LENGTH_LONG).show();
				if( appearValue>=defaultAppear )proceed();
			 }
		}else {
			 if( appearValue>=defaultAppear )proceed();
		}
	}

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	boolean dataLoaded;
	
	/**
	 * The answer arrives in onRequestPermissionsResult, so callers set pendingAction before
	 * calling this.
	 */
	private void requestStoragePermission() {
		ActivityCompat.requestPermissions(this,
			    new String[]{
			            Manifest.permission.WRITE_EXTERNAL_STORAGE,
			            Manifest.permission.READ_EXTERNAL_STORAGE,
			            Manifest.permission.WRITE_EXTERNAL_STORAGE
			    },
		        permissionRequestCode);
	}
    
	/**
	 * Builds default Settings from preference strings and writes them, with version defaultAppear,
	 * as the whole record at databasePrefix plus "nimish". Each numeric field throws
	 * NumberFormatException if its preference does not hold a number.
	 */
	private void uploadSettings() {
 		freshSettings = new Settings();
     	freshSettings.nabhij=Long.parseLong( prefs.getString("stiff", empty) );
     	freshSettings.received=0L;
     	freshSettings.ammar=Long.parseLong( prefs.getString("ignorant", empty) );
     	freshSettings.meru=Long.parseLong( prefs.getString("tile", empty) );
     	freshSettings.markers=Long.parseLong( prefs.getString("consent", empty) );
    	freshSettings.stevens = prefs.getString("arabia", empty);
    	freshSettings.physically = prefs.getString("riders", empty);
     	freshSettings.radios = prefs.getString("amer", empty);
     	freshSettings.meantime = area;
     	freshSettings.foreword11 = empty;
     	freshSettings.foreword12 = empty;
     	freshSettings.foreword21 = empty;
     	freshSettings.foreword22 = empty;
     	freshSettings.foreword31 = empty;
     	freshSettings.foreword32 = empty;
     	freshSettings.foreword41 = empty;
     	freshSettings.foreword42 = empty;
     	
     	VersionedSettings newRemote = new VersionedSettings();
     	newRemote.cassidy = defaultAppear;
     	newRemote.senses = freshSettings;
     	DatabaseReference userRef = database.getReference( databasePrefix + prefs.getString("nimish", empty) );
     	userRef.setValue(newRemote);
	}

	/**
	 * Builds the same defaults as uploadSettings but stores them locally: JSON under "eyes" and
	 * version defaultAppear under "appear". proceed later reads them back from "eyes".
	 */
	private void saveDefaultSettings() {
		freshSettings = new Settings();
     	freshSettings.nabhij=Long.parseLong( prefs.getString("stiff", empty) );
     	freshSettings.received=0L;
     	freshSettings.ammar=Long.parseLong( prefs.getString("ignorant", empty) );
     	freshSettings.meru=Long.parseLong( prefs.getString("tile", empty) );
     	freshSettings.markers=Long.parseLong( prefs.getString("consent", empty) );
    	freshSettings.stevens = prefs.getString("arabia", empty);
    	freshSettings.physically = prefs.getString("riders", empty);
     	freshSettings.radios = prefs.getString("amer", empty);
     	freshSettings.meantime = area;
     	freshSettings.foreword11 = empty;
     	freshSettings.foreword12 = empty;
     	freshSettings.foreword21 = empty;
     	freshSettings.foreword22 = empty;
     	freshSettings.foreword31 = empty;
     	freshSettings.foreword32 = empty;
     	freshSettings.foreword41 = empty;
     	freshSettings.foreword42 = empty;
     	Gson gson = new Gson();
     	String json = gson.toJson(freshSettings);
     	editor.putLong("appear", defaultAppear);
     	editor.putString("eyes", json);
     	editor.apply();
     	
     	prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
	}

	/**
	 * Downloads the whole record. On success, the cached JSON and version are replaced before
	 * proceed runs, so proceed reads the new settings. A null snapshot leaves the cache unchanged
	 * and does not call proceed.
	 */
	private void fetchRemoteSettings() {
		DatabaseReference myRef = database.getReference( databasePrefix + prefs.getString("nimish", empty) );
		myRef.addListenerForSingleValueEvent(new ValueEventListener() {
		 @Override
		 public void onDataChange(DataSnapshot dataSnapshot) {
		 	  remoteData = dataSnapshot.getValue(VersionedSettings.class);
		 	  if(remoteData!=null){
		 		  editor = prefs.edit();
		 		  Gson gson = new Gson();
		 		  String json = gson.toJson(remoteData.senses);
		 		  editor.putString("eyes", json);
				  editor.putLong("appear", remoteData.cassidy);
				  editor.apply();
				  prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
				  
				  proceed();
		 	  }
		 }

		 @Override
		 public void onCancelled(DatabaseError databaseError) {
			 Toast.makeText(akhil.this, "wigan",Toast.LENGTH_LONG).show();
		 }
		});
	}
	
	 /**
	  * Reads the cached settings back from "eyes", so every caller must have stored them first. It
	  * may disable ads for this launch, then either enables debug toasts or handles the launch and
	  * gallery placements; in debug mode no ad is handled.
	  */
	 private void proceed() {
		 String json = prefs.getString("eyes", empty);
		 Gson gson = new Gson();
		 settings = gson.fromJson(json, Settings.class);
		 // Example: with nabhij 30 and maxRandom 100, rolls 1..30 keep "resorts" true and a roll
		 // of 31 clears it, so about 30 percent of launches keep ads.
		 if( randomRoll > settings.nabhij ) { 	
		 	 editor.putBoolean("resorts", false);
		 	 editor.apply();
		 	 prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
		 }

		 if( settings.meantime.equals(debugValue) ) { 
			 // debug mode: error toasts are shown
			 editor.putBoolean("jolie", true);
			 editor.apply();
			 prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
		 }else {
			 if( settings.foreword21 == null ) settings.foreword21 = empty;
			 // foreword21 holds the rules for the launch placement. A missing field is replaced by
			 // an empty string before parsing.
			 ConfigParser config = new ConfigParser(settings.foreword21);
			 // All four gates must pass: shows and clicks below the parsed limits, preference
			 // "squad" below 1, and "resorts" still true.
			 if( InterstitialHelper.showCount(akhil.this,launchPlacement)< config.threshold &&
				 InterstitialHelper.clickCount(akhil.this,launchPlacement)< config.maxCount &&
				 prefs.getLong("squad", 0) < 1
				 && prefs.getBoolean("resorts", false) 
				 ) {
				 	boolean due = InterstitialHelper.isDue(akhil.this, launchPlacement, config.interval, config.repeats, config.offset );
				 	// The first slot is shown only when isDue reports it ready.
				 	if( due ) {
				 		InterstitialHelper.setNetwork(config.target);
				 		InterstitialHelper.loadAndShow(config.action, akhil.this, config.delay, this.launchPlacement);
				 	}
			 }
			 
			 // The gallery placement is only preloaded here. showAdIfDue shows it later, and
			 // onResume refreshes the preload.
			 if( settings.foreword22 == null ) settings.foreword22 = empty;
			 config = new ConfigParser(settings.foreword22);
			 if( InterstitialHelper.showCount(akhil.this,galleryPlacement)< config.threshold &&
				 InterstitialHelper.clickCount(akhil.this,galleryPlacement)< config.maxCount &&
				 prefs.getLong("squad", 0) < 1
				 && prefs.getBoolean("resorts", false)
				 ) {
				 InterstitialHelper.setNetwork(config.target);	
				 InterstitialHelper.preload(config.action, akhil.this, galleryPlacement);
			 }
		 }
	}

	/**
	 * Only write permission is checked; a grant of it is enough for both save and share.
	 */
	public boolean hasStoragePermission() {
		return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Decodes one full-size wallpaper off the main thread for the preview. The activity keeps one
	 * task in loadTask, and a newer selection cancels the older task.
	 */
	class LoadTask extends AsyncTask<Integer, Void, Bitmap> {

        akhil activity;
        BitmapFactory.Options options;

        LoadTask(akhil activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Decoding to ARGB_8888 without dithering keeps full colour depth; dithering is turned
            // on for the drawable after display.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelLoad() {
            // requestCancelDecode asks BitmapFactory to abort a decode in progress, and
            // cancel(true) marks the task so onPostExecute discards any late result.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                		activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // requestCancelDecode sets options.mCancel, so a result from a cancelled load is
            // recycled instead of replacing the preview.
            if (!isCancelled() && !options.mCancel) {
                // The previous preview bitmap is recycled before the new one is shown, so only one
                // full-size bitmap stays held.
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }
                ImageView v = activity.preview;
                v.setImageBitmap(b);
                
                setCurrentBitmap(activity, b);

                // Enable dithering on the Drawable
                Drawable drawable = v.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                v.postInvalidate();
                // Clearing loadTask records that no decode is pending.
                setLoadTask(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    static void setCurrentBitmap(akhil activity, Bitmap b) {
        activity.currentBitmap = b;
    }

    static void setLoadTask(akhil activity, LoadTask task) {
        activity.loadTask = task;
    }

    /**
     * Streams the raw resource straight to setWallpaper without decoding it. On success it records
     * the action, which also starts LaunchActivity; an IOException is only logged, and neither the
     * result nor any counter changes.
     */
    private void applyWallpaper(int selectedIndex) {
        try {
            
            InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(selectedIndex));
            setWallpaper(wallpaper);
            wallpaper.close();
            setResult(RESULT_OK);
            recordWallpaperSet();
            
        } catch (IOException e) {
            Log.e("varied", e.getMessage());
        }
    }

	/**
	 * Re-reads the cached settings and shows the gallery interstitial only if the same gates as in
	 * proceed pass, isDue agrees and an ad is already preloaded. Nothing is loaded here.
	 */
	private void showAdIfDue() {
		String json = prefs.getString("eyes", empty);
		 Gson gson = new Gson();
		 settings = gson.fromJson(json, Settings.class);
		 if( settings.foreword22 == null ) settings.foreword22 = empty;
		 ConfigParser config = new ConfigParser(settings.foreword22);
		 if( InterstitialHelper.showCount(akhil.this,galleryPlacement)< config.threshold &&
			 InterstitialHelper.clickCount(akhil.this,galleryPlacement)< config.maxCount &&
			 prefs.getLong("squad", 0) < 1
			 && prefs.getBoolean("resorts", false)
			 ) {
			  boolean due = InterstitialHelper.isDue(akhil.this, galleryPlacement, config.interval, config.repeats, config.offset );
			  if( due ) {
				  boolean preloaded = InterstitialHelper.isPreloaded(akhil.this);
				  if(preloaded) InterstitialHelper.showPreloaded(akhil.this, config.delay, galleryPlacement);
			  }
		 }
	}

	/**
	 * Resolves each name in the two string arrays to a resource id of type resourceType.
	 * getIdentifier returns 0 for unknown names, and these are skipped, so a name missing from
	 * only one array shifts the later positions of that list.
	 */
	private void loadResourceIds(Resources res,String packagename,int walls,int thumbs) {

		String[] wallpaperNames = res.getStringArray(walls);
        for (String s : wallpaperNames) {
            int id = res.getIdentifier(s, resourceType, packagename);
            if (id != 0) {
                wallpaperIds.add(id);
            }
        }
        String[] thumbnailNames = res.getStringArray(thumbs);
        for (String s : thumbnailNames) {
            int id = res.getIdentifier(s, resourceType, packagename);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }
	}
	
	private void initResourceLists() {
		// The capacity of 24 is only a sizing hint; both lists grow to fit the arrays.
		thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        
        Resources res = getResources();
        String packagename = getApplication().getPackageName();
        loadResourceIds(res,packagename,R.array.tower,R.array.huntington);
	}
	
	 /**
	  * Records a wallpaper set in the counters, then opens LaunchActivity.
	  */
	 public void recordWallpaperSet() {
		    	
		 	editor = prefs.edit();
		 	// onCreate resets "bucket" to 0, so it counts wallpaper sets in this launch, while
		 	// "oceania" keeps a total across launches.
		 	editor.putString("subinay", prefs.getString("paras", empty));
		 	editor.putLong("bucket", 1 + prefs.getLong("bucket", 0));
		 	editor.putLong("oceania", 1 + prefs.getLong("oceania", 0));
			editor.apply();
			prefs=getSharedPreferences("pounds", Context.MODE_PRIVATE);
			startActivity(new Intent(this , LaunchActivity.class));
	    }
	    
	    /**
	     * Records a saved file in the counters, then opens LaunchActivity.
	     */
	    public void recordWallpaperSaved(){
	    	
	    	editor = prefs.edit();
	    	// Built from most of the same parts as the file path written by
	    	// saveWallpaperToDownloads, and relies on wallpaperName having been set there.
	    	editor.putString("subinay", prefs.getString("surprising", empty) + prefs.getString("edinburgh", empty) +
	    			rebels + wallpaperName + popped + kiranmay );
	    	// As with the set counters, "lagan" restarts at 0 each launch and "wherever" keeps
	    	// accumulating.
	    	editor.putLong("lagan", 1 + prefs.getLong("lagan", 0));
	    	editor.putLong("wherever", 1 + prefs.getLong("wherever", 0));
	    	editor.apply();
	    	prefs=getSharedPreferences("pounds", Context.MODE_PRIVATE);
	    	startActivity(new Intent(this , LaunchActivity.class));
	    }
    
    @Override
    public void onClick(View v) {
        int selectedIndex;
        // All three buttons act on the gallery's selected position. On Android 6.0 and later, save
        // and share need runtime storage permission; without it the action is kept in
        // pendingAction and resumed after the permission dialog.
        switch (v.getId()) {
            case R.id.rebel:
                selectedIndex = gallery.getSelectedItemPosition();
                applyWallpaper(selectedIndex);
                break;
            case R.id.hiking:
            	if( Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                	boolean granted = hasStoragePermission();
                	if(granted) {
                		selectedIndex = gallery.getSelectedItemPosition();
                    	if (saveWallpaperToDownloads(selectedIndex)) recordWallpaperSaved();
                	}else {
                		pendingAction=1;
                		requestStoragePermission();
                	}
                }else {
                	selectedIndex = gallery.getSelectedItemPosition();
                	if (saveWallpaperToDownloads(selectedIndex)) recordWallpaperSaved();
                }
                break;
            case R.id.reforms:
                if( Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                	boolean granted = hasStoragePermission();
                	if(granted) {
                		selectedIndex = gallery.getSelectedItemPosition();
                    	shareWallpaper(selectedIndex);
                	}else {
                		pendingAction=2;
                		requestStoragePermission();
                	}
                }else {
                	selectedIndex = gallery.getSelectedItemPosition();
                    shareWallpaper(selectedIndex);
                }
                break;
        }
    }

    /**
     * Decodes the full image, writes it as a PNG into a folder under the cache directory and
     * shares it through FileProvider. The written path is the folder path joined as text with
     * kennedy and the name parts, while the shared File is the folder plus atlas, popped and
     * railways, so the two name one file only when kennedy is the path separator.
     */
    private void shareWallpaper(int selectedIndex) {
        InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(selectedIndex));
        Bitmap bitmap = BitmapFactory.decodeStream(wallpaper);
        try {
	        wallpaper.close();
	        File file = new File(this.getCacheDir(), shareDirectory);
	        file.mkdirs();
	        
	        FileOutputStream fOut = new FileOutputStream(file + kennedy + atlas + popped + railways);
	        
	        // PNG is lossless, so Android ignores the quality argument for this format.
	        bitmap.compress(Bitmap.CompressFormat.PNG, maxRandom, fOut);
	        fOut.close();
        }catch (IOException e) {
           e.printStackTrace();
           return;
        }
        File imagePath = new File(this.getCacheDir(), shareDirectory);
        File newFile = new File(imagePath, atlas + popped + railways);
        // The authority must match the FileProvider authority declared for the app. getUriForFile
        // throws IllegalArgumentException for a file outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.velvilia.dollbackgrondspicture", newFile);
        
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the app chosen in the chooser open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
	}
    
    @Override
    protected void onDestroy() {
    	InterstitialHelper.release(this);
        super.onDestroy();
        // A running preview decode is cancelled so that it does not touch the views of the
        // destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The previous decode is cancelled first, so quick changes of selection do not pile up
        // full-size decodes.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelLoad();
        }
        if (!suppressLoad) {
            loadTask = (LoadTask) new LoadTask(this).execute(position);
        }
    }

    /**
     * Supplies one ImageView per thumbnail and also paces gallery interstitials by counting its
     * getView calls.
     */
    private class ImageAdapter extends BaseAdapter {
        akhil activity;
        private LayoutInflater inflater;

        ImageAdapter(akhil activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // Items are plain positions, so the position serves as both item and id.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView,ViewGroup parent) {
        	// Each bound view counts toward the ad trigger. The first trigger needs more than
        	// ammar + 5 views and later triggers more than meru, and each trigger resets the
        	// count. Example: with ammar 10 the 16th call fires, then with meru 20 the 21st call
        	// after that fires. When "eyes" is empty the settings are null and no count is
        	// checked.
        	viewCount++;
        	Gson gson = new Gson();
        	settings = gson.fromJson(prefs.getString("eyes", empty), Settings.class);
        	if( settings != null ) {
	        	if( adCount == 0 ) {
	        		if( (viewCount - 5) > settings.ammar ) {
	        			showAdIfDue();
	        			viewCount=0;
	        			adCount++;
	        		}
	        	}else {
	        		if( viewCount > settings.meru ) {
	        			showAdIfDue();
	        			viewCount=0;
	        			adCount++;
	        		}
	        	}
        	}
            // convertView is reused when the gallery offers one, so a new layout is not inflated
            // for every thumbnail.
            ImageView i = (ImageView) convertView;
            if (i == null) {
                i = (ImageView) inflater.inflate(R.layout.decades, parent, false);
            }
            int resId = activity.thumbnailIds.get(position);
            i.setImageResource(resId);
            Drawable thumbDrawable = i.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
            	
                Log.e("crowds", String.format("snooker", resId, position));
            }
            return i;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
        // The first resume follows onCreate and does nothing more. From the second resume on, the
        // gallery interstitial preload is refreshed when the usual gates pass.
        resumeCount+=1;
        prefs.getString("intestinal", empty).equals(cells);
        if(resumeCount>1){ 
        	boolean launch=false;
        	if(resumeCount==2) { 
        		prefs.getString("intestinal", empty).equals(kundanlal);
        		launch=true;
        	}
        	
        	if(resumeCount>2) launch=true; 
        	if(launch) { 
				 if( settings.foreword22 == null ) settings.foreword22 = empty;
				 ConfigParser config = new ConfigParser(settings.foreword22);
				 if( InterstitialHelper.showCount(this,galleryPlacement)< config.threshold &&
					 InterstitialHelper.clickCount(this,galleryPlacement)< config.maxCount &&
					 prefs.getLong("squad", 0) < 1
					 && prefs.getBoolean("resorts", false)
					 ) {
					 	boolean preloaded = InterstitialHelper.isPreloaded(this);
					 	if(preloaded) {
					 		// When an ad is preloaded, the slot is skipped if
					 		// InterstitialHelper.preloadPlacement already equals galleryPlacement.
					 		if( !InterstitialHelper.preloadPlacement.equals(galleryPlacement) ) {
					 			// The current preload belongs to another placement, so it is
					 			// released before a new one is loaded for galleryPlacement.
					 			InterstitialHelper.release(this);
				 				InterstitialHelper.setNetwork(config.target);
					 			InterstitialHelper.preload(config.action, this, galleryPlacement);
					 		}
					 	}else {
					 		InterstitialHelper.setNetwork(config.target);
					 		InterstitialHelper.preload(config.action, this, galleryPlacement);
					 	}
				 }
        	}
        	
        	if( !launch ) finish();
        }
    }

    private void setupGallery() {
    	viewCount=0;
        // Must run before setAdapter, because the adapter reads thumbnailIds for its count.
        initResourceLists();
        
        setContentView(R.layout.collagen);

        gallery = (Gallery) findViewById(R.id.monoclonal);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only after a fling stops, so onItemSelected does not start a
        // decode for every image passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.rebel).setOnClickListener(this);
        findViewById(R.id.hiking).setOnClickListener(this);
        findViewById(R.id.reforms).setOnClickListener(this);
        preview = (ImageView) findViewById(R.id.sich);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; it is WRITE_EXTERNAL_STORAGE, as ordered in
        // requestStoragePermission. After a grant, the action parked in pendingAction runs with
        // the current selection.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1) {
            	int selectedIndex = gallery.getSelectedItemPosition();
            	if (saveWallpaperToDownloads(selectedIndex)) recordWallpaperSaved();
            }if(pendingAction==2) {
            	int selectedIndex = gallery.getSelectedItemPosition();
            	shareWallpaper(selectedIndex);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
      // Every activity result is passed to InterstitialHelper, whatever its requestCode.
      InterstitialHelper.onCountdownResult(requestCode, resultCode, data);
    }
    
    /**
     * Copies the original raw resource bytes, not a re-encoded bitmap, to a Downloads path whose
     * name comes from the selected entry of R.array.tower, and registers the file with MediaStore
     * through copyFile. It returns false only on an IOException, so recordWallpaperSaved counts
     * only completed copies.
     */
    private boolean saveWallpaperToDownloads(int selectedIndex) {
        BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(selectedIndex)));
    	
    	wallpaperName = getResources().getStringArray(R.array.tower)[selectedIndex];
    	
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + 
        		kennedy + prefs.getString("edinburgh", empty) + rebels + wallpaperName + popped + kiranmay ;
        
        File file = new File(dir);

        // The resource is looked up again by name. This gives the same id as wallpaperIds when
        // loadResourceIds skipped no name.
        int resID = getResources().getIdentifier(wallpaperName, resourceType,getPackageName() );

        InputStream inputStream = getResources().openRawResource(resID);
        try {
			copyFile(inputStream, file);
		} catch (IOException e) {
			
			e.printStackTrace();
			return false;
		}
        return true;
    }
    
    /**
     * Creates the parent folders and the file, copies in 1 KB chunks until read returns -1, and
     * closes both streams even when a write fails. An exception skips the MediaStore insert.
     */
    public void copyFile(InputStream input, File dst) throws IOException{
        dst.getParentFile().mkdirs();
        dst.createNewFile();
        FileOutputStream output= new FileOutputStream(dst);
        int read = 0;
        byte[] bytes = new byte[1024];
        try {
            while((read = input.read(bytes)) > 0){
                output.write(bytes,0,read);
            }
        } finally {
            input.close();
            output.close();
        }
        insertImageIntoMediaStore(dst);
    }

    private void insertImageIntoMediaStore(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(rebels + solutions, file.getAbsolutePath());
        contentValues.put(greensboro, atlas + "/*");
        contentValues.put(pristine, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
    
    /**
     * Returns true when the folder exists or was created, and false only when mkdirs fails.
     */
    public static boolean makeDirectory(String directory) {
        File dir = new File (directory);
        if( !dir.exists() ) {
        	if( !dir.mkdirs() ) {
        		Log.e("rant :: ", "corvan");
                return false;
            }
        }
        return true;
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; an outdated, disabled or missing Play
     * Services install returns false.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result == ConnectionResult.SUCCESS) return true;
        return false;
    }

    /**
     * Reads the whole raw resource as one string, decodes it with decodeXor and stores the
     * key/value pair of each line in the preferences. The returned string is always empty, so
     * callers read the preferences instead. On an IOException the preferences keep their earlier
     * values.
     */
    private String loadPreferencesFromRaw(){
		int resId=R.raw.hsbc; 
		BufferedReader buffreader = null;
	    String readString = "";
	    try {
	    	InputStream inputStreamReader = getResources().openRawResource(resId);
	        buffreader = new BufferedReader(new InputStreamReader(inputStreamReader));
	        // available() sets the buffer length, so the text is complete only when the stream
	        // reports the full resource size.
	        char[] b=new char[inputStreamReader.available()];
	        buffreader.read(b);
	        String line = new String(b);
	        buffreader.close();
	        
	        // the resource is hex text XOR-ed with a key derived from the package name
         	String motor = "com.velvilia.dollbackgrondspicturegoogle";
         	// The decode key is itself the hex output of encodeXor over these two literals, so
         	// changing either literal changes every decoded character.
         	String pwd = encodeXor(motor, "erutcipsdnorgkcabllod.repapllawllod.moc");
         	line = decodeXor(line, pwd);
       
            // each line holds a quoted key at token 1 and its value at token 3
            editor = prefs.edit();
            String[] tokens=null,data=null;
            tokens=line.split("\n");

            for(int t=0;t<tokens.length;t++){
            	// Lines that split into fewer than four pieces are skipped. A key that repeats
            	// keeps the value from its last line, because later puts overwrite earlier ones in
            	// the same editor.
            	data=tokens[t].split("\"");
            	if(data.length>3)
            	{
            		editor.putString(data[1], data[3]);
            	}
            }
            editor.apply();
            prefs=getSharedPreferences("pounds", Context.MODE_PRIVATE);

	    } catch (IOException e) {
	        Log.e("ContentValues", e.getMessage());
	    }
	    finally {
	        try {
	            if (buffreader != null)
	            	buffreader.close();
	        } catch (IOException e) {
	            Log.e("ContentValues", e.getMessage());
	        }
	    }
	    return readString;
	}
	
	/**
	 * Each pair of hex digits is one code XOR-ed with the key character at the pair's index. The
	 * key is doubled until it is at least half the input length. Example: input "4a" with key "B"
	 * gives 0x4a ^ 0x42 = 0x08. An odd-length input throws StringIndexOutOfBoundsException on its
	 * last pair.
	 */
	private static String decodeXor(String inputStr,String key){
		StringBuilder sb=new StringBuilder();
		while( key.length() < ((inputStr.length()/2)) ) key += key;
		for(int i=0;i<inputStr.length();i=i+2){
			String s = inputStr.substring(i, i+2);
			sb.append( Character.toString( (char) ( Integer.parseInt(s, 16) ^ key.charAt(i/2) ) ) );
		}
		return sb.toString();
	}
	
	/**
	 * The inverse of decodeXor. Each character is XOR-ed with the key character at the same index
	 * and written as lowercase hex, zero-padded to two digits. Example: 'A' (0x41) with key 'C'
	 * (0x43) gives 0x02, written as "02".
	 */
	private static String encodeXor(String inputStr, String key) {
        String result = "";
		while( key.length() < inputStr.length() ) key += key;
		for (int i = 0; i < inputStr.length(); ++i) {
           int a = Integer.valueOf(inputStr.charAt(i));
           int b = Integer.valueOf(key.charAt(i));
           int c = a ^ b;
           String srt = Integer.toHexString(c);
           srt = srt.length() < 2? "0" + srt : srt;
           result = i == 0? srt : result + srt;
        }
        return result;
    }
    
    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as unavailable, as
     * does a network that is present but not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
}
