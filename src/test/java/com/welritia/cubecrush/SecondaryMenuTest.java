package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SecondaryMenuTest {

	/**
	 * The tracker is one shared instance, so every screen appends to this list. open clears it so
	 * that indexes count from the click on.
	 */
	private final List<Map<String, String>> hits = EasyTracker.getInstance(null).hits;

	/** MainMenu's mode button opens the mode menu, with a stored game of that mode. */
	private Secondary_Menu open(int button, int mode, int level) throws Exception {
		Activity main = Taps.menu();
		Preference_Manager.setGameMode(mode);
		// Stores a 900-point game at the given level before the menu opens, so the menu finds it
		// when it is set up.
		Preference_Manager.putScore(900L, level);
		hits.clear();
		Intent menu = Taps.click(main, button);
		return (Secondary_Menu) Start.bringUp(menu);
	}

	/** The button opens the mode's game screen at this stored game, and the menu closes. */
	private void opensGame(Secondary_Menu menu, int button, String screen, long score, int level, boolean newTick) {
		Taps.opens("com.welritia.cubecrush." + screen, Taps.click(menu, button));
		assertEquals(score, Preference_Manager.getScore());
		assertEquals(level, Preference_Manager.getLevel());
		// Each test first sets newTick to the opposite of what it expects, so this check shows
		// that the button wrote it.
		assertEquals(newTick, C.newTick);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void newGameClearsTheStoredGameAndOpensTheModeScreen() throws Exception {
		Secondary_Menu menu = open(R.id.Classic_Button, 1, 3);
		assertEquals(R.drawable.classiclogo, Taps.picture(menu.iView));
		Typeface font = Typeface.createFromAsset(menu.getAssets(), "text.ttf");
		for (TextView label : new TextView[] { menu.label1, menu.label2, menu.label3, menu.label4 })
			assertEquals(font, label.getTypeface());
		C.newTick = false;

		opensGame(menu, R.id.NewGame_Button, "Classic_home", 0L, 0, true);
		assertEquals("start", hits.get(1).get("state"));
		assertEquals(Secondary_Menu.class.getName(), hits.get(1).get("activity"));
		assertEquals("SecondaryMenu NewGame Button", hits.get(hits.size() - 1).get("label"));
	}

	@Test
	public void continueOpensTheModeScreenAtTheStoredGame() throws Exception {
		// A non-zero stored level leaves Continue enabled, while level 0 disables it in the last
		// test.
		Secondary_Menu menu = open(R.id.Clearall_Button, 2, 3);
		assertEquals(R.drawable.challenge_logo, Taps.picture(menu.iView));
		assertTrue(menu.Continue_btn.isEnabled());
		C.newTick = true;

		opensGame(menu, R.id.Continue_Button, "ClearAll_Home", 900L, 3, false);
	}

	@Test
	public void levelZeroFadesContinueAndTheOtherButtonsWork() throws Exception {
		Secondary_Menu menu = open(R.id.Timed_Button, 4, 0);
		assertEquals(R.drawable.timedlogo, Taps.picture(menu.iView));
		assertFalse(menu.Continue_btn.isEnabled());
		// The disabled Continue is drawn at alpha 80 out of 255.
		assertEquals(80, menu.Continue_btn.getImageAlpha());

		assertEquals("https://play.google.com/store/apps/details?id=com.example.shootingwithpals",
				Taps.click(menu, R.id.shooting).getDataString());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.crushingwithpals",
				Taps.click(menu, R.id.cwp_layout).getDataString());
		assertFalse(menu.isFinishing());
		// Back starts nothing, so click returns null, and it finishes the menu.
		assertNull(Taps.click(menu, R.id.Back_Button));
		assertTrue(menu.isFinishing());
	}
}
