package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.PowerManager;
import android.view.SurfaceView;

import com.welritia.cubecrush.host.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The four boards played through their activities: the render thread draws on the host's surface,
 * taps go through the view's touch listener, and the screens a game opens are checked by intent
 * and answered with receiveResult, as LevelUp, GameOver and Quit_Confirm answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameBoardsTest {

	private final List<Activity> games = new ArrayList<>();

	@Before
	public void setUp() {
		C.GONEXT = true;
		C.newTick = false;
	}

	/** Pauses every game, as leaving it does on a phone, so that no render thread outlives its test. */
	@After
	public void tearDown() {
		for (Activity game : games)
			host().callActivityOnPause(game);
	}

	@Test
	public void classicTapsScoreAndACoinPassesAtTheBottom() throws Exception {
		Classic_home a = play(C.CLASSIC, 0, 100, "Classic_home");
		Classic_ArrayManager m = a.renderView.array_Manager;
		int[][] pos = board(m.pos, 0, C.PURPLE);
		pos[0][9] = pos[0][11] = C.EMPTY;
		pos[C.RAWS - 1][9] = C.COIN1;
		pos[C.RAWS - 1][11] = C.COIN3;
		row(a, a.renderView, pos, m.x, m.y, 2, C.BLUE);
		tap(a, m.x, m.y, 2, 4);
		tap(a, m.x, m.y, 6, 6);
		assertEquals(100 + 3 * 25 - 25, m.totalScore);
		frames(a.renderView, 10);
		assertTrue(m.coin_passed[0] && m.coin_passed[2]);
		// each coin's column drops one row and row 0 gets a new cube
		for (int j : new int[] { 9, 11 }) {
			assertEquals(C.EMPTY, m.pos[1][j]);
			assertNotEquals(C.EMPTY, m.pos[0][j]);
		}
	}

	@Test
	public void classicTimeCellsMoveTheClockAndDangerEndsTheGame() throws Exception {
		Classic_home a = play(C.CLASSIC, 0, 0, "Classic_home");
		Classic_ArrayManager m = a.renderView.array_Manager;
		int[][] pos = board(m.pos, 0, C.PURPLE);
		pos[3][3] = C.LESS5BOMB;
		pos[3][5] = C.PLUS5BOMB;
		pos[3][7] = C.PLUS5BOMB;
		pos[5][5] = C.DANGERBOMB;
		int total = a.renderView.tManager.total;
		tap(a, m.x, m.y, 3, 3);
		tap(a, m.x, m.y, 3, 5);
		tap(a, m.x, m.y, 3, 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(total + 5, a.renderView.tManager.total);
		tap(a, m.x, m.y, 5, 5);
		assertEquals("com.welritia.cubecrush.GameOver", started(a).getAction());
	}

	@Test
	public void levelUpOpensLevelUpAndNextPlaysTheNextLevelWithTheScore() throws Exception {
		Classic_home a = play(C.CLASSIC, 4, 300, "Classic_home");
		frames(a.renderView, 1);
		Arrays.fill(a.renderView.array_Manager.coin_passed, true);
		Intent up = started(a);
		assertEquals(LevelUp.class.getName(), up.getComponent().getClassName());
		assertEquals(300, up.getLongExtra("Score", -1));
		assertEquals(5, up.getIntExtra("Level", -1));
		Preference_Manager.putScore(300, 5); // LevelUp stores them; its Next sets GONEXT and RESULT_OK
		shadowOf(a).receiveResult(up, Activity.RESULT_OK, new Intent());
		assertTrue(a.isFinishing());
		Classic_home next = up(shadowOf(a).getNextStartedActivity());
		assertEquals(6, next.level);
		assertEquals(300, next.renderView.array_Manager.totalScore);
		frames(next.renderView, 1);
		// Back on LevelUp: the game closes instead of levelling up again
		Arrays.fill(next.renderView.array_Manager.coin_passed, true);
		shadowOf(next).receiveResult(started(next), Activity.RESULT_CANCELED, null);
		assertTrue(next.isFinishing());
	}

	@Test
	public void timeOutOpensGameOverWhoseTryAgainReplaysAndHomeLeaves() throws Exception {
		Classic_home a = play(C.CLASSIC, 2, 500, "Classic_home");
		frames(a.renderView, 1);
		a.renderView.tManager.total = 0;
		Intent over = started(a);
		assertEquals("com.welritia.cubecrush.GameOver", over.getAction());
		assertEquals(500, over.getLongExtra("Score", -1));
		assertEquals(3, over.getIntExtra("Level", -1));
		shadowOf(a).receiveResult(over, Activity.RESULT_OK, new Intent());
		assertTrue(a.isFinishing());
		Classic_home again = up(shadowOf(a).getNextStartedActivity());
		assertEquals(3, again.level);
		frames(again.renderView, 1);
		again.renderView.tManager.total = 0;
		shadowOf(again).receiveResult(started(again), Activity.RESULT_CANCELED, null);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void backShowsTheMenuPressedPausesTheClockAndQuitAsksBothWays() throws Exception {
		Classic_home a = play(C.CLASSIC, 0, 0, "Classic_home");
		frames(a.renderView, 2);
		Rect menu = a.renderView.array_Manager.menu;
		int unpressed = frame(a.renderView).getPixel(menu.left + 4, menu.centerY());
		a.onBackPressed();
		Intent quit = started(a);
		assertEquals("com.welritia.cubecrush.Quit_Confirm", quit.getAction());
		assertNotEquals(unpressed, frame(a.renderView).getPixel(menu.left + 4, menu.centerY()));
		// No: the game is paused behind the dialog and resumes with the clock where it stopped
		host().callActivityOnPause(a);
		double start = a.renderView.tManager.start_time;
		Thread.sleep(300);
		shadowOf(a).receiveResult(quit, Activity.RESULT_CANCELED, new Intent());
		host().callActivityOnResume(a);
		assertTrue(a.renderView.tManager.start_time - start >= 300);
		frames(a.renderView, 2);
		assertFalse(a.isFinishing());
		// the menu corner, then Yes
		Start.touch(a, menu.centerX(), menu.centerY());
		shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent());
		assertTrue(a.isFinishing());
	}

	@Test
	public void theBannerFindsNoAdAndTheGamePlaysOn() throws Exception {
		Classic_home a = play(C.CLASSIC, 1, 0, "Classic_home");
		assertTrue(a.adView.isAttachedToWindow());
		assertTrue(C.adHeight > 0);
		frames(a.renderView, 3); // the no-fill answer has come on the main looper meanwhile
		assertFalse(a.isFinishing());
	}

	@Test
	public void newGameAtLevelZeroOpensTheTutorialOnce() throws Exception {
		C.newTick = true; // Secondary_Menu's New Game
		Classic_home a = play(C.CLASSIC, 0, 0, "Classic_home");
		assertEquals(classicHelp.class.getName(), started(a).getComponent().getClassName());
		frames(a.renderView, 3);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void challengeShowsAndClearsRedAndLevelsUpAtItsTarget() throws Exception {
		ClearAll_Home a = play(C.CLEARALL, 49, 1000, "ClearAll_Home");
		ClearAll_ArrayManager m = a.renderView.array_Manager;
		assertEquals(5, C.CUBES);
		board(m.pos, 0, C.PURPLE)[6][6] = C.LESS5BOMB;
		row(a, a.renderView, m.pos, m.x, m.y, 2, C.RED);
		int total = a.renderView.tManager.total;
		tap(a, m.x, m.y, 6, 6);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(total - 5, a.renderView.tManager.total);
		m.score_counter = 3;
		tap(a, m.x, m.y, 2, 4);
		assertEquals(1000 + 3 * 25, m.totalScore);
		Intent up = started(a);
		assertEquals(LevelUp.class.getName(), up.getComponent().getClassName());
		assertEquals(1075, up.getLongExtra("Score", -1));
		assertEquals(50, up.getIntExtra("Level", -1));
	}

	@Test
	public void timedShowsAndClearsRedAddsRowsAndEndsWhenTheBoardIsFull() throws Exception {
		Timed_Home a = play(C.TIMED, 49, 0, "Timed_Home");
		Timed_ArrayManager m = a.renderView.array_Manager;
		assertEquals(5, C.CUBES);
		row(a, a.renderView, board(m.pos, 6, C.PURPLE), m.x, m.y, 7, C.RED);
		int count = m.score_counter;
		tap(a, m.x, m.y, 7, 4);
		assertEquals(75, m.totalScore);
		assertEquals(count - 3, m.score_counter);
		a.renderView.tManager.start_time -= 3000;
		frames(a.renderView, 2);
		assertNotEquals(C.EMPTY, m.pos[5][0]);
		m.pos[0][0] = C.GREEN;
		a.renderView.tManager.start_time -= 3000;
		Intent over = started(a);
		assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
		assertEquals(50, over.getIntExtra("Level", -1));
	}

	@Test
	public void backOnTimedLevelUpLeavesTheNextGameRunning() throws Exception {
		Timed_Home a = play(C.TIMED, 0, 0, "Timed_Home");
		frames(a.renderView, 1);
		a.renderView.array_Manager.score_counter = 0;
		Intent up = started(a);
		assertEquals(LevelUp.class.getName(), up.getComponent().getClassName());
		shadowOf(a).receiveResult(up, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
		Classic_home next = play(C.CLASSIC, 0, 0, "Classic_home");
		frames(next.renderView, 2);
	}

	/** Paused, a game's render thread has ended before the next starts, and the screen may go off. */
	@Test
	public void aPausedGameStopsDrawingAndLetsTheScreenOffUntilItResumes() throws Exception {
		String[] screens = { "Classic_home", "ClearAll_Home", "Timed_Home", "Endless_Home" };
		int[] modes = { C.CLASSIC, C.CLEARALL, C.TIMED, C.ENDLESS };
		for (int k = 0; k < modes.length; k++) {
			Activity game = play(modes[k], 1, 0, screens[k]);
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			SurfaceView view = Start.surfaces(game.getWindow().getDecorView(), new ArrayList<>()).get(0);
			Field thread = view.getClass().getDeclaredField("renderThread");
			Thread old = (Thread) thread.get(view);
			host().callActivityOnPause(game);
			assertFalse(screens[k], lock.isHeld());
			host().callActivityOnResume(game);
			assertFalse(screens[k], old.isAlive());
			assertTrue(lock.isHeld());
			frames(view, 1);
		}
	}

	@Test
	public void endlessFromTheMainMenuScoresItsTaps() throws Exception {
		Activity menu = Taps.menu();
		Endless_Home a = up(Taps.click(menu, R.id.Endless_Button));
		Endless_ArrayManager m = a.renderView.array_Manager;
		frames(a.renderView, 1);
		int[][] pos = board(m.pos, 0, C.PURPLE);
		pos[4][6] = pos[5][6] = pos[5][7] = pos[6][7] = C.BLUE;
		tap(a, m.x, m.y, 4, 6);
		assertEquals(4 * 25, m.totalScore);
		frames(a.renderView, 1);
		Start.save(a, "board");
	}

	/** What the phone drives an activity's lifecycle with. */
	private static Instrumentation host() {
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	/**
	 * MainMenu comes up, the mode, level and score are stored as MainMenu and Secondary_Menu store
	 * them, and the game screen comes up from the intent Secondary_Menu starts; its first frame is
	 * awaited.
	 */
	private <T extends Activity> T play(int mode, int level, long score, String screen) throws Exception {
		Taps.menu();
		Preference_Manager.setGameMode(mode);
		Preference_Manager.putScore(score, level);
		T game = up(new Intent("com.welritia.cubecrush." + screen));
		frames(Start.surfaces(game.getWindow().getDecorView(), new ArrayList<>()).get(0), 1);
		return game;
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T up(Intent intent) throws Exception {
		T game = (T) Start.bringUp(intent);
		games.add(game);
		return game;
	}

	/** Fills the rows from the given one down in a checkerboard of green and another colour. */
	static int[][] board(int[][] pos, int from, int other) {
		for (int i = from; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				pos[i][j] = (i + j) % 2 == 0 ? C.GREEN : other;
		return pos;
	}

	/**
	 * Puts a row of three cubes of the colour at row r, columns 3 to 5, checks that the board
	 * shows it, and saves the screen as target/screens/start-board-SCREEN.png.
	 */
	private static void row(Activity game, SurfaceView view, int[][] pos, int[] x, int[] y, int r, int colour)
			throws Exception {
		pos[r][3] = pos[r][4] = pos[r][5] = colour;
		frames(view, 2);
		assertEquals(cube(colour), shown(view, x, y, r, 4));
		Start.save(game, "board");
	}

	/** Waits (at most 5 s) for n more frames, then runs what the render thread sent the main looper. */
	private static void frames(SurfaceView view, int n) throws InterruptedException {
		ShadowSurfaceView surface = Shadow.extract(view);
		int seen = surface.posted();
		assertTrue("no frames drawn", surface.awaitPosted(seen + n - 1, 5000) >= seen + n);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits (at most 5 s) for the game to start a screen. */
	private static Intent started(Activity game) throws InterruptedException {
		for (int t = 0; t < 500; t++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(game).getNextStartedActivity();
			if (next != null)
				return next;
		}
		fail("no screen started");
		return null;
	}

	private static void tap(Activity game, int[] x, int[] y, int r, int c) {
		Start.touch(game, (x[c] + x[c + 1]) / 2f, (y[r] + y[r + 1]) / 2f);
	}

	private static Bitmap frame(SurfaceView view) {
		return ((ShadowSurfaceView) Shadow.extract(view)).frame();
	}

	/** The colour the last frame shows at the centre of cell r, c. */
	private static int shown(SurfaceView view, int[] x, int[] y, int r, int c) {
		return frame(view).getPixel((x[c] + x[c + 1]) / 2, (y[r] + y[r + 1]) / 2);
	}

	private static int cube(int colour) {
		Bitmap cube = Bitmap_Manager.Cubes[colour];
		return cube.getPixel(cube.getWidth() / 2, cube.getHeight() / 2);
	}
}
