/*
 * A confirmation screen with two image buttons that gives its caller a yes or no answer through
 * the activity result and then closes itself.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Quit_Confirm extends Activity implements View.OnClickListener 
{

	ImageButton yesBtn;
	ImageButton noBtn;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quitconfirm);
		
		yesBtn = (ImageButton)findViewById(R.id.Yes_Button);
		// An alpha of 0 hides the button's background, so only its image shows.
		yesBtn.getBackground().setAlpha(0);
		noBtn = (ImageButton)findViewById(R.id.No_Button);
		noBtn.getBackground().setAlpha(0);
		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.Yes_Button:
		{
			Intent returnIntent = new Intent();
			System.out.println("Yes Button pressed");
	 		// RESULT_OK marks Yes, and the No branch sends RESULT_CANCELED, so the caller's
	 		// onActivityResult can tell the two apart.
	 		setResult(RESULT_OK,returnIntent);
            finish();
            System.gc();
		}
		break;
		
       case R.id.No_Button:
       {
    	   Intent returnIntent = new Intent();
  		setResult(RESULT_CANCELED,returnIntent);
  		finish();//finishing activity
  		System.gc();
       }
       break;
		}
	}
	
}
