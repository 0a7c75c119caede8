/*
 * An Application subclass whose onCreate opens one private preferences file and keeps it, with a
 * single editor, in static fields, so any class can read and write game settings through the
 * static methods without a Context. The other methods therefore need onCreate to have run first,
 * because preferences and prefEditor are null until then. Scores and levels are stored per game
 * mode, chosen by the in-memory gamemode field, while MUTE, REMOVE, FULL and ad are single keys.
 * Every setter calls commit at once, so each write reaches storage synchronously.
 */
package com.welritia.cubecrush;

import android.app.Application;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Preference_Manager extends Application
{
	static SharedPreferences preferences;
	static SharedPreferences.Editor prefEditor;
	/**
	 * Starts at 0 in each new process and changes only through setGameMode; getScore, getLevel and
	 * putScore read this field, not the stored GameMode key.
	 */
	static int gamemode = 0;
	static Boolean FULL = false;	
	static  int counter;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		preferences = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		prefEditor = preferences.edit();
		
		// Launch counter: the first run reads the default 1 and stores 2, the next run stores 3,
		// and so on.
		counter = preferences.getInt("Counter", 1);
		counter++;
		prefEditor.putInt("Counter", counter);
		prefEditor.commit();
	}
	/**
	 * Writes value and level under the key pair of the current gamemode; for a mode matching none
	 * of the four branches nothing is put, but commit still runs.
	 */
	public static  void putScore(long value, int level)
	{
		if(gamemode == C.CLASSIC)
		{
			prefEditor.putInt("ClassicLevel",level);
			prefEditor.putLong("ClassicScore", value);
		}
		else if(gamemode == C.CLEARALL)
		{
			prefEditor.putInt("ClearAllLevel",level);
			prefEditor.putLong("ClearAllScore", value);
		}
	    else if(gamemode == C.TIMED)
		{
			prefEditor.putInt("TimedLevel",level);
			prefEditor.putLong("TimedScore", value);
		}
	    else if(gamemode == C.ENDLESS)
		{
			prefEditor.putInt("EndlessLevel",level);
			prefEditor.putLong("EndlessScore", value);
		}
		else
		{
			System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");
		}
		
		prefEditor.commit();
	}
	
	/**
	 * Returns 0 when nothing is stored for the mode or when gamemode matches none of the branches.
	 */
	public static long getScore()
	{
		long value = 0;
		
		if(gamemode == C.CLASSIC)
		{
			value =  preferences.getLong("ClassicScore", 0);
		}
		else if(gamemode == C.CLEARALL)
		{
			value =  preferences.getLong("ClearAllScore", 0);
		}
	    else if(gamemode == C.TIMED)
		{
			value =  preferences.getLong("TimedScore", 0);
	
		}
	    else if(gamemode == C.ENDLESS)
		{
			value =  preferences.getLong("EndlessScore", 0);
	
		}
		else
		{
			System.out.println("some problem is there");
		}
		
		return value;
	} 
	public static int getLevel() {
		int value = 0;

		if (gamemode == C.CLASSIC) {
			value = preferences.getInt("ClassicLevel", 0);
		} else if (gamemode == C.CLEARALL) {
			value = preferences.getInt("ClearAllLevel", 0);
		} else if (gamemode == C.TIMED) {
			value = preferences.getInt("TimedLevel", 0);

		} else if (gamemode == C.ENDLESS) {
			value = preferences.getInt("EndlessLevel", 0);

		} else {
			System.out.println("someproblem is there");
		}

		return value;
	}
		
	/**
	 * Sets both the static field used by the score and level methods and the stored copy that
	 * getGameMode returns.
	 */
	public static void setGameMode(int value)
	{
		gamemode = value;
		prefEditor.putInt("GameMode",gamemode);
		prefEditor.commit();
		
	}
	
	public static int getGameMode()
	{
		// Reads the stored key, not the gamemode field, with C.CLASSIC as the default when nothing
		// was ever saved.
		return preferences.getInt("GameMode", C.CLASSIC);
	}
	
	public static void setFull()
	{
		prefEditor.putBoolean("FULL", true);
		prefEditor.commit();
	
	}
	
	public static void DisableFull()
	{
		prefEditor.putBoolean("FULL", false);
		prefEditor.commit();
	
	}
	public static Boolean isFull()
	{
		return preferences.getBoolean("FULL", false);	
	}
	
	//for mute tool_button
	public static void setMute(boolean value)
	{
		prefEditor.putBoolean("MUTE", value);
		prefEditor.commit();
	
	}
	
	public static boolean getMute()
	{
		return preferences.getBoolean("MUTE", false );
		
	}
	
	
	public static void setRemove(boolean value)
	{
		prefEditor.putBoolean("REMOVE", value);
		prefEditor.commit();
	
	}
	
	public static boolean getRemove()
	{
		return preferences.getBoolean("REMOVE", false );
		
	}
	

	public static void putad(int value)
	{
		prefEditor.putInt("ad",value);
		prefEditor.commit();
	
	}
	
	public static int getad()
	{
		return preferences.getInt("ad",0);
		
	}
	
}
