package com.welritia.cubecrush;

import android.graphics.Rect;
import android.os.Message;

import java.util.Random;

/**
 * Holds the board state and touch handling for one game screen; pos[row][column] stores each
 * cell's code, and the parallel arrays keep per-cell animation and clear state.
 */
public class ClearAll_ArrayManager {
	
	int cubeSize, Height, Width, X, Y;
	int backXEnd, backYStart, backXStart, backYEnd;
	/**
	 * Grid capacity: handleTouch reads x[C.COLUMNS + 1] and y[C.RAWS], so C.COLUMNS must stay at
	 * most 28 and C.RAWS at most 19.
	 */
	int[][] pos = new int[20][30];
	int[] x = new int[30];
	int[] y = new int[20];
	Random rand = new Random();
	int[][] Animation_delay_Counter = new int[30][30];
	Byte[][] Animation_Counter = new Byte[20][30];
	Byte[][] Ba_Counter = new Byte[20][30];
	Byte[][] cubeType = new Byte[20][30];
	Byte[][] Ele_Counter = new Byte[20][30];
	Byte[][] color_counter = new Byte[20][30];
	Byte[][] color_reminder = new Byte[20][30];
	Rect menu, Background;
	Boolean goHome = false;
	int goHomeAni = 0;
	int score_counter = 650;
	int scoreTextPointX = 0, TextPointY = 0, levelPointX, TimePointX, fontSize=0,
			TargerPointX=0;
	long totalScore = 0;
	byte sound_id = 0;

	public ClearAll_ArrayManager() {
		super();

	}

	public void handleTouch(float x2, float y2) {
		int column_touch = -1, raw_touch = -1;
		// Only the right and bottom edges are tested because the menu starts near the origin; its
		// bottom at 5% of the height lies above backYStart at 9%, so a menu tap never also hits a
		// cell.
		if (x2 <= menu.right && y2 <= menu.bottom)
			goHome = true;
		// check if the tap is outside the grid
		if (x2 < backXStart || x2 > backXEnd || y2 < backYStart
				|| y2 > backYEnd)
			;
		else {
			// find column touch
			for (int i = 0; i <= C.COLUMNS; i++) {
				// Strict comparisons mean a tap exactly on a cell edge leaves the index at -1, and
				// the touch is ignored below.
				if (x2 > x[i] && x2 < x[i + 1])
					column_touch = i;
			}
			// find raw touch
			for (int i = 0; i < C.RAWS; i++) {
				if (y2 > y[i] && y2 < y[i + 1])
					raw_touch = i;
			}
		}
		// ignore touches that did not hit a grid cell
		if (column_touch < 0 || column_touch >= C.COLUMNS
				|| raw_touch < 0 || raw_touch >= C.RAWS);
		else {
			// check if the touched is power
			if (pos[raw_touch][column_touch] >= C.DANGERBOMB
					&& pos[raw_touch][column_touch] <= C.PLUS5BOMB) {
				// Runs before the type chain, so the chain tests the value Three_power left in the
				// cell, not the touched one.
				Three_power(raw_touch, column_touch);
			}
			// check if touched cube is normal one
			if (pos[raw_touch][column_touch] <= C.RED)
				destroy(raw_touch, column_touch);
			else if (pos[raw_touch][column_touch] == C.BOMB) {
				Music_Manager.play_bomb_blast();
				BombBlast(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch] == C.ELECTRIC) {
				Music_Manager.play_row();
				// Picks a row or a column discharge with equal odds.
				int temp = rand.nextInt(2);
				if (temp == 1)
					Electric_Discharge_RAW(raw_touch, column_touch);
				else
					Electric_Discharge_COLUMN(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch] == C.HDestroyer) {
				Music_Manager.play_connector();
				HorizontalDestroyer(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch] == C.VDestroyer) {
				Music_Manager.play_connector();
				VerticalDestroyer(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch] == C.COLORBOMB) {
				Music_Manager.play_longest_chain();
				// Only a direct tap resets these two counters; a colour bomb set off by a chain
				// keeps them.
				color_counter[raw_touch][column_touch] = 0;
				color_reminder[raw_touch][column_touch] = 0;
				color_Bomb(raw_touch, column_touch);
			}

		}
	}

