/*
 * Runs one level of a falling-cube puzzle as an Activity whose SurfaceView is redrawn by a
 * background thread. The level and carried-over score come from Preference_Manager, and the level
 * sets the palette size, the points target and the time bonus. Each frame draws the score line and
 * the grid, and advances per-cell animation counters held in array_Manager's arrays. When a cell's
 * animation finishes, its column shifts down and a new cube is added at the top. The level ends by
 * starting a level-up, game-over or quit-confirm activity for a result, which onActivityResult
 * turns into finishing or restarting. The static gameHandler lets code on other threads adjust the
 * timer, end the game or open help on the main thread.
 */
package com.welritia.cubecrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

/**
 * Acts as the touch listener for its own render view and forwards only finger-up positions to the
 * grid.
 */
public class ClearAll_Home extends Activity implements  View.OnTouchListener{

	ClearAll_Game renderView;
	float touchX,touchY;
	FrameLayout parentContainer;
	
	/**
	 * One-based level number: the saved level plus one, so a saved 0 plays level 1.
	 */
	int level=1;
	/**
	 * Points target shown as the denominator of the "Target" text; it is fixed when the view is
	 * built.
	 */
	int Target;
	Paint mTextPaint; 
	/**
	 * Running total carried over from earlier levels; it seeds array_Manager.totalScore.
	 */
	long Score = 0;
	/**
	 * Static, and replaced on each onCreate, so senders always reach the handler of the newest
	 * instance.
	 */
	static Handler gameHandler;

	/*Admob Variables*/
	AdView adView;
	String MY_AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";

	PowerManager pm;
	PowerManager.WakeLock wl;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen and keyboard lit while the game is shown.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		// acquired again in onResume and released in onPause; the release in onDestroy finds it free
		wl.setReferenceCounted(false);
		wl.acquire();



		
		// The render loop reads this flag before it asks for the help screen, and the handler
		// clears it when help opens.
		C.isVisible=true;
		level=Preference_Manager.getLevel()+1;
		Score = Preference_Manager.getScore();
		renderView = new ClearAll_Game(this);
		renderView.setOnTouchListener(this);
		parentContainer=new FrameLayout(this);
        parentContainer.addView(renderView);
		mTextPaint  = new Paint(); 
		mTextPaint.setAntiAlias(true);
		// Only a starting size; each frame resets it to array_Manager.fontSize.
		mTextPaint.setTextSize(30.0f);
		mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		mTextPaint.setShadowLayer(3, 2, -2, Color.rgb(45, 164, 209));
		mTextPaint.setFlags(mTextPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.FILL);
		
		// The banner is only added when isFull() is false, so adView can stay null, which
		// onDestroy checks.
		if(!Preference_Manager.isFull())
		initAdMob(parentContainer);

		
		// The ad view is added first, so the banner sits over the game surface at the bottom of
		// the same frame.
		setContentView(parentContainer);
		
		
		// Created after renderView exists, because the callback dereferences it.
		initHandler();
		

		
		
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



