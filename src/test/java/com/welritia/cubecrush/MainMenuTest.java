/*
 * Opens MainMenu over the test application and checks what launch leaves behind. It also checks
 * how the sound button stores mute and swaps its picture and the music, and which mode number and
 * screen each mode button chooses. Taps.menu brings the menu up, and Taps.click returns the intent
 * that a click started.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Launch, the sound toggle and the choice of mode on MainMenu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MainMenuTest {

	/**
	 * The test application, fetched again before each test.
	 */
	Context app;

	@Before
	public void host() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * The drawable resource an image button shows, as Taps.picture reads it.
	 */
	int imageOf(Activity menu, int button) {
		return Taps.picture((ImageButton) menu.findViewById(button));
	}

	@Test
	public void launchCountsAndOpensTheMenuWithMusic() throws Exception {
		assertTrue(app instanceof Preference_Manager);
		SharedPreferences stored = app.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
		// The launch counter is read before the menu opens, so its value reflects start-up and not
		// the menu.
		assertEquals(2, stored.getInt("Counter", 0));

		Activity menu = Taps.menu();

		assertTrue(menu instanceof MainMenu);
		for (int button : new int[] { R.id.Classic_Button, R.id.Clearall_Button, R.id.Timed_Button,
				R.id.Endless_Button, R.id.Help_Button, R.id.volume_Button })
			assertEquals(View.VISIBLE, menu.findViewById(button).getVisibility());
		// Remove_Button is hidden at launch while the six other buttons show.
		assertEquals(View.GONE, menu.findViewById(R.id.Remove_Button).getVisibility());
		// The cube bitmaps are loaded by the time the menu is up.
		assertNotNull(Bitmap_Manager.Cubes[4]);
		assertEquals(1, Preference_Manager.getad());
		assertTrue(Music_Manager.Player.isPlaying());
		// The tracker keeps each hit as a map, and the last one names the activity that has just
		// started.
		List<Map<String, String>> hits = EasyTracker.getInstance(menu).hits;
		assertEquals(MainMenu.class.getName(), hits.get(hits.size() - 1).get("activity"));
		new Instrumentation().callActivityOnPause(menu);
		// Pausing the menu releases its wake lock.
		assertFalse(((MainMenu) menu).wl.isHeld());
	}

	@Test
	public void soundToggleStoresMuteSwapsImageAndStopsMusic() throws Exception {
		Activity menu = Taps.menu();
		// While unmuted, the button shows the volume picture.
		assertEquals(R.drawable.volume_selector, imageOf(menu, R.id.volume_Button));

		menu.findViewById(R.id.volume_Button).performClick();

		// Each click flips mute, stores it, swaps the picture and stops or starts the music.
		assertTrue(Preference_Manager.getMute());
		assertEquals(R.drawable.mute_selector, imageOf(menu, R.id.volume_Button));
		assertFalse(Music_Manager.Player.isPlaying());

		menu.findViewById(R.id.volume_Button).performClick();

		assertFalse(Preference_Manager.getMute());
		assertEquals(R.drawable.volume_selector, imageOf(menu, R.id.volume_Button));
		assertTrue(Music_Manager.Player.isPlaying());
	}

	@Test
	public void storedMuteHoldsAtTheNextLaunch() throws Exception {
		Preference_Manager.setMute(true);
		Music_Manager.Mute = false; // as in a new process

		// With Mute cleared in memory, the menu must read the stored value to come up muted.
		Activity menu = Taps.menu();

		assertEquals(R.drawable.mute_selector, imageOf(menu, R.id.volume_Button));
		assertFalse(Music_Manager.Player.isPlaying());
	}

	@Test
	public void eachModeButtonStoresItsModeAndOpensItsScreen() throws Exception {
		Activity menu = Taps.menu();
		// Classic, Clearall and Timed store modes 1, 2 and 4 and open Secondary_Menu first.
		int[][] buttons = { { R.id.Classic_Button, 1 }, { R.id.Clearall_Button, 2 }, { R.id.Timed_Button, 4 } };
		for (int[] button : buttons) {
			Intent started = Taps.click(menu, button[0]);

			assertEquals(button[1], Preference_Manager.getGameMode());
			Taps.opens("com.welritia.cubecrush.Secondary_Menu", started);
		}

		// A stored score of 900 shows that Endless clears it.
		Preference_Manager.putScore(900L, 3);
		Intent started = Taps.click(menu, R.id.Endless_Button);

		// Endless stores mode 5 and opens its game screen directly, without Secondary_Menu.
		assertEquals(5, Preference_Manager.getGameMode());
		assertEquals(0L, Preference_Manager.getScore());
		Taps.opens("com.welritia.cubecrush.Endless_Home", started);
		List<Map<String, String>> hits = EasyTracker.getInstance(menu).hits;
		// The Endless click is tracked under its own label.
		assertEquals("MainMenu EndLess Button", hits.get(hits.size() - 1).get("label"));
	}
}