	private void Three_power(int i, int j) {
		Message msg;
		switch (pos[i][j]) {
		case C.DANGERBOMB:
			msg = new Message();
			msg.what = 6;
			ClearAll_Home.gameHandler.sendMessage(msg);
			break;
		case C.LESS5BOMB:
			// The minus-five and plus-five cases overwrite the cell with its animation code
			// after ITSELF_Discharge, so only its animation reset survives; the danger case
			// leaves the cell unchanged.
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i, j);
			pos[i][j] = C.LESS_5_ANIMATION;
			msg = new Message();
			msg.what = 7;
			ClearAll_Home.gameHandler.sendMessage(msg);
			break;
		case C.PLUS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i, j);
			pos[i][j] = C.PLUS_5_ANIMATION;
			msg = new Message();
			msg.what = 8;
			ClearAll_Home.gameHandler.sendMessage(msg);
			break;
		}

	}

	/*********************************************************************/
	/** The Function which Start The Discharge of Cell(Start Animation) **/
	/*********************************************************************/
	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j] = 0;
		pos[i][j] += C.NIL;

	}

	/**************************************************************************************/
	/** The Function which Start The Discharge Process of Column and its Food Height **/
	/**************************************************************************************/
	private void Electric_Discharge_COLUMN(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_COLUMN;
		Ele_Counter[rt][ct] = 0;
		EleColumn_Generate(rt, ct);
	}

	/***********************************************************************************/
	/** The Function which Start The Discharge Process of Raw and its Food Length **/
	/***********************************************************************************/
	private void Electric_Discharge_RAW(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_RAW;
		Ele_Counter[rt][ct] = 0;
		EleRaw_Generate(rt, ct);
	}

	/*********************************************************************/
	/**
	 * The Function which Start The BOMB BOMB Process and find its Neighbour
	 * **/
	/*********************************************************************/
	private void BombBlast(int rt, int ct) {
		// The centre is rewritten before the scan so the 3x3 loop does not find C.BOMB here and
		// recurse; neighbouring bombs still chain.
		pos[rt][ct] = C.BOMB_BLAST;
		int raw_start, column_start, raw_end, column_end;
		raw_start = rt - 1;
		column_start = ct - 1;
		raw_end = rt + 1;
		column_end = ct + 1;

		// Clamped to the grid, so a corner bomb covers a 2x2 area and an edge bomb covers 2x3.
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;
		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;

		for (int i = raw_start; i <= raw_end; i++)
			for (int j = column_start; j <= column_end; j++) {
				// Power cells are set off first; the second test then clears only plain colours,
				// each worth 25 points.
				if (pos[i][j] > C.RED)
					handle_power(i, j);
				if (pos[i][j] >= C.GREEN
						&& pos[i][j] <= C.RED) {
					score_counter--;
					totalScore += 25;
					cubeType[i][j] = (byte) pos[i][j];
					pos[i][j] = C.NIL;// Set Empty State
					Animation_Counter[i][j] = 0;// Start the animation Timer
				}
			}

	}

	private void handle_power(int i, int j) {
		if (pos[i][j] == C.BOMB) {
			Music_Manager.play_bomb_blast();
			BombBlast(i, j);
		}

		else if (pos[i][j] == C.ELECTRIC) {
			Music_Manager.play_row();
			int temp = rand.nextInt(2);
			if (temp == 1)
				Electric_Discharge_RAW(i, j);
			else
				Electric_Discharge_COLUMN(i, j);
		}

		else if (pos[i][j] == C.HDestroyer) {
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
		}
		else if (pos[i][j] == C.VDestroyer) {
			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
		}

		else if (pos[i][j] == C.COLORBOMB) {
			Music_Manager.play_longest_chain();
			color_Bomb(i, j);
		}

	}

	/**********************************************************************/
	/**
	 * The Function which Start The Destruction Process of Cubes(NEIGHBOURS) **/
	/**********************************************************************/
	private void destroy(int r, int c) {
		// Flood fill: STACK.top grows during the loop below, so cells pushed while scanning are
		// visited in the same pass.
		stack STACK = new stack();
		STACK.push(r, c);

		// start Searching for Neighbours
		if (r > 0)
			if (pos[r][c] == pos[r - 1][c])
				STACK.push(r - 1, c);
		if (r < C.RAWS - 1)
			if (pos[r][c] == pos[r + 1][c])
				STACK.push(r + 1, c);
		if (c > 0)
			if (pos[r][c] == pos[r][c - 1])
				STACK.push(r, c - 1);
		if (c < C.COLUMNS - 1)
			if (pos[r][c] == pos[r][c + 1])
				STACK.push(r, c + 1);

		int stack_counter;

		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {

			int stack_raw = STACK.x[stack_counter];
			int stack_column = STACK.y[stack_counter];

			// Searching Around Stack's Element (Raw- Column)
			if (stack_raw != 0)
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])
					STACK.push(stack_raw - 1, stack_column);

			if (stack_raw != C.RAWS - 1)
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
					STACK.push(stack_raw + 1, stack_column);

			if (stack_column != C.COLUMNS - 1)
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])
					STACK.push(stack_raw, stack_column + 1);

			if (stack_column != 0)
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column
						- 1])
					STACK.push(stack_raw, stack_column - 1);

		}

		// STACK.top is the last index, so 1 means at least two connected cubes and 10 means eleven
		// or more.
		if (STACK.top >= 1) {// Are there any similar (for destroy)?
			if (STACK.top >= 10) {
				Music_Manager.play_longest_chain();
			}
			// Each successful match plays the next of 12 object sounds, then the crash sound;
			// nothing in this class resets sound_id.
			if (sound_id < 12) {
				Music_Manager.play_object(sound_id);
				sound_id++;
			} else {
				Music_Manager.play_crash();
			}

			// Example: a group of three adds 75 to totalScore and lowers score_counter by 3.
			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
				score_counter--;
				totalScore += 25;
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;// Start
																						// the
																						// animation
																						// Timer
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;

				cubeType[STACK.x[stack_counter]][STACK.y[stack_counter]] = (byte) pos[STACK.x[stack_counter]][STACK.y[stack_counter]];
				pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;// Set
																						// Empty
																						// State

			}

		} else {
			// no matching neighbour: penalize the touch
			Music_Manager.play_un_match();
			// A lone cube stays on the board and the tap costs 25 points.
			totalScore -= 25;
		}

	}

	/********************************************************************/
	/**
	 * The Function which Will be Called First to initialize the Array Elements
	 * **/
	/********************************************************************/
	public void Calculate(int width, int height) {
		//Getting the Device Width and Height
		//and Set The Attributes Accordingly
		Width = width;
		Height = height;

		Background = new Rect(0, 0, Width, Height);
		// Initialize X and Y co-ordinate
		backXStart = (int) (Width * 13.66 / 100);
		// Example: 1280x720 gives backXStart 174, backXEnd 1092, backYStart 64 and backYEnd 648,
		// so 584 px are shared among C.RAWS rows.
		backXEnd = (int) (Width * 85.36 / 100);
		backYStart = Height * 9 / 100;
		backYEnd = Height * 90 / 100;
		cubeSize = (backYEnd - backYStart) / C.RAWS;
		// The column count comes from the screen width, so wider screens get more columns; this
		// writes the shared C.COLUMNS.
		C.COLUMNS = (backXEnd - backXStart) / cubeSize;
		
		//Meny (Home)
		menu = new Rect(3,3,Width * 9 / 100,Height * 5 / 100);
		//Score
		scoreTextPointX = menu.right+(width * 6 / 100);
		TextPointY = menu.bottom;
		fontSize = menu.bottom - menu.top;
		//level
		levelPointX = menu.right + (width * 29 / 100);
		//Time
		TimePointX = menu.right + (width * 46 / 100);
		//Target
		TargerPointX = menu.right + (width * 67 / 100);
		


		// /Calulate node positions
		x[0] = backXStart;
		// All 30 and 20 edges are filled regardless of the live grid size, so touch lookup past
		// the last column still reads set values.
		for (int i = 1; i < 30; i++)
			x[i] = x[i - 1] + cubeSize;

		y[0] = backYStart;
		for (int i = 1; i < 20; i++)
			y[i] = y[i - 1] + cubeSize;

		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++) {
				int temp = rand.nextInt(C.CUBES);
				pos[i][j] = temp;
				// Animation Counter of All Normal Cubes = 0 Means ... No Cube
				// Bring Out yet
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				// Reset Animation Counter Of Bacground
				Ba_Counter[i][j] = 0;
				// NIL marks a cell that has not been cleared; clears store the colour, and power
				// cells store 0.
				cubeType[i][j] = C.NIL;
				Ele_Counter[i][j] = 0;
				color_counter[i][j] = 0;
				color_reminder[i][j] = 0;
				// Rand Funtion of Power Cube
				// performing power ration
				temp = rand.nextInt(C.POWERRATIO);
				// if random generated number is eqqual to Bomb....Initialize it
				// to BOMB
				if (temp == C.BOMB)
					pos[i][j] = C.BOMB;
				// if ELECTRIC
				else if (temp == C.ELECTRIC)
					pos[i][j] = C.ELECTRIC;
				// if HDESTROYER
				else if (temp == C.HDestroyer)
					pos[i][j] = C.HDestroyer;
				else if (temp == C.VDestroyer)
					pos[i][j] = C.VDestroyer;
				else if (temp == C.COLORBOMB)
					pos[i][j] = C.COLORBOMB;

				else if (temp == C.DANGERBOMB)
					pos[i][j] = C.DANGERBOMB;
				else if (temp == C.LESS5BOMB)
					pos[i][j] = C.LESS5BOMB;
				else if (temp == C.PLUS5BOMB)
					pos[i][j] = C.PLUS5BOMB;
			}

	}

	/*************************************************************/
	/**
	 * The Function which Initialize the New Cube on drop to respective position
	 * **/
	/*************************************************************/
	public void newCube(int i, int j) {
		int temp = rand.nextInt(C.CUBES);
		pos[i][j] = temp;
		cubeType[i][j] = C.NIL;
		temp = rand.nextInt(C.POWERRATIO);
		// if random generated number is eqqual to Bomb....Initialize it to
		// BOMB
		if (temp == C.BOMB) {
			// Only a new bomb resets its background animation counter.
			Ba_Counter[i][j] = 0;
			pos[i][j] = C.BOMB;
		}
		// if ELECTRIC
		else if (temp == C.ELECTRIC)
			pos[i][j] = C.ELECTRIC;
		// if HDESTROYER
		else if (temp == C.HDestroyer)
			pos[i][j] = C.HDestroyer;
		else if (temp == C.VDestroyer)
			pos[i][j] = C.VDestroyer;
		else if (temp == C.COLORBOMB)
			pos[i][j] = C.COLORBOMB;

		else if (temp == C.DANGERBOMB)
			pos[i][j] = C.DANGERBOMB;
		else if (temp == C.LESS5BOMB)
			pos[i][j] = C.LESS5BOMB;
		else if (temp == C.PLUS5BOMB)
			pos[i][j] = C.PLUS5BOMB;
	}

	/************************************************************************************/
	/**
	 * The Function which Destroy all food which are in the column of elecrtic
	 * **/
	/************************************************************************************/
	public void EleColumn_Generate(int i, int j) {
		// Every cell that is not a plain colour goes to handle_power, which ignores codes it does
		// not match; this cell already holds DISCHARGE_COLUMN, so it is not set off again.
		for (int temp = 0; temp < C.RAWS; temp++)

			// Make SURE IT IS NOT empty cube....aND also NOT power

			if (pos[temp][j] >= C.GREEN
					&& pos[temp][j] <= C.RED) {
				score_counter--;
				totalScore += 25;
				if (pos[temp][j] >= C.GREEN
						&& pos[temp][j] <= C.RED) {
					cubeType[temp][j] = (byte) pos[temp][j];
					pos[temp][j] = C.NIL;
				}
			}

			else {
				handle_power(temp, j);
			}
	}

	/*********************************************************************************/
	/** The Function which Destroy all food which are in the raw of electeic **/
	/************************************************************************************/
	public void EleRaw_Generate(int i, int j) {
		// Same as the column scan: this cell already holds DISCHARGE_RAW, so the row scan does not
		// set it off again.
		for (int temp = 0; temp < C.COLUMNS; temp++)

			// Make SURE IT IS NOT empty cube....aND also NOT power

			if (pos[i][temp] >= C.GREEN
					&& pos[i][temp] <= C.RED) {
				score_counter--;
				totalScore += 25;
				if (pos[i][temp] >= C.GREEN
						&& pos[i][temp] <= C.RED) {
					cubeType[i][temp] = (byte) pos[i][temp];
					pos[i][temp] = C.NIL;
				}
			} else {
				handle_power(i, temp);
			}
	}

	/************************************************************************************/
	/** The Function which Destroys the Current Cell and its top and bottom Neighbours **/
	/************************************************************************************/
	public void HorizontalDestroyer(int i, int j) {
		// The destroyer is cleared first so a chain reaching back here does not set it off a
		// second time. A lone neighbour, which destroy leaves, gets back the 25 that destroy took
		// and is cleared and scored here.
		cubeType[i][j] = 0;
		pos[i][j] = C.NIL;
		/* DESTROY ALL ON TOP Of it */
		if (i != 0) {
			if (// Make SURE IT IS NOT empty cube
			pos[i - 1][j] >= C.GREEN
					&& pos[i - 1][j] <= C.RED) {
				destroy(i - 1, j);
				if (pos[i - 1][j] != C.NIL) {
					score_counter--;
					cubeType[i - 1][j] = (byte) pos[i - 1][j];
					pos[i - 1][j] = C.NIL;
					totalScore += 50;
				}
			} else {
				handle_power(i - 1, j);
			}
		}
		/* DESTROY ALL ON BOTTOM OF IT */
		if (i != C.RAWS - 1) {
			if (// Make SURE IT IS NOT empty cube
			pos[i + 1][j] >= C.GREEN
					&& pos[i + 1][j] <= C.RED) {
				destroy(i + 1, j);
				if (pos[i + 1][j] != C.NIL) {
					score_counter--;
					cubeType[i + 1][j] = (byte) pos[i + 1][j];
					pos[i + 1][j] = C.NIL;
					totalScore += 50;
				}
			} else {
				handle_power(i + 1, j);
			}
		}
	}

	/************************************************************************************/
	/** The Function which Destroys the Current Cell and its left right Neigbours **/
	/************************************************************************************/
	public void VerticalDestroyer(int i, int j) {
		// Cleared before its neighbours for the same reason as HorizontalDestroyer.
		cubeType[i][j] = 0;
		// make current power cube NIL
		pos[i][j] = C.NIL;
		/* DESTROY ALL ON THE LEFT OF IT */
		if (j != 0) {
			if (// Make SURE IT IS NOT empty cube
			pos[i][j - 1] >= C.GREEN
					&& pos[i][j - 1] <= C.RED) {
				destroy(i, j - 1);
				if (pos[i][j - 1] != C.NIL) {
					score_counter--;
					cubeType[i][j - 1] = (byte) pos[i][j - 1];
					pos[i][j - 1] = C.NIL;
					totalScore += 50;
				}

			}

			else {
				handle_power(i, j - 1);
			}
		}
		/* DESTROY ALL ON THE RIGHT SIDE OF IT */
		if (j != C.COLUMNS - 1) {
			if (// Make SURE IT IS NOT empty cube
			pos[i][j + 1] >= C.GREEN
					&& pos[i][j + 1] <= C.RED) {
				destroy(i, j + 1);
				if (pos[i][j + 1] != C.NIL) {
					score_counter--;
					cubeType[i][j + 1] = (byte) pos[i][j + 1];
					pos[i][j + 1] = C.NIL;
					totalScore += 50;
				}
			}

			else {
				handle_power(i, j + 1);
			}
		}
	}

	/*****************************************************************************/
	/**
	 * The Function which Destroys All cubes of one randomly chosen colour and
	 * the colour bomb itself **/
	/*****************************************************************************/
	private void color_Bomb(int rt, int ct) {
		// Draws from the plain colours only; power cells of any code are left alone and not set
		// off.
		int temp = rand.nextInt(C.CUBES);

		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++) {
				if (pos[i][j] == temp) {
					score_counter--;
					cubeType[i][j] = (byte) pos[i][j];
					pos[i][j] = C.NIL;
					totalScore += 25;
				}
			}
		cubeType[rt][ct] = 0;
		pos[rt][ct] = C.NIL;
		color_counter[rt][ct] = 0;
	}

	/*****************************************************************************/
	/**
	 * The Function which shifts columns to the right into empty columns **/
	/*****************************************************************************/
	public void adjustscreen() {
		// Scans right to left, so each call moves a column by at most one step; with columns A,
		// empty, empty, one call gives empty, A, empty.
		for (int j = C.COLUMNS - 1; j > 0; j--) {
			if (iscolumnempty(j)) {
				for (int i = 0; i < C.RAWS; i++) {
					pos[i][j] = pos[i][j - 1];
					pos[i][j - 1] = C.EMPTY;
				}

			}
		}
	}

	/*****************************************************************************/
	/**
	 * The Function which Checks whether every cell of the Column is EMPTY **/
	/*****************************************************************************/
	public boolean iscolumnempty(int j) {
		boolean ans = true;
		for (int i = 0; i < C.RAWS; i++) {
			if (pos[i][j] != C.EMPTY) {
				ans = false;
			}
		}
		return ans;
	}

	/************************************************************************************/
	/**
	 * The Function which Deals With the "No Move Option" RUNS After Cube Drops
	 * **/
	/************************************************************************************/
	public boolean notpossible() {
		// Returns false as soon as an equal horizontal pair up to C.RED or any power cell is
		// found; true means no move is left.
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++) {
				if ((j < C.COLUMNS - 1 && pos[i][j] <= C.RED && pos[i][j] == pos[i][j + 1])
						|| pos[i][j] == C.BOMB
						|| pos[i][j] == C.HDestroyer
						|| pos[i][j] == C.VDestroyer
						|| pos[i][j] == C.COLORBOMB
						|| pos[i][j] == C.ELECTRIC) {
					return false;
				}

			}

		for (int i = 0; i < C.RAWS - 1; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				if ((pos[i][j] <= C.RED && pos[i][j] == pos[i + 1][j])
						|| pos[i][j] == 201 || pos[i][j] == 301
						|| pos[i][j] == 401) {
					return false;
				}

		return true;
	}

}
