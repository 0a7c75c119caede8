/*
 * Shows a static help screen with a close button and keeps the screen awake and the music playing
 * while it is in front. The wake lock taken in onCreate is reference-counted. onResume acquires it
 * only when it is not held and onPause releases it, so there is at most one hold at a time. Unless
 * the full version is set, an interstitial may be loaded and shown when it arrives.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Help extends Activity implements View.OnClickListener {

	int ScreenCounter = 0;
	ImageButton CloseButton;
	PowerManager pm;
	PowerManager.WakeLock wl;
	String adId =  "ca-app-pub-0000000000000000/1111111111";
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help_screen);

		// Screen Will not go off
		pm = (PowerManager) getSystemService(POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		wl.acquire();

		CloseButton = (ImageButton)findViewById(R.id.CloseHelpButton);
		CloseButton.getBackground().setAlpha(0);
		CloseButton.setOnClickListener(this);

		if(!Preference_Manager.isFull())
		      loadAdvertisement();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
		Music_Manager.startMediaPlayer();
		// After onCreate the lock is already held, so this skips a second acquire that a
		// reference-counted lock would need two releases to undo.
		if(!wl.isHeld())
			wl.acquire();
	}
	@Override
	protected void onPause(){
		super.onPause();
		Music_Manager.stopMediaPlayer();
		wl.release();
	}
	@Override
	public void onClick(View v) {
		// The click sound plays for any click, before the id is checked.
		Music_Manager.play_button();
		 
		switch(v.getId()){
		case R.id.CloseHelpButton:
			finish();
			System.gc();
			break;
		}

	}
	 void loadAdvertisement()
	  {
		  Random random = new Random();
	      // nextInt(4) gives 0 to 3, and an ad is requested unless it is 2, three times in four.
	      int a = random.nextInt(4);
          if(a != 2)
			      initAdMob();
			
	  }
	 /**
	  * GOOGLE ADMOB FUNCTION CALL FROM HERE 
	  */
	     void initAdMob(){
		   interstitial = new InterstitialAd(this);
	       interstitial.setAdUnitId(adId);
	       AdRequest adRequest = new AdRequest.Builder().build();
		   interstitial.loadAd(adRequest);
		   interstitial.setAdListener(new ToastAdListener(this)
		     {
		   	
			   /**
		        * Called when an ad is loaded.
		        */
		       @Override
		       public void onAdLoaded()
		    	{
		    		super.onAdLoaded();
		    		 // Shows the interstitial over the help screen as soon as it has loaded.
		    		 if (interstitial.isLoaded()) {
		           interstitial.show();
		       }
		    	}
		       /**
		        * Called when an ad request failed.  
		        */
		       @Override
		       public void onAdFailedToLoad(int error){
		    	   super.onAdFailedToLoad(error);
		    	   
		       }
	    });
	}
}
