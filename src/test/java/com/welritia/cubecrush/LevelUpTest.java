/*
 * Opens LevelUp with a score of 4200 and level 7, as the Challenge screen does with mode 2 stored.
 * The tests check what it stores at once and what Next and Back return and leave in C.GONEXT. They
 * also check that its Facebook button signs in and posts the level and score.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LevelUpTest {

	/** Started by the Challenge screen as a level is won, with the score and the new level. */
	private LevelUp levelUp() throws Exception {
		Taps.menu();
		Preference_Manager.setGameMode(2);
		// GONEXT starts false so that the tests can tell whether Next set it.
		C.GONEXT = false;
		Intent won = new Intent(RuntimeEnvironment.getApplication(), LevelUp.class);
		return (LevelUp) Start.bringUp(won.putExtra("Score", 4200L).putExtra("Level", 7));
	}

	@Test
	public void showsAndStoresTheScoreAndNextPlaysOn() throws Exception {
		LevelUp up = levelUp();
		assertEquals("Score: 4200", up.tView.getText().toString());
		// The score and level are stored as soon as the screen shows, before any button is
		// pressed.
		assertEquals(4200L, Preference_Manager.getScore());
		assertEquals(7, Preference_Manager.getLevel());

		Taps.click(up, R.id.NextButton);
		assertTrue(up.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
		assertTrue(C.GONEXT);
	}

	@Test
	public void backLeavesWithoutTheNextLevel() throws Exception {
		LevelUp up = levelUp();
		up.onBackPressed();
		assertTrue(up.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
		assertFalse(C.GONEXT);
		new Instrumentation().callActivityOnPause(up);
		// Pausing the screen releases its wake lock.
		assertFalse(up.wl.isHeld());
	}

	@Test
	public void facebookButtonSignsInAndPostsLevelAndScore() throws Exception {
		LevelUp up = levelUp();
		Taps.click(up, R.id.fButton);
		// Running the main looper lets the sign-in and the post finish and the toast show.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Message was successfully posted on your wall", ShadowToast.getTextOfLatestToast());
		// up.facebook records the last request it was given, so its path, method and parameters
		// can be checked.
		assertEquals("me/feed", up.facebook.lastPath);
		assertEquals("POST", up.facebook.lastMethod);
		String message = up.facebook.lastParams.getString("message");
		assertTrue(message, message.contains("level: 7") && message.contains("Score: 4200"));
		// The token is read from the same preferences file and key that SessionStore.save writes.
		assertEquals("local-session", up.getSharedPreferences("facebook-session", 0).getString("access_token", null));
	}
}
