/*
 * Shows the menu for the chosen game mode, from which the player can start a new game, continue a
 * saved one, go back, or open store pages for two other apps. onCreate links every clickable view
 * to onClick and fills the mode intents, indexed by mode number. It also dims Continue when the
 * saved level is 0 and picks a logo for the mode. A full wake lock is taken in onCreate, released
 * in onPause and taken again in onResume, so the screen stays lit only while this menu is in
 * front. Unless the full-version flag is set, an interstitial ad may be loaded and shown as soon
 * as it arrives.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Secondary_Menu extends Activity implements View.OnClickListener{

	/**
	 * Indexed by Preference_Manager.gamemode in onClick; onCreate fills only slots 1 to 5.
	 */
	Intent []myIntent = new Intent[6];
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	ImageButton Play_btn;
	ImageButton Continue_btn;
	ImageButton Back_btn;
	ImageView iView;
	LinearLayout shooting;
	LinearLayout cwp_layout;
	FrameLayout parentContainer;
	MainMenu main;
	
	Typeface typeface;
	TextView label1;
	TextView label2;
	TextView label3;
	TextView label4;
	
	private InterstitialAd interstitial;
	String MY_AD_UNIT_ID= "ca-app-pub-0000000000000000/0000000000";	
	String adId = "ca-app-pub-0000000000000000/1111111111";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondmenu);	
		
		
	    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    // FULL_WAKE_LOCK keeps the screen on at full brightness for as long as the lock is held.
	    wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good"); 
	    wakeLock.acquire();
	    
		iView = (ImageView) findViewById(R.id.modeLogo);
		Play_btn = (ImageButton)findViewById(R.id.NewGame_Button);
		// Alpha 0 on the background drawable hides the button frame, so only the button image
		// shows.
		Play_btn.getBackground().setAlpha(0); 
		Continue_btn = (ImageButton)findViewById(R.id.Continue_Button);
		Continue_btn.getBackground().setAlpha(0); 
		Back_btn = (ImageButton)findViewById(R.id.Back_Button);
		Back_btn.getBackground().setAlpha(0); 
		parentContainer = (FrameLayout)findViewById(R.id.mainContainer);
		// The MainMenu instance is created with new rather than started as an activity, and here
		// it is used only to call Google_Analytics.
		main = new MainMenu();
		//Textview
		label1 = (TextView)findViewById(R.id.textView1);
		label2 = (TextView)findViewById(R.id.textView2);
		label3 = (TextView)findViewById(R.id.TextView01);
		label4 = (TextView)findViewById(R.id.TextView02);
		
		typeface = Typeface.createFromAsset(this.getAssets(), "text.ttf");
		label1.setTypeface(typeface);
		label2.setTypeface(typeface);
		label3.setTypeface(typeface);
		label4.setTypeface(typeface);
		
		
		//Linear layout
		shooting = (LinearLayout)findViewById(R.id.shooting);
		shooting.setOnClickListener(this);
		
		cwp_layout = (LinearLayout)findViewById(R.id.cwp_layout);
		cwp_layout.setOnClickListener(this);
		
		Play_btn.setOnClickListener(this);
		Continue_btn.setOnClickListener(this);
		Back_btn.setOnClickListener(this);
		
		//GameMode Intent
		myIntent[1] = new Intent("com.welritia.cubecrush.Classic_home");
		// Each intent names an action string, so the target activity must declare that action in
		// an intent filter for startActivity to find it.
		myIntent[2] = new Intent("com.welritia.cubecrush.ClearAll_Home");
		myIntent[3] = new Intent("com.welritia.cubecrush.Filled_Home");
		myIntent[4] = new Intent("com.welritia.cubecrush.Timed_Home");
		myIntent[5] = new Intent("com.welritia.cubecrush.Endless_Home");
		
		//Check level if its Zero then disable Continue button 
		if(Preference_Manager.getLevel() == 0){
			Continue_btn.setEnabled(false);
			// Marking the button as pressed and lowering its alpha gives the disabled Continue
			// button a greyed look.
			Continue_btn.setPressed(true);
			Continue_btn.setAlpha(80);
		}
		
		// Any other mode keeps the logo set in the layout.
		if(Preference_Manager.getGameMode() == C.CLEARALL)
			iView.setImageResource(R.drawable.challenge_logo);
		else if(Preference_Manager.getGameMode() == C.TIMED)
			iView.setImageResource(R.drawable.timedlogo);
		else if(Preference_Manager.getGameMode() == C.ENDLESS)
			iView.setImageResource(R.drawable.endlesslogo);
		
		//here no advertisement shown when its already paid version
		if (!Preference_Manager.isFull()) 
		{			
			loadAdvertisement();
		}
	}
	
	
	//For Analytics
	protected void onStart() {
		super.onStart();
		// activityStart and activityStop are paired with onStart and onStop so that time on this
		// screen is tracked.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	protected void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onClick(View v) 
	{		
		// The click sound plays for every click, including the two store links.
		Music_Manager.play_button();
		
		switch(v.getId())
		{
			case R.id.NewGame_Button:	//NEW GAME BUTTON
				main.Google_Analytics("Button", "Click", "SecondaryMenu NewGame Button");	
				// New Game sets C.newTick to true and resets the stored score with putScore(0, 0),
				// while Continue sets C.newTick to false and keeps the stored score.
				C.newTick = true; 
				Preference_Manager.putScore(0, 0);
				startActivity(myIntent[Preference_Manager.gamemode]);
				// Finishing removes this menu from the back stack, so pressing Back in the game
				// does not return here.
				finish();
				System.gc();
				break;
			case R.id.Continue_Button:		//CONTINUE SAVED GAME BUTTON
				main.Google_Analytics("Button", "Click", "SecondaryMenu Continue Button");	
				C.newTick = false;
				startActivity(myIntent[Preference_Manager.gamemode]);
				finish();
				System.gc();
				break;
			case R.id.Back_Button:

				main.Google_Analytics("Button", "Click", "SecondaryMenu Back Button");	
				C.newTick = false;
				finish();
				System.gc();
				break;
				
				//ShootingWithPal
			case R.id.shooting:
				main.Google_Analytics("Button", "Click", "SecondaryMenu ShootingWithPal Button");	
				StartConnection("https://play.google.com/store/apps/details?id=com.example.shootingwithpals");
				break;
			case R.id.cwp_layout:
				main.Google_Analytics("Button", "Click", "SecondaryMenu CrushingWithPal Button");	
				StartConnection("https://play.google.com/store/apps/details?id=com.example.crushingwithpals");
				break;
		
		}
		
	}
	private void StartConnection(String url)
	{
		// The parsed URL goes out as an ACTION_VIEW intent, and the system picks an app that can
		// open it.
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Music stops and the wake lock is released whenever the menu leaves the foreground.
		Music_Manager.stopMediaPlayer();
		wakeLock.release();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		Music_Manager.startMediaPlayer();		
		// onCreate already holds the lock on first resume
		if (!wakeLock.isHeld())
			wakeLock.acquire();		
	}
	
	void loadAdvertisement(){
		Random rand = new Random();
		// nextInt(3) returns 0, 1 or 2, so an ad is requested on about one in three creations of
		// this screen.
		int randNum = rand.nextInt(3);	
		
		if(randNum == 1){
			initAdMob();
		}
	}
	
	void initAdMob(){
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(Secondary_Menu.this);
	    interstitial.setAdUnitId(adId);	   
	    // Create ad request.
	   AdRequest adRequest = new AdRequest.Builder().build();
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);   
	    // The listener shows the ad as soon as it finishes loading, so it appears over the menu
	    // without any user action.
	    interstitial.setAdListener(new ToastAdListener(this)
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				if (interstitial.isLoaded())
				{
					interstitial.show();
				} 
			
			}

			public void onAdFailedToLoad(int error)
			{
				super.onAdFailedToLoad(error);
			}
		});
	
	}
}
