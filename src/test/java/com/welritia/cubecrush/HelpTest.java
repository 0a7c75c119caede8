/*
 * Checks two help screens. Help, opened from MainMenu, plays the menu music itself after
 * MainMenu's pause has stopped it, then stops the music and frees its wake lock when it pauses.
 * classicHelp shows a picture chosen by the stored game mode.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class HelpTest {

	@Test
	public void helpPlaysTheMenuMusicWhileItShowsAndCloses() throws Exception {
		// Mute is static, so it is cleared here to let the music play whatever earlier tests set.
		Music_Manager.Mute = false;
		Activity main = Taps.menu();
		Intent help = Taps.click(main, R.id.Help_Button);
		// Help now covers MainMenu, whose onPause stops the music.
		new Instrumentation().callActivityOnPause(main);
		assertFalse(Music_Manager.Player.isPlaying());

		Activity screen = Start.bringUp(help);
		assertTrue(Music_Manager.Player.isPlaying());
		Taps.click(screen, R.id.CloseHelpButton);
		assertTrue(screen.isFinishing());
		new Instrumentation().callActivityOnPause(screen);
		assertFalse(Music_Manager.Player.isPlaying());
		assertFalse(((Help) screen).wl.isHeld());
	}

	/** A new game at level 0 opens the tutorial, as Classic_home does, with the stored mode's picture. */
	@Test
	public void tutorialShowsTheModePictureAndCloses() throws Exception {
		Taps.menu();
		// Modes 1, 2, 4 and 5 each map to the drawable resource the help background must show.
		int[][] pictures = { { 1, R.drawable.classichelp }, { 2, R.drawable.challengehelp },
				{ 4, R.drawable.timedhelp }, { 5, R.drawable.help_bg } };
		for (int[] mode : pictures) {
			Preference_Manager.setGameMode(mode[0]);
			// Each mode gets its own classicHelp, opened by class rather than by action.
			classicHelp help = (classicHelp) Start.bringUp(new Intent(RuntimeEnvironment.getApplication(), classicHelp.class));
			assertEquals(mode[1], Taps.picture(help.background));
			Taps.click(help, R.id.close);
			assertTrue(help.isFinishing());
		}
	}
}
