/*
 * Runs the timed game mode. An Activity hosts a SurfaceView, and the SurfaceView's own thread
 * draws each frame: the board, score, clock, level and remaining count. The same thread advances
 * the cube animations and closes gaps left by cleared cells. Touches pass from onTouch to the
 * board manager, and the frame loop adds a row every three seconds of game time. A round ends when
 * the count reaches zero (level up), when the board or the timer reports game over, or when the
 * menu-press animation finishes. Each ending opens another activity for a result, and
 * onActivityResult either finishes this screen or finishes it and starts it again through its
 * intent action.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Timed_Home extends Activity implements View.OnTouchListener {

	/**
	 * Set in onCreate to the stored level plus one, so a stored 0 plays as level 1. It sets the
	 * timer length, cube count and target count, and is shown on screen and passed to the result
	 * screens.
	 */
	int level = 1;
	/**
	 * Running total loaded from preferences, then copied into the board manager's totalScore in
	 * the Timed_Game constructor.
	 */
	long score = 0;

	float touchX, touchY;
	Timed_Game renderView;
	FrameLayout parentContainer;
	Paint mTextPaint;
	/**
	 * Static so the render thread can reach it. It is built in initHandler on the UI thread, so
	 * startActivity for the help screen runs there and not on the render thread.
	 */
	static Handler gameHandler;
	PowerManager pm;
	PowerManager.WakeLock wl;

	// ads
	String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pm = (PowerManager) getSystemService(Activity.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		// acquired again in onResume, released once in onDestroy
		wl.setReferenceCounted(false);
		wl.acquire();

		C.isVisible = true;
		// Read before renderView is built, because the Timed_Game constructor uses level to size
		// the timer and target.
		this.level = Preference_Manager.getLevel() + 1;

		this.score = Preference_Manager.getScore();

		renderView = new Timed_Game(this);

		renderView.setOnTouchListener(this);

		parentContainer = new FrameLayout(this);
		parentContainer.addView(renderView);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(30);
		mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		mTextPaint.setShadowLayer(3, 2, -2, Color.rgb(45, 164, 209));
		mTextPaint.setFlags(mTextPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.FILL);

		// The banner is added to the same FrameLayout after renderView, so it draws on top of the
		// game surface.
		if (!Preference_Manager.isFull()) {
			initAdMob(this.parentContainer);
		}
		setContentView(parentContainer);
		// onCreate runs before onResume, so gameHandler exists before any render thread can send
		// to it.
		initHandler();

	}

	public void initHandler() {
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Message 9 is sent from the frame loop only when the stored level is 0. Clearing
				// C.isVisible stops the loop from sending it again while help is open.
				if (msg.what == 9) {
					C.isVisible = false;
					Intent Myintent = new Intent(Timed_Home.this,
							classicHelp.class);
					startActivity(Myintent);
				}

				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back does not finish the activity. It only flags goHome, so the render thread plays the
		// pressed-menu frames and then asks for confirmation.
		renderView.array_Manager.goHome = true;

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Game surface and render loop. It owns the board manager and the timer that the Activity's
	 * lifecycle methods pause and resume.
	 */
	public class Timed_Game extends SurfaceView implements Runnable {

		Canvas canvas;
		Context mcontext;
		Thread renderThread = null;
		SurfaceHolder holder;
		/**
		 * Volatile because onPause writes it on the UI thread while run reads it on the render
		 * thread.
		 */
		volatile Boolean Running = false;
		/**
		 * The board layout needs the view size, which is only certain once frames are drawn, so it
		 * is computed on the first frame and not in the constructor.
		 */
		Boolean not_Calculated = true;
		int temp;
		int temp1 = 0, new_time = 0, old_time = 0;

		Timed_ArrayManager array_Manager = new Timed_ArrayManager();
		TimeManager tManager = new TimeManager();

		public Timed_Game(Context context) {
			super(context);

			mcontext = context;
			holder = getHolder();

			// The time budget grows by five per level: level 1 gives 35, level 10 gives 80.
			tManager.total = 30;
			tManager.total += (level * 5);

			// The target count grows by ten per level, minus 50 at 4 cubes and minus 100 at 5.
			// Level 25 adds 250 with 3 cubes, level 30 adds 250 with 4, and level 50 adds 400 with
			// 5.
			if (level <= 25) {
				C.CUBES = 3;
				array_Manager.score_counter += level * 10;
			} else if (level < 50) {
				C.CUBES = 4;
				array_Manager.score_counter += ((level * 10) - 50);
			} else {
				C.CUBES = 5;
				array_Manager.score_counter += ((level * 10) - 100);
			}

			array_Manager.totalScore = score;
		}

		public void handletouch(float x, float y) {

			array_Manager.handleTouch(x, y);

		}

		/**
		 * The thread starts only while C.GONEXT is set. gameup clears it, so returning from
		 * LevelUp does not start a new loop. It is set again only when LevelUp returns a non-OK
		 * result.
		 */
		public void resume() {
			if (C.GONEXT) {
				Running = true;
				renderThread = new Thread(this);
				renderThread.start();
				Music_Manager.game_Start();
			}
		}

		@Override
		public void run() {
			// While the surface is invalid the loop spins without drawing, until the surface comes
			// back or Running is cleared.
			while (Running) {

				if (!holder.getSurface().isValid())
					continue;
				canvas = holder.lockCanvas();
				// The surface can go between the check and the lock.
				if (canvas == null)
					continue;

				if (not_Calculated) {
					array_Manager.Calculate(getWidth(), getHeight());
					not_Calculated = false;
				}

				Bitmap_Manager.drawBasicScreen(canvas, array_Manager);

				// The pressed menu is drawn for three frames. On the third, the canvas is posted,
				// the timer is paused and the quit prompt opens before the loop exits.
				if (array_Manager.goHome) {
					canvas.drawBitmap(Bitmap_Manager.menuPressed, null,
							array_Manager.menu, null);
					array_Manager.goHomeAni++;
					if (array_Manager.goHomeAni == 3) {
						array_Manager.goHome = false;
						array_Manager.goHomeAni = 0;
						holder.unlockCanvasAndPost(canvas);
						tManager.pause();
						exitFunction();
						break;
					}
				} else
					canvas.drawBitmap(Bitmap_Manager.menuText, null,
							array_Manager.menu, null);

				tManager.calculate();
				// Whole seconds, truncated: timegone 7400 gives 7. With old_time 3, 7 ≥ 6 adds a
				// row and old_time becomes 7. A skipped interval adds one row, not several.
				new_time = (int) (tManager.timegone / 1000D);

				// a new row is added every three seconds
				if (new_time >= old_time + 3) {
					array_Manager.add_newraw();
					old_time = new_time;
				}

				String s = "SCORE :" + array_Manager.totalScore;

				mTextPaint.setTextSize(array_Manager.fontSize);
				canvas.drawText(s, array_Manager.scoreTextPointX,
						array_Manager.TextPointY - 5, mTextPaint);

				// Calculated again so the clock digits m1, m2, s1, s2 reflect the moment the time
				// string is built.
				tManager.calculate();

				s = "Time :"
						+ tManager.m1
						+ tManager.m2 + ":"
						+ tManager.s1
						+ tManager.s2;

				canvas.drawText(s, array_Manager.TimePointX,
						array_Manager.TextPointY - 5, mTextPaint);

				s = "Level : " + level;
				canvas.drawText(s, array_Manager.levelPointX,
						array_Manager.TextPointY - 5, mTextPaint);

				// Clamped so the display never shows a negative count. The check below then treats
				// zero or less as level complete.
				if (array_Manager.score_counter <= 0)
					array_Manager.score_counter = 0;
				s = "Count : " + array_Manager.score_counter;
				canvas.drawText(s, array_Manager.countPointX,
						array_Manager.TextPointY - 5, mTextPaint);

				// Level-up is tested before game over, so if the count reaches zero on the frame
				// the time runs out, the round counts as won.
				if (array_Manager.score_counter <= 0) {
					holder.unlockCanvasAndPost(canvas);
					gameup();
					break;
				}

				if (array_Manager.gameover || tManager.over) {
					holder.unlockCanvasAndPost(canvas);
					gameOver();
					break;

				}

				// pos holds what each cell shows. For a cleared cell, pos is NIL and cubeType
				// keeps its colour while the clear animation plays.
				for (int i = 0; i < C.RAWS; i++) {
					for (int j = 0; j < C.COLUMNS; j++) {
						// cube arrays
						Rect currentRect = new Rect(array_Manager.x[j],
								array_Manager.y[i], array_Manager.x[j + 1],
								array_Manager.y[i + 1]);

						// Any value from C.GREEN to C.RED indexes Bitmap_Manager.Cubes directly.
						if (array_Manager.pos[i][j] >= C.GREEN
								&& array_Manager.pos[i][j] <= C.RED) {
							int t = array_Manager.pos[i][j];
							if (t >= C.GREEN
									&& t <= C.RED)
								canvas.drawBitmap(Bitmap_Manager.Cubes[t],
										null, currentRect, null);
						} else if (array_Manager.pos[i][j] == C.BOMB) {
							canvas.drawBitmap(Bitmap_Manager.Bomb, null,
									currentRect, null);

						} else if (array_Manager.pos[i][j] == C.BOMB_BLAST) {
							// The post-increment shows frames 0 to 8, one per drawn frame, then
							// collapses the column.
							canvas.drawBitmap(
									Bitmap_Manager.Bomb_Animation[array_Manager.Ba_Counter[i][j]++],
									null, currentRect, null);
							if (array_Manager.Ba_Counter[i][j] == 9) {
								array_Manager.Ba_Counter[i][j] = 0;
								// Shifts only pos down by one above row i. For i = 3:
								// pos[3]=pos[2], pos[2]=pos[1], pos[1]=pos[0], then newCube
								// refills row 0.
								for (int temp1 = i; temp1 > 0; temp1--)
									array_Manager.pos[temp1][j] = array_Manager.pos[temp1 - 1][j];
								array_Manager.newCube(0, j);
							}

						} else if (array_Manager.pos[i][j] == C.ELECTRIC) {
							canvas.drawBitmap(Bitmap_Manager.Electricity, null,
									currentRect, null);

						} else if (array_Manager.pos[i][j] == C.DISCHARGE_COLUMN) {
							// The discharge image spans the whole column, from y[0] to y[C.RAWS],
							// not just this cell.
							Rect big = new Rect(array_Manager.x[j],
									array_Manager.y[0], array_Manager.x[j + 1],
									array_Manager.y[C.RAWS]);

							canvas.drawBitmap(
									Bitmap_Manager.Ele_AnimationColumn[array_Manager.Ele_Counter[i][j]++],
									null, big, null);
							// After 8 frames the cell turns NIL with cubeType BLUE and counter 10.
							// The NIL branch then plays frames 10 to 13 of the blue clear
							// animation, then shifts the column.
							if (array_Manager.Ele_Counter[i][j] == 8) {
								array_Manager.Ele_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.cubeType[i][j] = C.BLUE;
								array_Manager.Animation_Counter[i][j] = 10;
							}

						} else if (array_Manager.pos[i][j] == C.DISCHARGE_RAW) {
							Rect big = new Rect(array_Manager.x[0],
									array_Manager.y[i],
									array_Manager.x[C.COLUMNS],
									array_Manager.y[i + 1]);
							canvas.drawBitmap(
									Bitmap_Manager.Ele_AnimationRaw[array_Manager.Ele_Counter[i][j]++],
									null, big, null);
							if (array_Manager.Ele_Counter[i][j] == 8) {
								array_Manager.Ele_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.cubeType[i][j] = C.BLUE;
								array_Manager.Animation_Counter[i][j] = 10;
							}

						} else if (array_Manager.pos[i][j] == C.HDestroyer) {
							canvas.drawBitmap(Bitmap_Manager.H_Destroyer, null,
									currentRect, null);
						} else if (array_Manager.pos[i][j] == C.VDestroyer) {
							canvas.drawBitmap(Bitmap_Manager.V_Destroyer, null,
									currentRect, null);
						} else if (array_Manager.pos[i][j] == C.COLORBOMB) {
							// The frame index moves on once every 25 drawn frames and wraps from 5
							// back to 0, cycling frames 0 to 4.
							canvas.drawBitmap(
									Bitmap_Manager.Color_Bomb[array_Manager.color_counter[i][j]],
									null, currentRect, null);
							array_Manager.color_reminder[i][j]++;
							if (array_Manager.color_reminder[i][j] == 25) {
								array_Manager.color_counter[i][j]++;
								array_Manager.color_reminder[i][j] = 0;
							}
							if (array_Manager.color_counter[i][j] == 5) {
								array_Manager.color_counter[i][j] = 0;
							}
						} else if (array_Manager.pos[i][j] == C.NIL) {
							if (array_Manager.cubeType[i][j] == C.GREEN) {
								canvas.drawBitmap(
										Bitmap_Manager.Green_Animations[array_Manager.Animation_Counter[i][j]++],
										null, currentRect, null);

								// Frames run from the current counter up to 13. Setting cubeType
								// to NIL before the shift keeps this cell from replaying the
								// animation on the next frame.
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (int temp1 = i; temp1 > 0; temp1--)
										array_Manager.pos[temp1][j] = array_Manager.pos[temp1 - 1][j];
									array_Manager.newCube(0, j);
								}

							} else if (array_Manager.cubeType[i][j] == C.PURPLE) {
								canvas.drawBitmap(
										Bitmap_Manager.Purple_Animations[array_Manager.Animation_Counter[i][j]++],
										null, currentRect, null);

								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (int temp1 = i; temp1 > 0; temp1--)
										array_Manager.pos[temp1][j] = array_Manager.pos[temp1 - 1][j];
									array_Manager.newCube(0, j);
								}

							} else if (array_Manager.cubeType[i][j] == C.BLUE) {
								canvas.drawBitmap(
										Bitmap_Manager.Blue_Animations[array_Manager.Animation_Counter[i][j]++],
										null, currentRect, null);

								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (int temp1 = i; temp1 > 0; temp1--)
										array_Manager.pos[temp1][j] = array_Manager.pos[temp1 - 1][j];
									array_Manager.newCube(0, j);
								}

							} else if (array_Manager.cubeType[i][j] == C.YELLOW
									&& C.CUBES > 3) {
								canvas.drawBitmap(
										Bitmap_Manager.Yellow_Animations[array_Manager.Animation_Counter[i][j]++],
										null, currentRect, null);

								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (int temp1 = i; temp1 > 0; temp1--)
										array_Manager.pos[temp1][j] = array_Manager.pos[temp1 - 1][j];
									array_Manager.newCube(0, j);
								}

							} else if (array_Manager.cubeType[i][j] == C.RED
									&& C.CUBES > 4) {
								canvas.drawBitmap(
										Bitmap_Manager.Red_Animations[array_Manager.Animation_Counter[i][j]++],
										null, currentRect, null);

								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (int temp = i; temp > 0; temp--)
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									array_Manager.newCube(0, j);
								}

							}

						}

						// A cell with pos NIL and cubeType NIL is filled at once: either its
						// animation just ended, or it was empty with no colour.
						if (array_Manager.pos[i][j] == C.NIL
								&& array_Manager.cubeType[i][j] == C.NIL) {

							for (int temp = i; temp > 0; temp--) {
								array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
							}
							array_Manager.newCube(0, j);
						}

					}
				}

				// C.newTick is consumed here, so each tick sends at most one help message.
				if (C.isVisible && C.newTick) {
					C.newTick = false;

					if (Preference_Manager.getLevel() == 0) {
						Message msg = new Message();
						msg.what = 9;
						gameHandler.sendMessage(msg);
					}

				}

				array_Manager.adjustscreen();
				holder.unlockCanvasAndPost(canvas);
			}

		}

		/**
		 * Stops the music and opens GameOver with the score and level under request 301.
		 */
		private void gameOver() {

			Music_Manager.play_gameover();
			Music_Manager.game_stop();
			Music_Manager.game_Overstop();
			Intent GameupIntent = new Intent(Timed_Home.this, GameOver.class);
			GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
			Timed_Home.this.startActivityForResult(GameupIntent, 301);
		}

		/**
		 * Clears Running so the loop will not restart, and clears C.GONEXT so onResume leaves the
		 * loop stopped while LevelUp (request 101) is shown.
		 */
		private void gameup() {

			Running = false;
			Music_Manager.play_level_change();
			System.out.println("Timed home gameup");
			Intent GameupIntent = new Intent(Timed_Home.this, LevelUp.class);

			GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
			C.GONEXT = false;
			Timed_Home.this.startActivityForResult(GameupIntent, 101);

		}

		/**
		 * Opens the quit prompt by intent action under request 201. onActivityResult finishes only
		 * on RESULT_OK.
		 */
		private void exitFunction() {
			Music_Manager.play_level_change();
			Intent myIntent = new Intent("com.welritia.cubecrush.Quit_Confirm");
			Timed_Home.this.startActivityForResult(myIntent, 201);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer is paused first, so time spent away from the screen is not charged to the
		// round.
		renderView.tManager.pause();
		System.out.println("Timed home on pause");
		Music_Manager.game_stop();
		// The loop ends after its current frame, and the thread is joined so that no old loop
		// draws next to the one onResume starts.
		if (renderView.Running) {
			renderView.Running = false;

		}
		try {
			if (renderView.renderThread != null)
				renderView.renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Balances the acquire in onResume. The lock is not reference counted, so one release
		// clears it.
		wl.release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		// The lock is not reference counted, so this release is free to find it released in onPause.
		wl.release();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Timed home on resume");
		// Runs after onCreate and after any returning activity. With C.GONEXT still set, a fresh
		// render thread is started, for example after the quit prompt is cancelled.
		renderView.resume();
		renderView.tManager.resume();
		wl.acquire();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP moves the game. Returning true for every event, ACTION_DOWN included,
		// keeps the view receiving the rest of the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			touchX = event.getX();
			touchY = event.getY();
			renderView.handletouch(touchX, touchY);
			touchX = 0;
			touchY = 0;
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On OK the activity restarts through its action, so the new instance reads level and
		// score from preferences again in onCreate. Otherwise C.GONEXT is restored before
		// finishing.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				finish();
				System.gc();
				System.out.println("Timed home on ACTIVITY RESULT");
				Intent myIntent = new Intent(
						"com.welritia.cubecrush.Timed_Home");
				startActivity(myIntent);
			} else {
				C.GONEXT = true;
				finish();
				System.gc();
			}
		}

		if (requestCode == 201) {
			if (resultCode == RESULT_OK) {
				finish();
				System.gc();
			}
		} else if (requestCode == 301) {
			// OK from GameOver starts a new Timed_Home instance; any other result just closes this
			// one.
			if (resultCode == RESULT_OK) {
				System.out.println("gotted code ok");
				finish();
				System.gc();
				Intent myIntent = new Intent(
						"com.welritia.cubecrush.Timed_Home");
				startActivity(myIntent);
			} else {
				finish();
				System.gc();
			}
		} else {
			finish();
			System.gc();
		}
	}

	/**
	 * SMART_BANNER sized ad, pinned bottom-centre by its layout gravity inside the FrameLayout,
	 * with events handled by ToastAdListener.
	 */
	private void initAdMob(FrameLayout fLayout) {

		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);

		adView.setAdSize(AdSize.SMART_BANNER);

		// Set the listener to use our ad listener class.
		adView.setAdListener(new ToastAdListener(this));

		// Add the AdView to the view hierarchy.
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		fLayout.addView(adView, adParams);
		// Start loading the ad.
		adView.loadAd(new AdRequest.Builder().build());

	}
}
