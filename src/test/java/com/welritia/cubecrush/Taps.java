package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

/** A player's taps for the screen tests: MainMenu from the launcher, clicks, what they start. */
final class Taps {

	static Activity menu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return Start.bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Clicks the view and returns the intent the screen started, or null. */
	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The intent has the action and the manifest has a screen for it. */
	static void opens(String action, Intent started) {
		assertEquals(action, started.getAction());
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
	}

	static int picture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
