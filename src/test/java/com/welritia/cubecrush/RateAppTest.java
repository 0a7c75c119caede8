/*
 * Checks the rate prompt. MainMenu, opened from the launcher intent, starts nothing on its first
 * four resumes and starts the prompt on the fifth. Rate Now opens the store page and closes the
 * prompt. The two dismiss buttons each write their own value to the stored counter.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class RateAppTest {

	@Test
	public void fifthMenuResumeAsksAndRateNowOpensTheStorePage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<? extends Activity> main = Start
				.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// setup in open already counts as the first resume. Each pass checks that nothing was
		// started, then pauses and resumes to count the next, so the fifth resume happens in the
		// last pass.
		for (int resume = 1; resume < 5; resume++) {
			assertNull(shadowOf(main.get()).getNextStartedActivity());
			main.pause().resume();
		}
		// getNextStartedActivity takes the intent off the queue, so it is read once and handed
		// straight to bringUp.
		Activity rate = Start.bringUp(shadowOf(main.get()).getNextStartedActivity());

		Intent store = Taps.click(rate, R.id.RateNowButton);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welritia.cubecrush", store.getDataString());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void notNowStartsTheCountAgainAndNeverStopsIt() throws Exception {
		Intent prompt = new Intent("com.welritia.cubecrush.RateApp");
		SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("myGamePreferences", 0);
		// Seeded with 5 so that a reset to 0 can be seen.
		counter.edit().putInt("COUNTER", 5).commit();

		Taps.click(Start.bringUp(prompt), R.id.rateCloseButton);
		// The default of -1 tells an unwritten key apart from a written 0.
		assertEquals(0, counter.getInt("COUNTER", -1));
		Taps.click(Start.bringUp(prompt), R.id.NeverButton);
		// Never writes 30 over the 0 left by Not Now.
		assertEquals(30, counter.getInt("COUNTER", -1));
	}
}
