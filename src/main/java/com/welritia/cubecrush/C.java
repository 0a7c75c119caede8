/*
 * Shared constants and mutable globals for the game: cell codes for the five cube colours, power
 * cubes, coins and animation states, the board size, and flags read across classes.
 * Classic_ArrayManager stores these codes in its grid and sizes its loops by RAWS and COLUMNS.
 */
package com.welritia.cubecrush;

public class C {
	/*********************** GAME CONSTANTS ******************************/

	static final int CLASSIC=1;
	static final int CLEARALL=2;
	static final int TIMED=4;
	static final int ENDLESS=5;

	public static byte GREEN=0;
	public static byte PURPLE=1;
	public static byte BLUE=2;
	public static byte YELLOW=3;
	public static byte RED=4;
	public static int RAWS=10;
	/**
	 * Overwritten by Classic_ArrayManager.Calculate to fit the screen width.
	 */
	public static int COLUMNS=17;
	public static byte CUBES=5;
	public static byte NIL=-1;
	public static byte BOMB=15;
	/**
	 * Each activated code is its power code plus 100.
	 */
	public static byte BOMB_BLAST=115;
	public static byte ELECTRIC=16;
	public static byte DISCHARGE_COLUMN=116;
	public static byte DISCHARGE_RAW=117;
	public static byte HDestroyer=18;
	public static byte HDestroyer_Activated=118;
	public static byte VDestroyer=19;
	public static byte VDestroyer_Activated=119;
	public static int POWERRATIO=100;
	
	public static byte COLORBOMB=20;
	
	public static byte COIN1=21;
	public static byte COIN2=22;
	public static byte COIN3=23;
	public static byte COINS=3;
	
	public static byte EMPTY=50;
	
	static final int DANGERBOMB=25;
	static final int LESS5BOMB=26;
	static final int PLUS5BOMB=27;

	public static boolean GONEXT=true;
	public static int COUNTER=0;
	
	public static boolean isVisible = true;
	
	static boolean newTick=false;

	public static boolean isLarge=false;
	public static int adHeight=0; 
	
	static final int DANGER_ANIMATION=31;
	static final int LESS_5_ANIMATION=32;
	static final int PLUS_5_ANIMATION=33;
}
