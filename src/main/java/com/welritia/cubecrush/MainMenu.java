/*
 * Runs the main menu. On creation it records in C.isLarge whether the screen is extra large,
 * builds the shared audio and bitmap state through Music_Manager and Bitmap_Manager, applies the
 * stored mute setting, counts the launch for ads and may load an interstitial. Mode buttons store
 * the chosen game mode with Preference_Manager and open the secondary menu, while Endless, Help
 * and Remove open their own screens by action string. Each resume restarts the menu music unless
 * muted and counts visits in preferences, opening the rating screen on the fifth. LevelUp also
 * calls Google_Analytics.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainMenu extends Activity implements OnClickListener {

	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	ImageButton ClassicBtn;
	ImageButton ClearallBtn;
	ImageButton TimedBtn;
	ImageButton EndlessBtn;
	ImageButton HelpButton;
	ImageButton removeAds;
	ImageButton Mute_Button;
	FrameLayout parentContainer;

	PowerManager pm;
	WakeLock wl;

	Intent myIntent;
	int counter;
	/**
	 * Holds the stored mute setting as read in onCreate; the volume button does not update this
	 * field.
	 */
	boolean Mute = false;

	static SharedPreferences.Editor prefEditor;
	SharedPreferences preferences;
	String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	Music_Manager MUSIC;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainmenu);
		setScreenSize();
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		// The lock is reference-counted by default, so each acquire needs one release. onResume
		// acquires only when the lock is not held, which keeps the count at one against onPause's
		// release.
		wl.acquire();

		// Only the constructor's effect is used. It fills Music_Manager's static players and sound
		// pool, which the static calls below need.
		new Music_Manager(this);

		preferences = getSharedPreferences("myGamePreferences",Activity.MODE_PRIVATE);
		prefEditor = preferences.edit();

		new Bitmap_Manager(this);

		ClassicBtn = (ImageButton) findViewById(R.id.Classic_Button);
		ClassicBtn.getBackground().setAlpha(0);

		ClearallBtn = (ImageButton) findViewById(R.id.Clearall_Button);
		ClearallBtn.getBackground().setAlpha(0);

		TimedBtn = (ImageButton) findViewById(R.id.Timed_Button);
		TimedBtn.getBackground().setAlpha(0);

		EndlessBtn = (ImageButton) findViewById(R.id.Endless_Button);
		EndlessBtn.getBackground().setAlpha(0);

		HelpButton = (ImageButton) findViewById(R.id.Help_Button);
		HelpButton.getBackground().setAlpha(0);

		removeAds = (ImageButton) findViewById(R.id.Remove_Button);
		removeAds.getBackground().setAlpha(0);

		parentContainer = (FrameLayout) findViewById(R.id.mainContainer);

		Mute_Button = (ImageButton) findViewById(R.id.volume_Button);
		Mute_Button.getBackground().setAlpha(0);

		ClassicBtn.setOnClickListener(this);
		ClearallBtn.setOnClickListener(this);
		TimedBtn.setOnClickListener(this);
		EndlessBtn.setOnClickListener(this);
		HelpButton.setOnClickListener(this);
		removeAds.setOnClickListener(this);

		// Hidden here and again at the start of every onResume, so no path in this class ever
		// shows the button.
		removeAds.setVisibility(View.GONE);

		if (!Preference_Manager.getMute()) {

			Mute = false;
			Mute_Button.setImageResource(R.drawable.volume_selector);
			Music_Manager.startMediaPlayer();

		}

		else {

			Mute = true;
			Mute_Button.setImageResource(R.drawable.mute_selector);
		}
		// Must be set before the startMediaPlayer call below, which checks this flag and so stays
		// silent when muted.
		Music_Manager.Mute = Mute;

		Mute_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Google_Analytics("Button", "Click", "MainMenu Volume Button");
				// The toggle reads and writes the stored preference, and Mute_Task or sound_Task
				// update Music_Manager.Mute to match.
				if (!Preference_Manager.getMute()) {
					Preference_Manager.setMute(true);

					Mute_Button.setImageResource(R.drawable.mute_selector);
					Music_Manager.Mute_Task();

				}

				else {
					Preference_Manager.setMute(false);

					Music_Manager.sound_Task();
					Mute_Button.setImageResource(R.drawable.volume_selector);

				}

			}
		});

		Music_Manager.startMediaPlayer();
		// Counts every creation of this screen. loadAdvertisement compares the new value, so the
		// sixth creation is the first that can show an ad.
		Preference_Manager.putad(Preference_Manager.getad() + 1);

		if (!Preference_Manager.isFull()) {
			System.out.println("add load1");
			loadAdvertisement();
		}

	}

	protected void onPause() {

		super.onPause();
		Music_Manager.stopMediaPlayer();
		wl.release();

	}

	/**
	 * Every event is tagged with this class's name as its screen name, including events sent from
	 * LevelUp; the event value is left null.
	 */
	public void Google_Analytics(String Category, String action, String label) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);

		easyTracker.set(Fields.SCREEN_NAME, MainMenu.class.getName());

		easyTracker.send(MapBuilder.createEvent(Category, action, label,
				null).build());
	}

	@Override
	protected void onStart() {

		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	public void setScreenSize() {
		// Masking keeps only the size bits of screenLayout. A size that matches none of the cases,
		// such as undefined, leaves C.isLarge unchanged.
		int ScreenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (ScreenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			C.isLarge = false;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			C.isLarge = true;
			break;
		}
	}

	@Override
	protected void onResume() {
		removeAds.setVisibility(View.GONE);
		super.onResume();
		if (Preference_Manager.getRemove()) {
			removeAds.setVisibility(View.GONE);
		}

		if(!Preference_Manager.getMute())
			Music_Manager.startMediaPlayer();
		// onCreate already holds the lock on the first resume.
		if (!wl.isHeld())
			wl.acquire();

		// RATE US DIALOG
		counter = preferences.getInt("COUNTER", 0);
		// The pre-increment stores the new count, so the first resume saves 1; commit writes
		// synchronously.
		prefEditor.putInt("COUNTER", ++counter).commit();

		// An equality test, so the rating screen opens exactly once, on the fifth resume; the
		// counter keeps growing after that.
		if (counter == 5) {

			Intent RateIntent = new Intent("com.welritia.cubecrush.RateApp");
			startActivity(RateIntent);

		}

	}

	protected void onDestroy() {
		super.onDestroy();
		System.out.println("Musicmanager released");
		// Bitmap_Manager.recycle and Music_Manager.release pair with the constructors called in
		// onCreate.
		Bitmap_Manager.recycle();
		Music_Manager.release();
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
		Music_Manager.stopMediaPlayer();

	}

	@Override
	public void onClick(View v) {

		Music_Manager.play_button();

		// Default target for Classic, Clearall and Timed; the other cases replace it.
		myIntent = new Intent("com.welritia.cubecrush.Secondary_Menu");

		switch (v.getId()) {

		case R.id.Classic_Button:

			Google_Analytics("Button", "Click", "MainMenu Classic Button");
			Preference_Manager.setGameMode(C.CLASSIC);

			break;

		case R.id.Clearall_Button:

			Google_Analytics("Button", "Click", "MainMenu Challenge Button");
			Preference_Manager.setGameMode(C.CLEARALL);

			break;

		case R.id.Timed_Button:

			Google_Analytics("Button", "Click", "MainMenu Timed Button");
			Preference_Manager.setGameMode(C.TIMED);

			break;
		case R.id.Endless_Button:

			Google_Analytics("Button", "Click", "MainMenu EndLess Button");
			Preference_Manager.setGameMode(C.ENDLESS);
			// Endless starts from a stored score of 0 at level 0.
			Preference_Manager.putScore(0L, 0);
			myIntent = new Intent("com.welritia.cubecrush.Endless_Home");
			break;

		case R.id.Help_Button:

			Google_Analytics("Button", "Click", "MainMenu Help Button");
			myIntent = new Intent("com.welritia.cubecrush.Help");
			break;

		case R.id.Remove_Button:

			Google_Analytics("Button", "Click", "MainMenu RemoveAd Button");
			myIntent = new Intent("com.welritia.cubecrush.Remove_Adds");
			break;

		}

		startActivity(myIntent);

	}

	// Shows an interstitial after more than five launches, in three out of four cases
	void loadAdvertisement() {
		System.out.println("load ad");
		Random rand = new Random();
		int no = rand.nextInt(4);
		int adcnt = Preference_Manager.getad();
		System.out.println("adcount:" + adcnt);

		// For example, getad 6 with no = 1 loads the ad, while getad 6 with no = 2, or getad 5
		// with any value, does not.
		if (adcnt > 5) {
			switch (no) {

			case 0:
			case 1:
			case 3:
				initAdMob();
				break;

			case 2:
				break;
			}
		}
	}

	void initAdMob() {

		interstitial = new InterstitialAd(MainMenu.this);
		interstitial.setAdUnitId(adId);
		AdRequest adrequest = new AdRequest.Builder().build();
		interstitial.loadAd(adrequest);
		interstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitial.isLoaded())
					interstitial.show();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

	}

	private InterstitialAd interstitial;

}
