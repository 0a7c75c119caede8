/*
 * Keeps the game's audio in static fields. Three media players hold the looping menu music, the
 * looping game music and the one-shot game-over track, and a sound pool holds twelve indexed
 * object sounds plus named effects. A Music_Manager must be constructed before any static method
 * runs, because only the constructor creates the players and the pool. The static Mute flag gates
 * every start and play call. Mute_Task and sound_Task flip that flag and pause or resume the menu
 * music, and release frees every player and the pool.
 */
package com.welritia.cubecrush;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Music_Manager {

	public static MediaPlayer Player;
	public static MediaPlayer game_Player;
	public static MediaPlayer game_OverPlayer;
	private static SoundPool spool;
	Context mcontext;
	/**
	 * Sound IDs for play_object, which accepts indexes 0 to 11; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[] soundID = new int[12];
	static int add_bomb;
	static int add_coin;
	static int add_raw;
	static int bomb_blast;
	static int button;
	static int connector;
	static int crash;
	static int game_over;
	static int level_change;
	static int longest_chain;
	static int row;
	static int set_coin;
	static int time_up;
	static int un_match;

	static Boolean Mute = false;

	Music_Manager(Context context) {

		// MediaPlayer.create returns an already prepared player, so start can be called without
		// prepare; it returns null when creation fails.
		Player = MediaPlayer.create(context, R.raw.bg_start);
		Player.setLooping(true);

		game_Player = MediaPlayer.create(context, R.raw.bg_play);
		game_Player.setLooping(true);

		game_OverPlayer = MediaPlayer.create(context, R.raw.game_over);
		game_OverPlayer.setLooping(false);

		// At most 10 pool sounds play at the same time.
		spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// load is asynchronous and returns the ID that play uses; playing a sound before its load
		// finishes gives no sound.
		soundID[0] = spool.load(context, R.raw.obj1, 1);
		soundID[1] = spool.load(context, R.raw.obj2, 1);
		soundID[2] = spool.load(context, R.raw.obj3, 1);
		soundID[3] = spool.load(context, R.raw.obj4, 1);
		soundID[4] = spool.load(context, R.raw.obj5, 1);
		soundID[5] = spool.load(context, R.raw.obj6, 1);
		soundID[6] = spool.load(context, R.raw.obj7, 1);
		soundID[7] = spool.load(context, R.raw.obj8, 1);
		soundID[8] = spool.load(context, R.raw.obj9, 1);
		soundID[9] = spool.load(context, R.raw.obj10, 1);
		soundID[10] = spool.load(context, R.raw.obj11, 1);
		soundID[11] = spool.load(context, R.raw.obj12, 1);
		
		

		add_bomb = spool.load(context, R.raw.add_bomb, 1);
		add_coin = spool.load(context, R.raw.add_coin, 1);
		add_raw = spool.load(context, R.raw.add_raw, 1);
		bomb_blast = spool.load(context, R.raw.bomb_blast, 1);
		button = spool.load(context, R.raw.button, 1);
		connector = spool.load(context, R.raw.connector, 1);
		crash = spool.load(context, R.raw.crash, 1);
		// The game-over clip is loaded here as a pool effect as well as in game_OverPlayer.
		game_over = spool.load(context, R.raw.game_over, 1);
		level_change = spool.load(context, R.raw.level_change, 1);
		longest_chain = spool.load(context, R.raw.longest_chain, 1);
		row = spool.load(context, R.raw.row, 1);
		set_coin = spool.load(context, R.raw.set_coin, 1);
		time_up = spool.load(context, R.raw.time_up, 1);
		un_match = spool.load(context, R.raw.un_match, 1);

	}

	public static void startMediaPlayer() {

		if ((!Mute) && (Player != null))
			Player.start();
	}

	public static void stopMediaPlayer() {
		if (Player != null)
			Player.pause();
	}

	public static void play_object(int value) {

		if (!Mute) {

			// Priority 1, no loop (0) and normal rate (1f); every effect method below uses the
			// same arguments with its own ID.
			spool.play(soundID[value], 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_addbomb() {

		if (!Mute) {

			spool.play(add_bomb, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	
	public static void play_addcoin() {

		if (!Mute) {

			spool.play(add_coin, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_addraw() {

		if (!Mute) {

			spool.play(add_raw, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_bomb_blast() {

		if (!Mute) {

			spool.play(bomb_blast, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	
	public static void play_button() {

		if (!Mute) {

			spool.play(button, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_connector() {

		if (!Mute) {

			spool.play(connector, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	
	public static void play_crash() {

		if (!Mute) {

			spool.play(crash, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_gameover() {

		if (!Mute) {

			spool.play(game_over, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_level_change() {

		if (!Mute) {

			spool.play(level_change, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	
	public static void play_longest_chain() {

		if (!Mute) {

			spool.play(longest_chain, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_row() {

		if (!Mute) {

			spool.play(row, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_set_coin() {

		if (!Mute) {

			spool.play(set_coin, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	
	
	public static void play_time_up() {

		if (!Mute) {

			spool.play(time_up, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	public static void play_un_match() {

		if (!Mute) {

			spool.play(un_match, 100.0f, 100.0f, 1, 0, 1f);

		}
	}
	
	

	/**
	 * Only the menu music is paused; game_Player and game_OverPlayer keep playing if they were
	 * started.
	 */
	public static void Mute_Task() {

		Mute = true;
		stopMediaPlayer();

	}

	/**
	 * Resumes the menu music, since startMediaPlayer now sees Mute as false.
	 */
	public static void sound_Task() {
		Mute = false;
		startMediaPlayer();

	}

	public static void game_Start() {

		if (!Mute)
			game_Player.start();
	}

	public static void game_stop() {

		if (game_Player != null)
			game_Player.pause();
	}

	public static void game_OverStart() {

		if (!Mute)
			game_OverPlayer.start();
	}

	public static void game_Overstop() {

		game_OverPlayer.pause();
	}

	public static void release() {

		System.out.println("Release called");

		if (Player != null) {

			System.out.println("Media player not null");

			// Stops a playing player before releasing it; game_Player and game_OverPlayer are
			// released without this step.
			if (Player.isPlaying()) {

				Player.stop();

			}

			Player.release();
		}

		if (game_Player != null)

			game_Player.release();

		if (game_OverPlayer != null)
			game_OverPlayer.release();

		// The static fields keep their references after release, so a new Music_Manager must be
		// built before the players or pool are used again.
		spool.release();
	}

}
