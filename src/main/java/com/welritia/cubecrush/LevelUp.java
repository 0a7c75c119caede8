/*
 * Shows the end-of-level screen. It reads the Level and Score extras from the launching intent,
 * appends the score to the total label and saves both through Preference_Manager.putScore. It may
 * show an interstitial ad when Preference_Manager.isFull() returns false. The Next button sets
 * RESULT_OK and the static C.GONEXT flag before finishing, while Back only finishes. The Facebook
 * button starts authorization; LoginDialogListener then posts a message with the level and score,
 * and FbAPIsAuthListener saves the session through SessionStore. A full wake lock is held while
 * the screen is in the foreground.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welritia.cubecrush.facebook.android.AsyncFacebookRunner;
import com.welritia.cubecrush.facebook.android.DialogError;
import com.welritia.cubecrush.facebook.android.Facebook;
import com.welritia.cubecrush.facebook.android.FacebookError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class LevelUp extends Activity implements OnClickListener {

	FrameLayout BackGround;
	ImageButton NextBtn;
	ImageButton fbutton;
	int mTank;
	long score;
	int level;
	TextView tView;
	MainMenu main;
	AsyncFacebookRunner mAsyncRunner;
	Facebook facebook;
	/**
	 * Permission names requested in FBAuthentication when the user taps the Facebook button.
	 */
	public static final String[] FB_PERMISSIONS = { "email", "publish_stream",
			"read_friendlists" };
	FrameLayout ShootingAds;
	PowerManager pm;
	WakeLock wl;
	Button close;
	String FILENAME = "AndroidSSO_data";
	String APP_ID = "YOUR_FACEBOOK_APP_ID";
	static SharedPreferences preferences;
	static SharedPreferences.Editor prefEditor;
	

	Random rand = new Random();
	String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private InterstitialAd interstitial;

	@Override
	public void onBackPressed() {
		// Finishes without setResult, so the caller receives RESULT_CANCELED and C.GONEXT keeps
		// its value, unlike the Next button path.
		LevelUp.this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView below, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and keyboard backlight on while held.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		// Released in onPause and taken again in onResume; not reference-counted, so the release
		// in onDestroy finds it free.
		wl.setReferenceCounted(false);
		wl.acquire();

		setContentView(R.layout.levelup);
		main = new MainMenu();
		BackGround = (FrameLayout) findViewById(R.id.parentLayout);
		BackGround.setVisibility(View.VISIBLE);
		NextBtn = (ImageButton) findViewById(R.id.NextButton);
		// Alpha 0 hides the button's default background so only its image shows; the same is done
		// for fbutton.
		NextBtn.getBackground().setAlpha(0);
		tView = (TextView) findViewById(R.id.totalscore);

		ShootingAds = (FrameLayout) findViewById(R.id.shootingdAds);
		ShootingAds.setOnClickListener(this);

		fbutton = (ImageButton) findViewById(R.id.fButton);
		fbutton.getBackground().setAlpha(0);
		close = (Button) findViewById(R.id.close);
		close.setOnClickListener(this);
		NextBtn.setOnClickListener(this);
		fbutton.setOnClickListener(this);

		preferences = getSharedPreferences("myGamePreferences",Activity.MODE_PRIVATE);
		prefEditor = preferences.edit();

		// The launching intent must carry extras: without them getExtras returns null and this
		// line throws. A missing key reads as 0.
		level = getIntent().getExtras().getInt("Level");
		score = getIntent().getExtras().getLong("Score");
		// Appends to the label's layout text rather than replacing it, so a score of 1500 adds
		// 1500 after that text.
		tView.setText(tView.getText() + String.valueOf(score));
		System.out.println("Total score=" + score);

		// Saved during creation, so the score is kept even when the user leaves with Back.
		Preference_Manager.putScore(score, level);

		initFacebook();

		if (!Preference_Manager.isFull())
			loadAdvertisement();
	}

	protected void onPause() {
		super.onPause();
		System.out.println("Level up on pause");
		wl.release();

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	protected void onResume() {
		super.onResume();
		System.out.println("Level up on Resume");
		wl.acquire();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.NextButton:
			main.Google_Analytics("Button", "Click", "LevelUp Next Button");
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);

			// Static flag set only on this path, together with RESULT_OK.
			C.GONEXT = true;

			LevelUp.this.finish();

			break;
		case R.id.fButton:
			main.Google_Analytics("Button", "Click",
					"LevelUp Facebook Button");
			FBAuthentication();
			break;
		case R.id.shootingdAds:
			StartConnection("https://play.google.com/store/apps/details?id=com.example.shootingwithpals");
			break;
		case R.id.close:
			// Nothing in this class makes the promo frame visible again.
			ShootingAds.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW; if no app handles it, startActivity
	 * throws ActivityNotFoundException.
	 */
	private void StartConnection(String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}

	private void initFacebook() {

		this.facebook = new Facebook(APP_ID);
		SessionEvents.addAuthListener(new FbAPIsAuthListener());
	}

	private void FBAuthentication() {
		// The outcome arrives in LoginDialogListener, and success leads to postOnFacebook.
		facebook.authorize(this, FB_PERMISSIONS, 0,
				new LoginDialogListener());

	}

	/**
	 * Persists the Facebook session through SessionStore on success; failures are ignored.
	 */
	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

		@Override
		public void onAuthSucceed() {
			SessionStore.save(facebook, getBaseContext());

		}

		@Override
		public void onAuthFail(String error) {
		}
	}

	/**
	 * Turns the login dialog's outcome into SessionEvents calls. On success it reports the login
	 * and then makes the post. Facebook errors, dialog errors and cancellation are all reported as
	 * login errors with a message.
	 */
	private class LoginDialogListener implements
			com.welritia.cubecrush.facebook.android.Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			System.out.println("facebooklogin success.");

			postOnFacebook();

		}

		@Override
		public void onFacebookError(FacebookError e) {
			SessionEvents.onLoginError(e.getMessage());
		}

		@Override
		public void onError(DialogError e) {
			SessionEvents.onLoginError(e.getMessage());
		}

		@Override
		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	/**
	 * 
	 * post on facebook wall
	 */
	private void postOnFacebook() {

		// Two blocking requests run in order, "me" first and then the feed post, and the feed
		// reply overwrites the first. If either request throws, response is null and the failure
		// toast shows.
		String response = null;
		Bundle params = new Bundle();
		params.putString(
				"message",
				"Enjoying world's one of the greatest game Cube Crush with amazing multiple modes, outstanding powers and wonderful animations at level: "
						+ level + "with Score: " + score);
		try {
			response = facebook.request("me");
			response = facebook.request("me/feed", params, "POST");

		} catch (Exception e) {
			response = null;
			e.printStackTrace();
		}
		// Only a null response or the literal string false counts as failure; any other response
		// text shows the success toast.
		if ("false".equals(response) || response == null) {
			Toast.makeText(getApplicationContext(), "Sorry ,Status Not Updated!", Toast.LENGTH_LONG).show();
			System.out.println("some problem is there");
	    
		}

		else {
			Toast.makeText(getApplicationContext(), "Message was successfully posted on your wall", Toast.LENGTH_LONG).show();
			System.out.println("ok");
			System.out.println("adsfa" + response);

		}
	}

	protected void onDestroy() {
		super.onDestroy();
		wl.release();
	}

	// Shows an interstitial in three out of four cases
	void loadAdvertisement() {

		Random rand = new Random();
		// nextInt(4) gives 0 to 3, and only 2 skips the ad.
		int no = rand.nextInt(4);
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

	void initAdMob() {

		// A new interstitial is built on every call; the load starts first and the listener is
		// attached after it.
		interstitial = new InterstitialAd(LevelUp.this);
		interstitial.setAdUnitId(adId);
		AdRequest adrequest = new AdRequest.Builder().build();
		interstitial.loadAd(adrequest);
		interstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the ad as soon as it finishes loading, so it appears over this screen
				// without any user action.
				if (interstitial.isLoaded())
					interstitial.show();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

	}
}
