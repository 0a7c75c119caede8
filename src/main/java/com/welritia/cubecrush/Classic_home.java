/*
 * Runs the classic mode of a falling-cube puzzle. An Activity hosts a SurfaceView whose own thread
 * draws each frame and advances the board's animations, while touches, lifecycle calls and Handler
 * messages reach the same objects from the UI thread. onCreate reads the saved level and score,
 * lets the game view size the timer, target and colour count from them, and stacks that view with
 * an optional banner in a FrameLayout. Both threads share the board in array_Manager, the timer
 * tManager and static flags in C. The frame loop hands a finished level, a lost game and a quit
 * request to other activities under request codes 101, 301 and 201, and onActivityResult turns
 * their results into a restart or a finish.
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
import android.widget.FrameLayout.LayoutParams;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Classic_home extends Activity implements View.OnTouchListener {

	/**
	 * Default only; onCreate overwrites it with the stored level plus one before the game view is
	 * built.
	 */
	int level = 1;
	long score = 0;
	MainMenu main;
	PowerManager pm;
	PowerManager.WakeLock wl;
	Classic_Game renderView;
	float touchX, touchY;
	int counter;
	Paint mTextPaint, mTextPaintOutline;
	/**
	 * Static so that code without a reference to this activity can post game events; it is created
	 * on the UI thread, so its callback always runs there.
	 */
	static Handler gameHandler;
	String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	FrameLayout parentContainer;
	AdView adView;
	Boolean exit = false;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen on during play. The lock is not reference-counted: onPause releases it,
		// onResume takes it again when it is not held, and the release in onDestroy finds it free.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		wl.setReferenceCounted(false);
		wl.acquire();

		C.isVisible = true;
		// Both values must be set before Classic_Game is constructed below, because its
		// constructor reads level and score to size the timer, target and colour count.
		level = Preference_Manager.getLevel() + 1;
		score = Preference_Manager.getScore();

		renderView = new Classic_Game(this);
		renderView.setOnTouchListener(this);
		
		parentContainer = new FrameLayout(this);
		parentContainer.addView(renderView);

		// Setting the parameters for the score text.
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(30);
		mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		mTextPaint.setShadowLayer(3f, 2f, -2f, Color.rgb(45, 164, 209));
		mTextPaint.setFlags(mTextPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.FILL);

		// When Preference_Manager.isFull() is false a banner is laid over the bottom of the game
		// view, and initAdMob also stores its pixel height in C.adHeight.
		if (!Preference_Manager.isFull())
		 initAdMob(parentContainer);

		setContentView(parentContainer);
		main = new MainMenu();
		initHandler();

		
	}

	
	//Initializing Handler
	public void initHandler() {
		// The render loop posts code 9 from its own thread, so the help screen is started on the
		// UI thread. Returning false lets the plain Handler's own handleMessage run too, and that
		// does nothing.
		gameHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 6: game over, 7: less time, 8: more time, 9: start the tutorial
				if (msg.what == 6) {
					renderView.gameover();
				} else if (msg.what == 7) {
					renderView.tManager.LessTime(5);
				} else if (msg.what == 8) {
					renderView.tManager.addTime(5);
				}

				if(msg.what == 9){
					// Clearing C.isVisible stops the render loop from posting code 9 again while
					// the help screen is up.
					C.isVisible = false;
					Intent Myintent = new Intent(Classic_home.this,classicHelp.class);
			    	startActivity(Myintent);
				}
				
				return false;
			}
		});

	}
	/**
	 * super is not called, so Back never closes the activity directly. The render loop sees
	 * goHome, shows the pressed menu button for three frames and then asks for quit confirmation.
	 */
	public void onBackPressed(){
		renderView.array_Manager.goHome = true;
    }
	
	///Resuming the game.
	protected void onResume() {
		super.onResume();
		// A new render thread starts only when C.GONEXT is set. The timer resumes whether or not
		// drawing restarts.
		renderView.resume();
		renderView.tManager.resume();
		Music_Manager.game_Start();
		if (!wl.isHeld())
			wl.acquire();

	}

	//Pausing the game
	protected void onPause() {
		super.onPause();
		renderView.tManager.pause();
		Music_Manager.game_stop();
		// Ending the loop stops the render thread, and it is joined so that no old loop draws
		// next to the fresh thread that onResume starts when C.GONEXT is set.
		if (renderView.Running == true) {
			// Running is volatile, so the render thread sees the change at the top of its next
			// loop pass.
			renderView.Running = false;
		}
		try {
			if (renderView.renderThread != null)
				renderView.renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Taken again in onResume, so the screen may turn off while the activity is in the
		// background.
		wl.release();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		wl.release();
	}

		@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Down and move are consumed without action; returning true for them is what keeps the
		// ACTION_UP of the same gesture coming to this listener. Only the lift point is passed to
		// the board.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			touchX = event.getX();
			touchY = event.getY();

			if (renderView != null)
				renderView.handletouch(touchX, touchY);
			touchX = 0.0f;
			touchY = 0.0f;
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("on activity callsed");
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				finish();
				System.gc();
				Intent myIntent = new Intent(
						"com.welritia.cubecrush.Classic_home");
				startActivity(myIntent);
			} else
				finish();
		} else if (requestCode == 201) {
			System.out.println("result getted");
			if (resultCode == RESULT_OK) {
				System.out.println("result ok");
				finish();
				System.gc();
			}
		} else if (requestCode == 301) {

			if (resultCode == RESULT_OK) {
				System.out.println("gotted code ok");
				finish();
				System.gc();

				Intent myIntent = new Intent(
						"com.welritia.cubecrush.Classic_home");
				startActivity(myIntent);
				}
			else {
				finish();
				System.gc();
			}
		}

	}
	/**
	 * Game view and its render loop. It reads the outer activity's level, score and text paint,
	 * and keeps the board and timer that the activity's lifecycle and touch methods also use.
	 */
	public class Classic_Game extends SurfaceView implements Runnable {

		Thread renderThread = null;
		SurfaceHolder holder;
		/**
		 * Flag for the render loop, written from the UI thread in onPause and read on the render
		 * thread.
		 */
		volatile Boolean Running = false;
		/**
		 * True until the first frame with a valid surface, when the view's size is known and the
		 * board layout can be computed.
		 */
		Boolean not_Calculated;
		int temp1 = 0;
		/**
		 * Canvas locked by run; gameup posts it, so it has to be shared as a field.
		 */
		Canvas c;
		TimeManager tManager = new TimeManager();
		Classic_ArrayManager array_Manager = new Classic_ArrayManager();
		Context mcontext;
		int temp;

		public Classic_Game(Context context) {
			super(context);
			this.mcontext = context;

			holder = getHolder();
			not_Calculated = true;

			// Each level adds level * 5 to the timer total and to the target. For example, level
			// 30 adds 150 to both and falls in the 26–50 band, so C.CUBES is 4. Levels 1–25 use 3
			// colours and levels above 50 use 5.
			tManager.total = tManager.total + (level * 5);

			if (level <= 25) {
				C.CUBES = 3;
				array_Manager.target = array_Manager.target + (level * 5);
			}

			else if (level <= 50) {
				C.CUBES = 4;
				array_Manager.target = array_Manager.target + (level * 5);
			}

			else if (level > 50) {
				C.CUBES = 5;
				array_Manager.target = array_Manager.target + (level * 5);
			}

			// Starts the board from the stored score, so totals carry over from level to level.
			array_Manager.totalScore = score;
		}

		public void handletouch(float x, float y) {
			if (array_Manager != null)
				array_Manager.handleTouch(x, y);
		}

		/**
		 * Called on the render thread after the loop has posted its canvas. The confirmation
		 * screen returns under code 201.
		 */
		private void exitFunction() {
			Music_Manager.play_level_change();
			System.out.println("OnActivity result called");
			Intent myIntent = new Intent("com.welritia.cubecrush.Quit_Confirm");
			Classic_home.this.startActivityForResult(myIntent, 201);
		}

		/**
		 * Reached from run with the canvas still locked, so it posts that canvas here before
		 * LevelUp opens with the score and level under code 101.
		 */
		private void gameup() {
			Running = false;
			Music_Manager.play_level_change();
			Intent GameupIntent = new Intent(Classic_home.this, LevelUp.class);
			GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
			Classic_home.this.startActivityForResult(GameupIntent, 101);
			holder.unlockCanvasAndPost(c);
		}

		/**
		 * Reached from run after the canvas is posted, and also from handler code 6 on the UI
		 * thread. The GameOver screen gets the score and level and answers under code 301.
		 */
		private void gameover() {
			Music_Manager.play_gameover();
			Music_Manager.game_stop();
			Music_Manager.game_Overstop();

			Intent GameupIntent = new Intent("com.welritia.cubecrush.GameOver");
			GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
			Classic_home.this.startActivityForResult(GameupIntent, 301);
		}

		/**
		 * Each call makes a new Thread, since a finished thread cannot be started again. onPause
		 * joins the old one first.
		 */
		public void resume() {
			
			if (C.GONEXT) {
				Running = true;
				renderThread = new Thread(this);
				renderThread.start();
			}
		}

		/**
		 * Each pass locks the canvas, draws background, HUD, grid cells, indicators and coin
		 * slots, and then posts it. Cell animations advance by one step per drawn frame, so their
		 * speed depends on the frame rate.
		 */
		public void run() {

			while (Running) {
				if (holder.getSurface().isValid() == false)
					continue;
				c = holder.lockCanvas();
				// The surface can go between the check and the lock.
				if (c == null)
					continue;
				
				// Layout needs getWidth and getHeight, which are only set once the view has been
				// laid out. That is why it runs on the first frame that has a surface, not in the
				// constructor.
				if (not_Calculated) {
					array_Manager.Calculate(this.getWidth(),this.getHeight());
					not_Calculated = false;

				}
				
				Bitmap_Manager.drawBasicScreen(c, array_Manager);
				
				if(array_Manager.goHome){
					c.drawBitmap(Bitmap_Manager.menuPressed, null,array_Manager.menu, null);
					// goHomeAni counts 1, 2, 3. On the third frame the canvas is posted, the timer
					// paused and the loop left, so this thread ends before the quit screen shows.
					array_Manager.goHomeAni++;
					if(array_Manager.goHomeAni == 3){
						array_Manager.goHome = false;
						array_Manager.goHomeAni = 0;
						holder.unlockCanvasAndPost(c);
						tManager.pause();
						exitFunction();
						break;
					}
				}
				else{
					c.drawBitmap(Bitmap_Manager.menuText, null,array_Manager.menu, null);
				}

				
				// Chooses the colour-count badge from C.CUBES, which the constructor set from the
				// level.
				if(C.CUBES == 3) {
					c.drawBitmap(Bitmap_Manager.threeCube, null,array_Manager.indice, null);
				}
				
				else if(C.CUBES == 4){
					c.drawBitmap(Bitmap_Manager.fourCube, null,array_Manager.indice, null);
				}
				
				else if(C.CUBES == 5){
					c.drawBitmap(Bitmap_Manager.fiveCube, null,array_Manager.indice, null);
				}
				
				String s = "SCORE :" + array_Manager.totalScore;
				mTextPaint.setTextSize(array_Manager.fontSize);
				c.drawText(s, array_Manager.scoreTextPointX,array_Manager.TextPointY - 5, mTextPaint);

				tManager.calculate();
				// Builds a clock from the timer's four digit fields, m1 m2 : s1 s2.
				s = "Time :"+tManager.m1+tManager.m2+":"+tManager.s1+tManager.s2;

				c.drawText(s, array_Manager.TimePointX, array_Manager.TextPointY - 5, mTextPaint);

				// Time running out is checked before the coin check, so it wins if both happen in
				// the same frame. The canvas is posted here because gameover does not post it.
				if (tManager.over || (tManager.s2 < 0)) {
					Running = false;
					holder.unlockCanvasAndPost(c);
					gameover();
					break;
				}
				
				// The level is won once all three coins have reached the bottom row. The canvas is
				// still locked here and gameup posts it.
				if (array_Manager.coin_passed[0] && array_Manager.coin_passed[1] && array_Manager.coin_passed[2]) {
					Running = false;
					gameup();
					break;
				}
				
				s = "Level : " + level;
				c.drawText(s, array_Manager.levelPointX,
						array_Manager.TextPointY- 5, mTextPaint);

				// Each cell's code in pos[i][j] decides what is drawn. Animated codes advance
				// per-cell counters, and when an animation ends the cell is removed by shifting
				// its column down one row, with newCube filling row 0.
				for (int i = 0; i < C.RAWS; i++) {
					for (int j = 0; j < C.COLUMNS; j++) {

						Rect currentRect = new Rect(array_Manager.x[j],
								array_Manager.y[i], array_Manager.x[j + 1],array_Manager.y[i + 1]);

						// danger, minus-five and plus-five cells vanish when they reach the last row
						if (array_Manager.pos[C.RAWS - 1][j] == C.DANGERBOMB
								|| array_Manager.pos[C.RAWS - 1][j] == C.LESS5BOMB
								||array_Manager.pos[C.RAWS - 1][j] == C.PLUS5BOMB) {
							// Sets the cell to NIL with Animation_Counter 10, so it plays the last
							// four vanish frames (10 to 13) before its column shifts. This check
							// runs on every pass over i, and after the first it finds NIL.
							drawItSelfAnimation(C.RAWS - 1, j);
						}

						if (array_Manager.pos[i][j] >= C.GREEN && array_Manager.pos[i][j] <= C.RED) {
							temp = array_Manager.pos[i][j];
							if (temp >= C.GREEN&& temp <= C.RED) {
								c.drawBitmap(Bitmap_Manager.Cubes[temp], null,currentRect, null);
							}
						}

						else if (array_Manager.pos[i][j] == C.BOMB) {
							c.drawBitmap(Bitmap_Manager.Bomb, null, currentRect,null);
						}

						else if (array_Manager.pos[i][j] == C.BOMB_BLAST) {
							// Ba_Counter picks frames 0 to 8. For example, drawing frame 8 raises
							// the counter to 9, which resets it and removes the cell.
							c.drawBitmap(Bitmap_Manager.Bomb_Animation[array_Manager.Ba_Counter[i][j]++], null, currentRect, null);
							if (array_Manager.Ba_Counter[i][j] == 9) {
								array_Manager.Ba_Counter[i][j] = 0;
								// Copies each row above i down by one, which overwrites cell i and
								// leaves row 0 for newCube. Only pos moves; the counter and
								// cubeType arrays stay with their row.
								for (temp = i; temp > 0; temp--) {
									array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
								}
								array_Manager.newCube(0, j);
							}
						}

						else if (array_Manager.pos[i][j] == C.ELECTRIC) {
							c.drawBitmap(Bitmap_Manager.Electricity, null,currentRect, null);

						}

						else if (array_Manager.pos[i][j] == C.DISCHARGE_COLUMN) {
							// Covers the whole column height from y[0] to y[C.RAWS]. After frames
							// 0 to 7 the cell turns into a blue cube that is vanishing from frame
							// 10, so it finishes through the NIL branch four frames later.
							Rect big = new Rect(array_Manager.x[j],array_Manager.y[0], array_Manager.x[j + 1],array_Manager.y[C.RAWS]);
							c.drawBitmap(Bitmap_Manager.Ele_AnimationColumn[array_Manager.Ele_Counter[i][j]++], null, big,null);
							if (array_Manager.Ele_Counter[i][j] == 8) {
								array_Manager.Ele_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.cubeType[i][j] = C.BLUE;
								array_Manager.Animation_Counter[i][j] = 10;
							}

						}

						else if (array_Manager.pos[i][j] == C.DISCHARGE_RAW) {
							// Same as the column discharge, but the picture spans the full row
							// width from x[0] to x[C.COLUMNS].
							Rect big = new Rect(array_Manager.x[0],array_Manager.y[i], array_Manager.x[C.COLUMNS],array_Manager.y[i + 1]);
							c.drawBitmap(Bitmap_Manager.Ele_AnimationRaw[array_Manager.Ele_Counter[i][j]++], null, big,null);
							if (array_Manager.Ele_Counter[i][j] == 8) {
								array_Manager.Ele_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.cubeType[i][j] = C.BLUE;
								array_Manager.Animation_Counter[i][j] = 10;
							}

						}
							
						else if (array_Manager.pos[i][j] == C.HDestroyer) {
							c.drawBitmap(Bitmap_Manager.H_Destroyer, null,currentRect, null);
						}

						else if (array_Manager.pos[i][j] == C.VDestroyer) {
							c.drawBitmap(Bitmap_Manager.V_Destroyer, null,currentRect, null);
						}

						else if (array_Manager.pos[i][j] == C.COLORBOMB) {
							// The image index moves on every 25 frames and wraps after 5 images,
							// so one full cycle takes 125 frames.
							c.drawBitmap(Bitmap_Manager.Color_Bomb[array_Manager.color_counter[i][j]], null, currentRect,null);
							array_Manager.color_reminder[i][j]++;
							if(array_Manager.color_reminder[i][j] == 25){
								array_Manager.color_counter[i][j]++;
								array_Manager.color_reminder[i][j] = 0;
							}
							if(array_Manager.color_counter[i][j] == 5){
								array_Manager.color_counter[i][j] = 0;
							}
						}

						else if (array_Manager.pos[i][j] == C.NIL) {
							// A NIL cell that still has a colour in cubeType is vanishing. Its
							// frame counter runs to 14, and then cubeType becomes NIL and the
							// column shifts. The yellow and red branches run only when the level
							// uses four or five colours.
							if (array_Manager.cubeType[i][j] == C.GREEN) {
								c.drawBitmap(Bitmap_Manager.Green_Animations[array_Manager.Animation_Counter[i][j]++], null,currentRect, null);
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}

							}

							else if (array_Manager.cubeType[i][j] == C.PURPLE) {
								c.drawBitmap(Bitmap_Manager.Purple_Animations[array_Manager.Animation_Counter[i][j]++], null,currentRect, null);
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}

							}

							else if (array_Manager.cubeType[i][j] == C.BLUE) {
								c.drawBitmap(Bitmap_Manager.Blue_Animations[array_Manager.Animation_Counter[i][j]++], null,currentRect, null);
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}

							}

							else if (array_Manager.cubeType[i][j] == C.YELLOW && C.CUBES > 3) {
								c.drawBitmap(Bitmap_Manager.Yellow_Animations[array_Manager.Animation_Counter[i][j]++], null,currentRect, null);
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}

							} else if (array_Manager.cubeType[i][j] == C.RED && C.CUBES > 4) {
								c.drawBitmap(Bitmap_Manager.Red_Animations[array_Manager.Animation_Counter[i][j]++], null,currentRect, null);
								if (array_Manager.Animation_Counter[i][j] >= 14) {
									array_Manager.Animation_Counter[i][j] = 0;
									array_Manager.cubeType[i][j] = C.NIL;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}

							}

						}
						
						else if(array_Manager.pos[i][j] == C.DANGERBOMB){
							c.drawBitmap(Bitmap_Manager.danger, null,currentRect, null);
						}
						else if(array_Manager.pos[i][j] == C.LESS5BOMB){
							c.drawBitmap(Bitmap_Manager.minus5, null,currentRect, null);
						}
						
						else if(array_Manager.pos[i][j] == C.PLUS5BOMB){
							c.drawBitmap(Bitmap_Manager.plus5, null,currentRect, null);
						}
						
						else if(array_Manager.pos[i][j] == C.LESS_5_ANIMATION){
							// The frame index moves on every fourth frame, when the delay counter
							// passes 3. So images 0 to 18 take 76 frames before the cell becomes
							// NIL with Animation_Counter 10.
							c.drawBitmap(Bitmap_Manager.minus5_animation[array_Manager.Ba_Counter[i][j]], null, currentRect,null);
							
							array_Manager.Animation_delay_Counter[i][j]++;
							if(array_Manager.Animation_delay_Counter[i][j] > 3){
								array_Manager.Ba_Counter[i][j]++;
								array_Manager.Animation_delay_Counter[i][j] = 0;
							}
							if(array_Manager.Ba_Counter[i][j] >= 19){
								array_Manager.Ba_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.Animation_Counter[i][j] = 10;
							}
							
						}
						
						else if(array_Manager.pos[i][j] == C.PLUS_5_ANIMATION){
							c.drawBitmap(Bitmap_Manager.plus5_animation[array_Manager.Ba_Counter[i][j]], null, currentRect,null);
							
							array_Manager.Animation_delay_Counter[i][j]++;
							if(array_Manager.Animation_delay_Counter[i][j] > 3){
								array_Manager.Ba_Counter[i][j]++;
								array_Manager.Animation_delay_Counter[i][j] = 0;
							}
							if(array_Manager.Ba_Counter[i][j] >= 19){
								array_Manager.Ba_Counter[i][j] = 0;
								array_Manager.pos[i][j] = C.NIL;
								array_Manager.Animation_Counter[i][j] = 10;
							}
							
						}

						// A cell with NIL in both pos and cubeType is an empty gap, and it is
						// filled at once by shifting its column.
						if(array_Manager.pos[i][j] == C.NIL && array_Manager.cubeType[i][j] == C.NIL){
							for (temp = i; temp > 0; temp--) {
								array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
							}
							array_Manager.newCube(0, j);
						}
						
						else if (array_Manager.pos[i][j] == C.COIN1) {
							// A coin on the bottom row plays 8 frames in its target slot, not in
							// the grid; after that it counts as passed and leaves the column. Each
							// coin has its own coin_animation slot.
							if (i == C.RAWS - 1) {
								if( array_Manager.coin_animation[0] < 8){
									c.drawBitmap(Bitmap_Manager.coin_animation[array_Manager.coin_animation[0]++], null,array_Manager.target_coin[0], null);
								}
								else{
									array_Manager.coin_passed[0] = true;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}
							} else {
								c.drawBitmap(Bitmap_Manager.coin[0], null,currentRect, null);
							}
						} else if (array_Manager.pos[i][j] == C.COIN2) {
							if (i == C.RAWS - 1) {
								if( array_Manager.coin_animation[1] < 8){
									c.drawBitmap(Bitmap_Manager.coin_animation[array_Manager.coin_animation[1]++], null,array_Manager.target_coin[1], null);
								}
								else{
									array_Manager.coin_passed[1] = true;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}
							} else {
								c.drawBitmap(Bitmap_Manager.coin[1], null,currentRect, null);
							}
						} else if (array_Manager.pos[i][j] == C.COIN3) {
							if (i == C.RAWS - 1) {
								if( array_Manager.coin_animation[2] < 8){
									c.drawBitmap(Bitmap_Manager.coin_animation[array_Manager.coin_animation[2]++], null,array_Manager.target_coin[2], null);
								}
								else{
									array_Manager.coin_passed[2] = true;
									for (temp = i; temp > 0; temp--) {
										array_Manager.pos[temp][j] = array_Manager.pos[temp - 1][j];
									}
									array_Manager.newCube(0, j);
								}
							} else {
								c.drawBitmap(Bitmap_Manager.coin[2], null,currentRect, null);
							}
						}
					}
				}

				// One indicator pair is drawn per colour in use, so the loop bound follows
				// C.CUBES.
				for(int i = 0;i < C.CUBES;i++){
					c.drawBitmap(Bitmap_Manager.indi[i], null, array_Manager.indicator[i], null);
					c.drawBitmap(Bitmap_Manager.inditop[i], null, array_Manager.indicatorTop[i], null);
				}
				c.drawBitmap(Bitmap_Manager.shadow, null, array_Manager.shado, null);
				for(int i = 0;i < C.COINS;i++){
					c.drawBitmap(Bitmap_Manager.targetCoin, null,array_Manager.target_coin[i], null);
					// A passed coin is drawn over its empty target slot, which shows progress
					// toward the three-coin win.
					if(array_Manager.coin_passed[i]){
						c.drawBitmap(Bitmap_Manager.coin[i], null,array_Manager.target_coin[i], null);
					}
				}
				

				holder.unlockCanvasAndPost(c);
				array_Manager.setRectangles();

				// C.newTick is cleared here, so each tick posts at most one tutorial request, and
				// only while the stored level is 0 and C.isVisible is true.
				if(C.isVisible && C.newTick){
					C.newTick = false;
					if(Preference_Manager.getLevel()==0){
						Message msg = new Message();
						msg.what = 9;
						gameHandler.sendMessage(msg);
					}
				}
				
				
				
			}
		}

		/**
		 * The vanish itself is drawn later by the NIL branch, using the blue, green or other
		 * colour that cubeType holds for this cell.
		 */
		private void drawItSelfAnimation(int i, int j) {
			array_Manager.pos[i][j] = C.NIL;
			array_Manager.Animation_Counter[i][j] = 10;
			System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
		}

	}

	



	//Intializing AdMob.
	private void initAdMob(FrameLayout container) {

		// A smart banner sits at the bottom centre of the container, above the game view because
		// it is added after it.
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));
		LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER | Gravity.BOTTOM);

		container.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());

		// The banner's pixel height for this device is stored in C.adHeight for other code to
		// read.
		int height = AdSize.SMART_BANNER.getHeightInPixels(getApplicationContext());

		System.out.println("height : " + height);
		C.adHeight = height;

		System.out.println("admob is called");
	}
		@Override
	protected void onStart() {

		super.onStart();

		// Paired with activityStop in onStop, so analytics sees when this screen is started and
		// stopped.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {

		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}

}