	// 6: game over, 7: take 5 seconds, 8: add 5 seconds, 9: show the help screen
	public void initHandler() {
		// A Handler built without a Looper binds to the calling thread, here the main thread, so
		// the timer changes and activity starts below run there even when the render thread sends
		// the message.
		gameHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (msg.what == 6)
					renderView.gameover();
				else if (msg.what == 7)
					renderView.tManager.LessTime(5);
				else if (msg.what == 8)
					renderView.tManager.addTime(5);

				if (msg.what == 9) {
					C.isVisible = false;
					Intent Myintent = new Intent(ClearAll_Home.this,
							classicHelp.class);
					startActivity(Myintent);
				}
				// Returning false lets Handler.handleMessage run as well; the base Handler's
				// version does nothing.
				return false;
			}
		});
	}
	
	
	@Override
	public void onBackPressed(){
		// Back does not finish directly: the render loop sees the flag, shows the pressed menu for
		// three frames, and then opens the quit-confirm screen.
		renderView.array_Manager.goHome	= true;
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		wl.release();
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The timer is paused before the render thread stops, so time spent in the background is
		// not counted.
		renderView.tManager.pause();
		Music_Manager.game_stop();

		// The run loop exits at its next check and is joined before onResume starts a fresh thread.
		if(renderView.Running)
		renderView.Running = false;
		try {
			// Blocks the main thread until the loop finishes its current frame and sees Running
			// false.
			renderView.renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		wl.release();
	}
	
	
	@Override
	protected void onResume() {
		// Music starts before super.onResume; renderView.resume then starts a new render thread.
		Music_Manager.game_Start();
		super.onResume();
		renderView.resume();
		renderView.tManager.resume();

		wl.acquire();

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
		// coming here, so ACTION_UP is delivered.
		switch (event.getAction())  
		{  
		case MotionEvent.ACTION_UP:  
			touchX = event.getX();  
			touchY = event.getY();  
			renderView.handletouch(touchX,touchY);
			// The stored coordinates are reset once the grid has handled the tap.
			touchX = 0.0f;
			touchY = 0.0f;  
			break;  
		}  
		return true;  
	}



	/**
	 * Game surface whose run() draws one frame per pass; its grid state lives in array_Manager and
	 * its clock in tManager.
	 */
	public class ClearAll_Game extends SurfaceView implements Runnable {

		Thread renderThread = null;
		SurfaceHolder holder;
		/**
		 * Volatile so that the main thread's write in onPause is seen by the render loop's check.
		 */
		volatile Boolean Running = false;
		Canvas canvas;
		/**
		 * Grid layout needs the view's size, which is only known once it is laid out, so Calculate
		 * runs on the first drawable frame.
		 */
		Boolean not_Calculated = true;
		ClearAll_ArrayManager array_Manager = new ClearAll_ArrayManager();
		TimeManager tManager = new TimeManager();

		/**
		 * Loop indices kept as fields; run() uses temp as the row and temp1 as the column.
		 */
		int temp,temp1 = 0;
		Context mcontext;

	

		public ClearAll_Game(Context context) {
			super(context);
			mcontext = context;
			holder = getHolder();
			// Adds level*5 to the time total; level 3 adds 15.
			tManager.total += level*5;

			// Levels 1 to 25 use 3 cube colours, 26 to 49 use 4, and 50 up use 5. Each branch adds
			// level*150 to the points still needed, so level 10 adds 1500.
			if(level <= 25){
				C.CUBES = 3;
				array_Manager.score_counter += level*150;
				}else if(level < 50 ){
					C.CUBES = 4;
					array_Manager.score_counter += level*150;
					
				}else{
					C.CUBES = 5;
					array_Manager.score_counter += level*150;
				}

			// Snapshot of the starting requirement; score_counter then falls as points are won.
			Target = array_Manager.score_counter;
				
			
			array_Manager.totalScore = Score;
			System.out.println("score" + Score + "aascore");


		}

		public void handletouch(float touchX,float touchY){
			array_Manager.handleTouch(touchX,touchY);
		}

		/**
		 * Starts a new render thread on every call; onPause has cleared Running and joined the old
		 * loop.
		 */
		public void resume() {
			Running = true;
			renderThread = new Thread(this);
			renderThread.start();
		}

		@Override
		public void run() {
			
			

			// Each pass draws one frame, and the loop has no sleep of its own.
			while (Running) {
				// While the surface is not ready the loop spins without drawing.
				if (holder.getSurface().isValid()) {
					canvas = holder.lockCanvas();
					// The surface can go between the check and the lock.
					if (canvas == null)
						continue;

					if(not_Calculated == true){
						array_Manager.Calculate(getWidth(),getHeight());
						not_Calculated = false;
					}

					Bitmap_Manager.drawBasicScreen(canvas, array_Manager);
					

					String s="SCORE :"+array_Manager.totalScore;
					mTextPaint.setTextSize(array_Manager.fontSize);
					canvas.drawText(s, array_Manager.scoreTextPointX,array_Manager.TextPointY-5,mTextPaint);  
					// Clamped so that an overshoot shows as 0 rather than a negative value.
					if(array_Manager.score_counter <= 0){
						array_Manager.score_counter = 0;
					}

					// Shows what is left against the level's target, e.g. "Target : 300/1500".
					s="Target : "+array_Manager.score_counter+"/"+Target;
					canvas.drawText(s, array_Manager.TargerPointX,array_Manager.TextPointY-5,mTextPaint);  
					
					s="Level : "+level;
					canvas.drawText(s, array_Manager.levelPointX,array_Manager.TextPointY-5,mTextPaint);
					
					// The counter makes the pressed menu image show for three frames. On the
					// third, the canvas is posted and the loop exits through break.
					if(array_Manager.goHome){
						canvas.drawBitmap(Bitmap_Manager.menuPressed, null, array_Manager.menu, null);
						array_Manager.goHomeAni++;
						
						if(array_Manager.goHomeAni == 3){
							array_Manager.goHome = false;
							array_Manager.goHomeAni = 0;
							holder.unlockCanvasAndPost(canvas);
							tManager.pause();
							exitFunction();
							break;
						}
						
					}else{
						canvas.drawBitmap(Bitmap_Manager.menuText, null, array_Manager.menu, null);
					}

					
					tManager.calculate();
					// The left operand is already a String, so the four digit fields are joined as
					// text, e.g. "Time : 01:05", not added together.
					s = "Time : "+tManager.m1 + tManager.m2 + ":" +tManager.s1 + tManager.s2;
					canvas.drawText(s, array_Manager.TimePointX,array_Manager.TextPointY-5,mTextPaint);
					
					
					// The canvas is posted before leaving, because a locked canvas must be
					// unlocked. This check comes first, so if time runs out in the frame that
					// meets the target, game over wins.
					if(tManager.over||tManager.s2<0){
						Running = false;
						holder.unlockCanvasAndPost(canvas);
						gameover();
						break;
					}
					
					if(array_Manager.score_counter <= 0){
						holder.unlockCanvasAndPost(canvas);
						gameup();
						break;
					}
					
					// x holds COLUMNS+1 column edges and y holds RAWS+1 row edges, so cell (temp,
					// temp1) spans x[temp1]..x[temp1+1] and y[temp]..y[temp+1].
					for(temp = 0; temp < C.RAWS;temp++){
						for(temp1 = 0; temp1 < C.COLUMNS; temp1++){

							Rect currentRect = new Rect(array_Manager.x[temp1],array_Manager.y[temp],array_Manager.x[temp1+1],array_Manager.y[temp+1]);
							
							// A bottom-row danger, minus-five or plus-five cell is cleared and
							// handed to the removal animation with four frames left.
							if(array_Manager.pos[C.RAWS-1][temp1] == C.DANGERBOMB ||
									array_Manager.pos[C.RAWS-1][temp1] == C.LESS5BOMB ||
									array_Manager.pos[C.RAWS-1][temp1] == C.PLUS5BOMB){
								drawItSelfAnimation(C.RAWS-1, temp1);
							}
							
							// Plain cubes are numbered GREEN through RED and index Cubes directly.
							if(array_Manager.pos[temp][temp1] >= C.GREEN && 
									array_Manager.pos[temp][temp1] <= C.RED){

								int t = array_Manager.pos[temp][temp1]; 
								if(t>=C.GREEN&&t<=C.RED)
									canvas.drawBitmap(Bitmap_Manager.Cubes[t], null, currentRect, null);
								
							}else if(array_Manager.pos[temp][temp1] == C.BOMB){
								canvas.drawBitmap(Bitmap_Manager.Bomb, null, currentRect, null);
							}else if(array_Manager.pos[temp][temp1] == C.BOMB_BLAST){
								// Frames 0 to 8 play once each. After the ninth, every cell above
								// moves down one, e.g. at row 3 rows 2, 1 and 0 move to 3, 2 and
								// 1, and newCube fills row 0.
								canvas.drawBitmap(Bitmap_Manager.Bomb_Animation[array_Manager.Ba_Counter[temp][temp1]++], null, currentRect, null);
								if(array_Manager.Ba_Counter[temp][temp1] == 9){
									array_Manager.Ba_Counter[temp][temp1] = 0;
									int temp2 = temp;
									while(temp2 > 0){
										array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
										temp2--;
									}
									array_Manager.newCube(0, temp1);
								}
								
							}else if(array_Manager.pos[temp][temp1] == C.ELECTRIC){
								canvas.drawBitmap(Bitmap_Manager.Electricity, null, currentRect, null);
								
							}
							else if(array_Manager.pos[temp][temp1] == C.DISCHARGE_COLUMN){
								// Drawn across the full column height for 8 frames. The cell then
								// becomes NIL with cubeType BLUE and counter 10, so the NIL branch
								// plays blue frames 10 to 13 before the column collapses.
								Rect big = new Rect(array_Manager.x[temp1],array_Manager.y[0],array_Manager.x[temp1+1],array_Manager.y[C.RAWS]);
								canvas.drawBitmap(Bitmap_Manager.Ele_AnimationColumn[array_Manager.Ele_Counter[temp][temp1]++], null, big, null);
								if(array_Manager.Ele_Counter[temp][temp1] == 8){
									array_Manager.Ele_Counter[temp][temp1] = 0;
									array_Manager.pos[temp][temp1] = C.NIL;
									array_Manager.cubeType[temp][temp1] = C.BLUE;
									array_Manager.Animation_Counter[temp][temp1] = 10;
								}
							}
							else if(array_Manager.pos[temp][temp1] == C.DISCHARGE_RAW){
								// Same as the column case, but drawn across the full row width.
								Rect big = new Rect(array_Manager.x[0],array_Manager.y[temp],array_Manager.x[C.COLUMNS],array_Manager.y[temp+1]);
								canvas.drawBitmap(Bitmap_Manager.Ele_AnimationRaw[array_Manager.Ele_Counter[temp][temp1]++], null, big, null);
								if(array_Manager.Ele_Counter[temp][temp1] == 8){
									array_Manager.Ele_Counter[temp][temp1] = 0;
									array_Manager.pos[temp][temp1] = C.NIL;
									array_Manager.cubeType[temp][temp1] = C.BLUE;
									array_Manager.Animation_Counter[temp][temp1] = 10;
								}
								
							}
							else if(array_Manager.pos[temp][temp1] == C.HDestroyer){
								canvas.drawBitmap(Bitmap_Manager.H_Destroyer, null, currentRect, null);
							}else if(array_Manager.pos[temp][temp1] == C.VDestroyer){
								canvas.drawBitmap(Bitmap_Manager.V_Destroyer, null, currentRect, null);
							}else if (array_Manager.pos[temp][temp1] == C.COLORBOMB){
								// The displayed frame changes every 25 ticks and wraps after frame
								// 4, cycling through 5 frames.
								canvas.drawBitmap(Bitmap_Manager.Color_Bomb[array_Manager.color_counter[temp][temp1]], null, currentRect, null);
								
								array_Manager.color_reminder[temp][temp1]++;
								if(array_Manager.color_reminder[temp][temp1] == 25){
									array_Manager.color_counter[temp][temp1]++;
									array_Manager.color_reminder[temp][temp1] = 0;
								}
								
								if(array_Manager.color_counter[temp][temp1] == 5){
									array_Manager.color_counter[temp][temp1] = 0;
								}
								
							}

							else if(array_Manager.pos[temp][temp1] == C.NIL){
								//********************************** this belong to animation **************************

								if(array_Manager.cubeType[temp][temp1] == C.GREEN){
									canvas.drawBitmap(Bitmap_Manager.Green_Animations[array_Manager.Animation_Counter[temp][temp1]++], null, currentRect, null);
									if(array_Manager.Animation_Counter[temp][temp1] >= 14){
										array_Manager.Animation_Counter[temp][temp1] = 0;
										array_Manager.cubeType[temp][temp1] = C.NIL;
										int temp2 = temp;
										while(temp2 > 0){
											array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
											temp2--;
										}
										array_Manager.newCube(0, temp1);
									}
								} 
								else if(array_Manager.cubeType[temp][temp1] == C.PURPLE){
									canvas.drawBitmap(Bitmap_Manager.Purple_Animations[array_Manager.Animation_Counter[temp][temp1]++], null, currentRect, null);
									if(array_Manager.Animation_Counter[temp][temp1] >= 14){
										array_Manager.Animation_Counter[temp][temp1] = 0;
										array_Manager.cubeType[temp][temp1] = C.NIL;
										int temp2 = temp;
										while(temp2 > 0){
											array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
											temp2--;
										}
										array_Manager.newCube(0, temp1);
									}
								}
								else if(array_Manager.cubeType[temp][temp1] == C.BLUE){
									canvas.drawBitmap(Bitmap_Manager.Blue_Animations[array_Manager.Animation_Counter[temp][temp1]++], null, currentRect, null);
									if(array_Manager.Animation_Counter[temp][temp1] >= 14){
										array_Manager.Animation_Counter[temp][temp1] = 0;
										array_Manager.cubeType[temp][temp1] = C.NIL;
										int temp2 = temp;
										while(temp2 > 0){
											array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
											temp2--;
										}
										array_Manager.newCube(0, temp1);
									}
								}
								else if((array_Manager.cubeType[temp][temp1] == C.YELLOW) && (C.CUBES > 3)){
									canvas.drawBitmap(Bitmap_Manager.Yellow_Animations[array_Manager.Animation_Counter[temp][temp1]++], null, currentRect, null);
									if(array_Manager.Animation_Counter[temp][temp1] >= 14){
										array_Manager.Animation_Counter[temp][temp1] = 0;
										array_Manager.cubeType[temp][temp1] = C.NIL;
										int temp2 = temp;
										while(temp2 > 0){
											array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
											temp2--;
										}
										array_Manager.newCube(0, temp1);
									}
								}
								else if(array_Manager.cubeType[temp][temp1] == C.RED && C.CUBES > 4){
									canvas.drawBitmap(Bitmap_Manager.Red_Animations[array_Manager.Animation_Counter[temp][temp1]++], null, currentRect, null);
									if(array_Manager.Animation_Counter[temp][temp1] >= 14){
										array_Manager.Animation_Counter[temp][temp1] = 0;
										array_Manager.cubeType[temp][temp1] = C.NIL;
										int temp2 = temp;
										while(temp2 > 0){
											array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1];
											temp2--;
										}
										array_Manager.newCube(0, temp1);
									}
								}

							}
							else if(array_Manager.pos[temp][temp1] == C.DANGERBOMB){
								canvas.drawBitmap(Bitmap_Manager.danger, null, currentRect, null);
							}
							else if(array_Manager.pos[temp][temp1] == C.LESS5BOMB){
								canvas.drawBitmap(Bitmap_Manager.minus5, null, currentRect, null);
							}
							
							else if(array_Manager.pos[temp][temp1] == C.PLUS5BOMB){
								canvas.drawBitmap(Bitmap_Manager.plus5, null, currentRect, null);
							}
							
							else if(array_Manager.pos[temp][temp1] == C.LESS_5_ANIMATION){
								// Each frame shows for four ticks, then the index moves on. It
								// reaches 19 after 76 ticks, so the highest index drawn is 18 and
								// the animation array needs at least 19 entries.
								canvas.drawBitmap(Bitmap_Manager.minus5_animation[array_Manager.Ba_Counter[temp][temp1]], null, currentRect, null);
								array_Manager.Animation_delay_Counter[temp][temp1]++;
								if(array_Manager.Animation_delay_Counter[temp][temp1]>3){
									array_Manager.Ba_Counter[temp][temp1]++;
									array_Manager.Animation_delay_Counter[temp][temp1]=0;
								}
								
								if(array_Manager.Ba_Counter[temp][temp1] >= 19){
									array_Manager.Ba_Counter[temp][temp1] = 0;
									array_Manager.pos[temp][temp1] = C.NIL;
									array_Manager.Animation_Counter[temp][temp1] = 10;
								}
								
							}
							else if(array_Manager.pos[temp][temp1] == C.PLUS_5_ANIMATION){
								// Same timing as the minus-five animation: 19 steps of four ticks
								// each.
								canvas.drawBitmap(Bitmap_Manager.plus5_animation[array_Manager.Ba_Counter[temp][temp1]], null, currentRect, null);
								array_Manager.Animation_delay_Counter[temp][temp1]++;
								if(array_Manager.Animation_delay_Counter[temp][temp1]>3){
									array_Manager.Ba_Counter[temp][temp1]++;
									array_Manager.Animation_delay_Counter[temp][temp1]=0;
								}
								
								if(array_Manager.Ba_Counter[temp][temp1] >= 19){
									array_Manager.Ba_Counter[temp][temp1] = 0;
									array_Manager.pos[temp][temp1] = C.NIL;
									array_Manager.Animation_Counter[temp][temp1] = 10;
								}
								
							}
							

							// A cell with neither a piece nor an animation collapses at once, in
							// the same frame, by pulling its column down one cell.
							if(array_Manager.pos[temp][temp1] == C.NIL && array_Manager.cubeType[temp][temp1] == C.NIL){
								int temp2 = temp;

								while(temp2> 0){
									array_Manager.pos[temp2][temp1] = array_Manager.pos[temp2-1][temp1]; 
									temp2--;
								}
								array_Manager.newCube(0, temp1);
							}


						}
					}
					
					// C.newTick is set outside this class. While it is the first level (saved
					// level 0), each tick asks the main thread to open the help screen.
					if(C.isVisible && C.newTick)
					{
						C.newTick = false;
						if(Preference_Manager.getLevel() == 0)
						{
							Message msg = new Message();
							msg.what = 9;
							gameHandler.sendMessage(msg);
						}
					}

				
					// Called before posting, so any adjustment applies to the next frame.
					array_Manager.adjustscreen();
					holder.unlockCanvasAndPost(canvas);
				}//if

			}//while

		}//run


		/**
		 * Clears the cell and sets its counter to 10, so only the last four frames of whatever
		 * cubeType holds will play.
		 */
		private void drawItSelfAnimation(int i, int j) {
			array_Manager.pos[i][j] = C.NIL;
			array_Manager.Animation_Counter[i][j] = 10;
			
			
			System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
		}
		
		/**
		 * Starts the quit-confirm screen by its action string; its result comes back under request
		 * code 201.
		 */
		private void exitFunction() {
			Music_Manager.play_level_change();
			Intent myIntent = new Intent("com.welritia.cubecrush.Quit_Confirm");  
		    ClearAll_Home.this.startActivityForResult(myIntent,201);
			
		}

		/**
		 * Passes the score and level to LevelUp; its answer arrives as request code 101.
		 */
		private void gameup() {
			Running = false;
			Music_Manager.play_level_change();
			Intent GameupIntent = new Intent(ClearAll_Home.this,LevelUp.class);
			GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
			ClearAll_Home.this.startActivityForResult(GameupIntent,101);
		}

		/**
		 * Runs on the render thread when time ends, and on the main thread through handler message
		 * 6; the result comes back as 301.
		 */
		private void gameover() {
			Music_Manager.play_gameover();
			Music_Manager.game_stop();
			Music_Manager.game_Overstop();
			Intent GameupIntent = new Intent("com.welritia.cubecrush.GameOver");  
	    	GameupIntent.putExtra("Score", array_Manager.totalScore);
			GameupIntent.putExtra("Level", level);
	    	   ClearAll_Home.this.startActivityForResult(GameupIntent,301);
			
		}
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a level-up (101) or game over (301), RESULT_OK finishes this instance and starts a
		// new one that rereads the level and score. Any other result ends the game screen. Code
		// 201 finishes only on RESULT_OK and otherwise leaves the activity as it is.
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode==101)
		{
			if(resultCode==RESULT_OK)
			{
				finish();
				System.gc();
				Intent myIntent = new Intent("com.welritia.cubecrush.ClearAll_Home");  
				startActivity(myIntent);
			}
			else
			{
				finish();
				System.gc();
			}
		}
		else if(requestCode==201)
		{
			System.out.println("result getted");

			if(resultCode==RESULT_OK)
			{
				System.out.println("result ok");
				finish();
			    System.gc();
			}

		}
		else if(requestCode==301){
			if(resultCode==RESULT_OK){
				System.out.println("gotted code ok");

				finish();
				System.gc();
				Intent myIntent = new Intent("com.welritia.cubecrush.ClearAll_Home");  
				startActivity(myIntent);
			}else{
				finish();
				System.gc();
			}
		}
		else{
			finish();
			System.gc();
		}

	}

	/**
	 * Adds a smart banner, centred at the bottom over the game, and starts loading an ad into it.
	 */
	private void initAdMob(FrameLayout layout) {

		// Create the adView
			adView = new AdView(this);
			adView.setAdUnitId(MY_AD_UNIT_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdListener(new ToastAdListener(this));

			// Set up the layout parameters
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			layout.addView(adView, adParams);
			adView.loadAd(new AdRequest.Builder().build());
			
			System.out.println("admob is called");
			
	}
	


}
