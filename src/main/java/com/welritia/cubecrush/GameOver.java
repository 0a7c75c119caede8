/*
 * Shows the final score passed in the "Score" extra and offers two ways out. Try again finishes
 * with RESULT_OK for the activity that started this one. The home button stores a reset score
 * through Preference_Manager.putScore(0L, 0) and finishes without a result. Unless the full
 * version is set, an interstitial may be requested and shown as soon as it loads.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class GameOver extends Activity implements View.OnClickListener{

	Intent myIntent[] = new Intent[6];
	ImageView iView;
	ImageButton NextButton;
	ImageButton TryAgain;
	TextView tView;
	long score;
	MainMenu main;
	String adId =  "ca-app-pub-0000000000000000/1111111111";
	private InterstitialAd interstitial;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameover);
		
		
		
		main = new MainMenu();
		
		NextButton = (ImageButton)findViewById(R.id.NextButton);
		// Alpha 0 hides the button backgrounds so that only their images show.
		NextButton.getBackground().setAlpha(0);
		TryAgain = (ImageButton)findViewById(R.id.tryagain);
		TryAgain.getBackground().setAlpha(0);
		tView = (TextView)findViewById(R.id.totalscore);
		
		// getExtras() must not be null, so the starting intent has to carry the "Score" long; the
		// score is appended to whatever text the layout's TextView already holds.
		score = this.getIntent().getExtras().getLong("Score");
		tView.setText(tView.getText() + String.valueOf(score));
		
		iView = (ImageView)findViewById(R.id.imageView1);

		NextButton.setOnClickListener(this);
		TryAgain.setOnClickListener(this);

		myIntent[1] = new Intent("com.welritia.fruitcrush.ClassicHome");
		myIntent[2] = new Intent("com.welritia.fruitcrush.ClearAllHome");
		myIntent[3] = new Intent("com.welritia.fruitcrush.FilledHome");
		myIntent[4] = new Intent("com.welritia.fruitcrush.TimedHome");
		myIntent[5] = new Intent("com.welritia.fruitcrush.EndlessHome");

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
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.tryagain:{
			
			       main.Google_Analytics("Button", "Click", "GameOver TryAgain Button");	
				    Intent data = new Intent();
				    // RESULT_OK reaches the starting activity through its onActivityResult.
				    setResult(RESULT_OK, data);  
					finish();
					System.gc();		
					break;
				}
		case R.id.NextButton:{
			System.out.println("GAME OVER NEXT BUTTON PRESSED");
			main.Google_Analytics("Button", "Click", "GameOver Home Button");
			Preference_Manager.putScore(0L, 0);
			// Finishing without setResult hands RESULT_CANCELED back to the starter.
			this.finish();		
			break;
			}
		}
	}
	void loadAdvertisement()
	{
		Random random = new Random();
	    // nextInt(4) returns 0 to 3, and skipping 2 requests an ad in three cases out of four.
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
	    		 // The interstitial is shown as soon as its load completes, over this screen.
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
