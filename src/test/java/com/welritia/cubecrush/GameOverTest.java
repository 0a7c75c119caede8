/*
 * Checks GameOver's two buttons after opening it over MainMenu. Classic mode (1) and a score of
 * 900 at level 3 are stored, while the intent carries a different score, 1234. The score shown
 * comes from the intent, and each button decides what stays stored.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameOverTest {

	/** Started by a game screen as the game ends, with its score and level. */
	private Activity gameOver(long score) throws Exception {
		Taps.menu();
		Preference_Manager.setGameMode(1);
		Preference_Manager.putScore(900L, 3);
		return Start.bringUp(new Intent("com.welritia.cubecrush.GameOver").putExtra("Score", score).putExtra("Level", 3));
	}

	@Test
	public void showsTheScoreAndTryAgainReplays() throws Exception {
		Activity over = gameOver(1234L);
		assertEquals("Score: 1234", ((TextView) over.findViewById(R.id.totalscore)).getText().toString());
		Taps.click(over, R.id.tryagain);
		assertTrue(over.isFinishing());
		// RESULT_OK is what a game screen takes as Try Again, and the stored 900 stays for the
		// replay.
		assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
		assertEquals(900L, Preference_Manager.getScore());
	}

	@Test
	public void homeClearsTheStoredScoreAndCloses() throws Exception {
		Activity over = gameOver(1234L);
		Taps.click(over, R.id.NextButton);
		assertTrue(over.isFinishing());
		// RESULT_CANCELED makes the game screen close, and the stored score is cleared to 0.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(over).getResultCode());
		assertEquals(0L, Preference_Manager.getScore());
	}
}
