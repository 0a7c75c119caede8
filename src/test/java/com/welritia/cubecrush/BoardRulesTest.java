/*
 * Drives each board manager directly through reflection, without its activity or render thread.
 * layout sizes the grid and deals a green checkerboard. tap finds a cell's centre from the
 * manager's x and y edges and calls handleTouch there, and score reads totalScore. Specials are
 * tapped after roll pins the manager's rand, so any random choice they make is fixed. Every check
 * reads the same pos array the manager plays on.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The rules the boards rest on, played on the four ArrayManagers laid out for the 640x360 screen:
 * matching, each special (on red where the mode deals it), Classic's colour counts and coins, the
 * Challenge target and Timed count, Timed's rows, and the clock that ends a game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class BoardRulesTest {

	@Before
	public void setUp() {
		// Gives every media source an empty MediaInfo, which Robolectric's media player needs
		// before it accepts a source the sound code sets.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Creates the music manager against the test application before any board manager is
		// built.
		new Music_Manager(RuntimeEnvironment.getApplication());
		// C.CUBES is static and shared by every test, so the colour count is set back to five
		// before each one.
		C.CUBES = 5;
	}

	private static Object[] managers() {
		return new Object[] { new Classic_ArrayManager(), new ClearAll_ArrayManager(), new Timed_ArrayManager(),
				new Endless_ArrayManager() };
	}

	@Test
	public void groupsOfThreeOrMoreClearAndScore25ACubeALoneCubeCosts25() throws Exception {
		for (Object m : managers()) {
			int[][] pos = layout(m, C.PURPLE);
			int[][] group = { { 4, 6 }, { 5, 6 }, { 5, 7 }, { 6, 7 }, { 6, 8 } };
			for (int[] cell : group)
				pos[cell[0]][cell[1]] = C.BLUE;
			// The five blue cells touch edge to edge, so one tap clears all of them: 5 × 25 = 125.
			tap(m, 4, 6);
			assertEquals(m.getClass().getSimpleName(), 5 * 25, score(m));
			for (int[] cell : group)
				assertEquals(C.NIL, pos[cell[0]][cell[1]]);
			// On the checkerboard, cell (0, 0) is green and has no green neighbour. Tapping it
			// clears nothing, leaves its colour and costs 25: 125 − 25 = 100.
			tap(m, 0, 0);
			assertEquals(5 * 25 - 25, score(m));
			assertEquals(C.GREEN, pos[0][0]);
		}
	}

	@Test
	public void specialsSweepTheirCellsAndScoreEachCubeRedToo() throws Exception {
		for (Object m : managers()) {
			String name = m.getClass().getSimpleName();
			// red (from level 50) in the five-colour modes; Endless deals three colours
			int other = m instanceof Endless_ArrayManager ? C.PURPLE : C.RED;
			// The bomb clears the eight cells around row 5, column 5 and leaves its own cell
			// showing BOMB_BLAST: 8 × 25 = 200.
			int[][] pos = special(m, other, C.BOMB, 0);
			assertEquals(name, 8 * 25, score(m));
			assertEquals(C.BOMB_BLAST, pos[5][5]);
			assertEquals(C.NIL, pos[4][5]);
			assertEquals(C.NIL, pos[6][6]);

			// With every roll giving 1, the electric cube sweeps its row. All COLUMNS − 1 other
			// cells score, its own cell shows DISCHARGE_RAW, and row 4 is left alone.
			pos = special(m, other, C.ELECTRIC, 1);
			assertEquals(name, (C.COLUMNS - 1) * 25, score(m));
			assertEquals(C.DISCHARGE_RAW, pos[5][5]);
			assertEquals(C.NIL, pos[5][0]);
			assertEquals(C.GREEN, pos[4][0]);

			// A roll of 0 sweeps the column instead, scoring RAWS − 1 cubes.
			pos = special(m, other, C.ELECTRIC, 0);
			assertEquals(name, (C.RAWS - 1) * 25, score(m));
			assertEquals(C.DISCHARGE_COLUMN, pos[5][5]);
			assertEquals(C.NIL, pos[0][5]);

			// The asserts show that the cells above and below are cleared and that the cell to the
			// left keeps its colour.
			pos = special(m, other, C.HDestroyer, 0);
			assertEquals(name, 2 * 25, score(m)); // a lone cube on each side
			assertEquals(name, C.NIL, pos[4][5]);
			assertEquals(C.NIL, pos[6][5]);
			assertEquals(other, pos[5][4]);

			pos = layout(m, other); // a group of three on each side: each cube scores once
			for (int r = 3; r <= 5; r++)
				pos[r][4] = pos[r][6] = C.BLUE;
			pos[5][5] = C.VDestroyer;
			tap(m, 5, 5);
			assertEquals(name, 6 * 25, score(m));
			// cubeType still holds BLUE where pos now reads NIL, so the two arrays differ after a
			// clear.
			assertEquals(name, C.BLUE, ((Byte[][]) field(m, "cubeType").get(m))[5][4].intValue());
			assertEquals(name, C.NIL, pos[3][4]);
			assertEquals(name, C.NIL, pos[5][4]);
			assertEquals(C.NIL, pos[5][6]);
			// The cell above the destroyer is not reached and keeps its colour.
			assertEquals(other, pos[4][5]);

			// Row 5, column 5 is green on the checkerboard because 5 + 5 is even. The bomb stands
			// on that cell, so one green fewer is cleared.
			pos = special(m, other, C.COLORBOMB, 0);
			assertEquals(name, (C.RAWS * C.COLUMNS / 2 - 1) * 25, score(m)); // every green but the bomb's cell
			for (int i = 0; i < C.RAWS; i++)
				assertFalse(Arrays.stream(pos[i], 0, C.COLUMNS).anyMatch(k -> k == C.GREEN));
		}
	}

	@Test
	public void classicCountsEachColourDownFillsItsBarAndDropsItsCoinWhenUsedUp() throws Exception {
		Classic_ArrayManager m = new Classic_ArrayManager();
		int[][] pos = layout(m, C.PURPLE);
		// The blue bar's top edge is recorded before the clear, to compare with afterwards.
		int bar = m.indicator[C.BLUE].top;
		// Three blues are left to count, so the row of three below uses the colour up.
		m.cubeScore[C.BLUE] = 3;
		pos[5][5] = pos[5][6] = pos[5][7] = C.BLUE;
		tap(m, 5, 6);
		assertEquals(0, m.cubeScore[C.BLUE]);
		// setRectangles recomputes the indicators from the counts, so the bar is read only after
		// it runs. A smaller top means a taller bar.
		m.setRectangles();
		assertTrue(m.indicator[C.BLUE].top < bar);
		assertTrue(m.coin_introduced[C.BLUE]);
		assertTrue(Arrays.stream(pos[0]).anyMatch(k -> k == C.COIN3));
	}

	@Test
	public void challengeTargetAndTimedCountGoDownByEachCubeCleared() throws Exception {
		ClearAll_ArrayManager challenge = new ClearAll_ArrayManager();
		Timed_ArrayManager timed = new Timed_ArrayManager();
		// Each fresh manager clears a row of three and then the bomb's eight neighbours, 11 cubes
		// in all.
		for (Object m : new Object[] { challenge, timed }) {
			int[][] pos = layout(m, C.PURPLE);
			pos[5][5] = pos[5][6] = pos[5][7] = C.BLUE;
			pos[2][2] = C.BOMB;
			tap(m, 5, 6);
			tap(m, 2, 2);
		}
		// So the counts started at 650 for Challenge and at 50 for Timed.
		assertEquals(650 - 3 - 8, challenge.score_counter);
		assertEquals(50 - 3 - 8, timed.score_counter);
	}

	@Test
	public void challengeSeesAMoveInTheLastColumnAndInARedPair() throws Exception {
		ClearAll_ArrayManager m = new ClearAll_ArrayManager();
		int[][] pos = layout(m, C.PURPLE);
		// On the checkerboard no two touching cells match and there are no specials, so no move
		// exists.
		assertTrue(m.notpossible());
		pos[C.RAWS - 1][C.COLUMNS - 1] = C.BOMB;
		// A special in the bottom-right cell, the last one scanned, counts as a move.
		assertFalse(m.notpossible());
		pos = layout(m, C.PURPLE);
		// Two touching reds also count, red being one of the five colours.
		pos[0][0] = pos[0][1] = C.RED;
		assertFalse(m.notpossible());
	}

	@Test
	public void timedRowsComeInAtTheBottomAndAFullTopRowEndsTheGame() throws Exception {
		Timed_ArrayManager m = new Timed_ArrayManager();
		// Calculate deals the board, and its bottom row is copied to compare after the shift.
		m.Calculate(640, 360);
		int[] bottom = Arrays.copyOf(m.pos[C.RAWS - 1], C.COLUMNS);
		// A new row pushes every row up by one and fills the bottom row with cubes.
		m.add_newraw();
		assertArrayEquals(bottom, Arrays.copyOf(m.pos[C.RAWS - 2], C.COLUMNS));
		for (int j = 0; j < C.COLUMNS; j++)
			assertNotEquals(C.EMPTY, m.pos[C.RAWS - 1][j]);
		assertFalse(m.gameover);
		// A single cube in row 0 is enough for the next push to end the game.
		m.pos[0][3] = C.GREEN;
		m.add_newraw();
		assertTrue(m.gameover);
	}

	@Test
	public void clockCountsDownLeavesOutThePausedSpanAndRunsOut() throws Exception {
		TimeManager clock = new TimeManager();
		// Starting the clock 12.7 s ago shows 00:32 as minute and second digits.
		clock.start_time = System.currentTimeMillis() - 12_700;
		clock.calculate();
		assertEquals("0032", "" + clock.m1 + clock.m2 + clock.s1 + clock.s2);
		// Adding 5 s and taking away 10 s leaves the 27 s that is read after the pause.
		clock.addTime(5);
		clock.LessTime(10);
		clock.pause();
		clock.pauseTime -= 60_000; // a minute's pause, longer than the 27 s left
		// Moving start_time back by the same minute keeps 12.7 s played before the pause. resume
		// then adds the minute of pause back, so the 27 s left is unchanged.
		clock.start_time -= 60_000;
		clock.resume();
		clock.calculate();
		assertEquals(27, clock.rem);
		assertFalse(clock.over);
		// Cutting total to 13 s, against the 12.7 s already played, runs the clock out.
		clock.total = 13;
		clock.calculate();
		assertTrue(clock.over);
	}

	/** Lays the manager out and deals the checkerboard; the score starts at 0. */
	private static int[][] layout(Object m, int other) throws Exception {
		// Calculate sizes the grid and its x and y cell edges for a 640 by 360 screen.
		m.getClass().getMethod("Calculate", int.class, int.class).invoke(m, 640, 360);
		// The score is reset so that each check reads only the taps that follow.
		field(m, "totalScore").setLong(m, 0);
		// The checkerboard overwrites whatever the manager dealt, from row 0 down.
		return GameBoardsTest.board((int[][]) field(m, "pos").get(m), 0, other);
	}

	/** A fresh board with the special at row 5, column 5, tapped with every roll giving v. */
	private static int[][] special(Object m, int other, int special, int v) throws Exception {
		int[][] pos = layout(m, other);
		pos[5][5] = special;
		roll(m, v);
		tap(m, 5, 5);
		return pos;
	}

	private static void roll(Object m, int v) throws Exception {
		// Replaces the manager's rand with one whose nextInt returns v whatever the bound, so a
		// special's random choice is fixed.
		field(m, "rand").set(m, new Random() {
			@Override
			public int nextInt(int bound) {
				return v;
			}
		});
	}

	private static void tap(Object m, int r, int c) throws Exception {
		int[] x = (int[]) field(m, "x").get(m), y = (int[]) field(m, "y").get(m);
		// Touches the centre of the cell. x holds column edges and y holds row edges, so cell c
		// spans x[c] to x[c + 1].
		m.getClass().getMethod("handleTouch", float.class, float.class).invoke(m, (x[c] + x[c + 1]) / 2f,
				(y[r] + y[r + 1]) / 2f);
	}

	private static long score(Object m) throws Exception {
		return field(m, "totalScore").getLong(m);
	}

	private static Field field(Object m, String name) throws Exception {
		// getDeclaredField looks only at the manager's own class, so each field read must be
		// declared there and not in a superclass. setAccessible opens private fields.
		Field field = m.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
