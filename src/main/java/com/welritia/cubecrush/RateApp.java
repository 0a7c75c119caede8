/*
 * A prompt offering to rate the app now, later or never. Each button reports a click through
 * MainMenu.Google_Analytics and then either opens the store page or writes an int under COUNTER in
 * the myGamePreferences file, and closes. onStart and onStop pair the EasyTracker start and stop
 * calls with the activity's visible lifetime.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;

public class RateApp extends Activity implements View.OnClickListener 
{
	ImageButton NotNowButton,NeverButton,RateButton;
	MainMenu main;
	SharedPreferences  preferences;
	SharedPreferences.Editor prefEditor;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
	   
		setContentView(R.layout.rateapp);	
		
		// This instance is created here only so its Google_Analytics method can be called from the
		// click handlers.
		main = new MainMenu();
	    
		RateButton = (ImageButton)findViewById(R.id.RateNowButton);
		RateButton.getBackground().setAlpha(0);
		
		NotNowButton = (ImageButton)findViewById(R.id.rateCloseButton);
		NotNowButton.getBackground().setAlpha(0);
		
		NeverButton = (ImageButton)findViewById(R.id.NeverButton);
		NeverButton.getBackground().setAlpha(0);
		
		
		preferences = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		prefEditor = preferences.edit();
		
		RateButton.setOnClickListener(this);
		NotNowButton.setOnClickListener(this);
		NeverButton.setOnClickListener(this);
		
		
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
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.RateNowButton:
		{
			main.Google_Analytics("Button", "Click","RateApp RateNow Button");
			// ACTION_VIEW on a market: URI hands the store page to whichever installed app handles
			// that scheme.
			Intent i = new Intent(Intent.ACTION_VIEW);             
			i.setData(Uri.parse("market://details?id=com.welritia.cubecrush"));
			RateApp.this.startActivity(i);
			this.finish();
			System.gc();
		}
		break;
		
		
		case R.id.rateCloseButton:
		{
			main.Google_Analytics("Button", "Click","RateApp Close Button");
			// Not Now resets COUNTER to 0, and commit writes it before the screen closes.
			prefEditor.putInt("COUNTER",0).commit();
			this.finish();
			System.gc();
		}
		break;
		
		case R.id.NeverButton:
		{
			main.Google_Analytics("Button", "Click","RateApp Never Button");
			// Never stores 30 under the same COUNTER key that Not Now sets to 0.
			prefEditor.putInt("COUNTER",30).commit();
			this.finish();
			System.gc();
		}
		break;	
	    }		
   }
}
