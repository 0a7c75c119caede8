package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Help screen whose picture follows the game mode. The close button finishes it.
 */
public class classicHelp extends Activity implements View.OnClickListener {

	Button close;
	Intent myIntent = null;
	ImageView background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classichelp);

		close = (Button) findViewById(R.id.close);

		background = (ImageView) findViewById(R.id.imageView1);
		// help image depends on the game mode
		switch (Preference_Manager.getGameMode()) {
		case C.CLASSIC:
			background.setImageResource(R.drawable.classichelp);
			break;
		case C.CLEARALL:
			background.setImageResource(R.drawable.challengehelp);
			break;
		case C.TIMED:
			background.setImageResource(R.drawable.timedhelp);
			break;
		}

		// Modes other than Classic, Challenge and Timed keep the image set by the layout.
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
			System.gc();
		}
	}
}
