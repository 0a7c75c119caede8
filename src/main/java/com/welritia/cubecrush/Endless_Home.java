/*
 * Runs the endless mode screen. The activity places an inner SurfaceView in a FrameLayout, adds an
 * AdMob banner unless Preference_Manager.isFull() is true, and keeps the screen awake. The inner
 * view draws on its own thread, which loops while Running. Each frame it paints the board, the
 * score and every grid cell from the state held in Endless_ArrayManager, advancing cell animations
 * and dropping columns as they finish. Taps and the back key reach that same manager from the UI
 * thread. onPause stops and joins the render thread and onResume starts a new one, while the back
 * key leads to a quit dialog whose OK result ends this activity.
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

public class Endless_Home extends Activity implements View.OnTouchListener{

	FrameLayout			parentContainer;
	Paint 				mTextPaint;
	Endless_Game 		renderView;
	int level = 1;
	PowerManager 		pm;
	PowerManager.WakeLock 			wl;
	AdView adView;
	float touchX;
	float touchY;
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Screen Will not go off
		pm = (PowerManager)getSystemService(POWER_SERVICE);
		// The screen is kept on while this game shows: onPause releases the lock, onResume takes
		// it again, and as it is not reference-counted the release in onDestroy finds it free.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "good");
		wl.setReferenceCounted(false);
		wl.acquire();



		renderView = new Endless_Game(this);
		renderView.setOnTouchListener(this);
		parentContainer = new FrameLayout(this);
		parentContainer.addView(renderView);
		
		// The size set here is replaced on every frame by array_Manager.fontSize before the score
		// is drawn; the shadow has radius 3 and sits 2 px right and 2 px up.
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(30.0f);
		mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		mTextPaint.setShadowLayer(3, 2, -2, Color.rgb(45, 164, 209));
		mTextPaint.setFlags(mTextPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.FILL);
		
		// The banner is added after renderView, so it is drawn over the game.
		if(!Preference_Manager.isFull())
			initAdMob(parentContainer);
		setContentView(parentContainer);
	}

	@Override
	public void onBackPressed() 
	{
		// This only raises a flag, so the default back action of finishing does not happen here.
		// The render thread sees the flag on its next frame, shows the pressed menu button and
		// opens the quit dialog.
		renderView.array_Manager.goHome = true;
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if (adView != null)
			adView.destroy();
		wl.release();
		finish();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// Starts a fresh render thread; this also restarts drawing after the thread ended itself
		// on the way to the quit dialog.
		renderView.resume();
		renderView.tManager.resume();
		Music_Manager.game_Start();
		wl.acquire();
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Clearing Running lets the render loop leave its while at the end of the current frame,
		// and the thread is joined so that it is gone before onResume starts the next.
		renderView.tManager.pause();
		Music_Manager.game_stop();
		if(renderView.Running)
			renderView.Running = false;
		try {
			renderView.renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		wl.release();
	}
	public boolean onTouch(View v, MotionEvent event) {

		// Only ACTION_UP is forwarded, so a tap acts once, on release, at the point where the
		// finger left the screen.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: 
			touchX = event.getX();
			touchY = event.getY();
			renderView.handletouch(touchX,touchY);
			touchX=0;
			touchY=0;
			break;
		}
		// Returning true consumes the down event; without it the view would not be sent the rest
		// of the gesture, including the ACTION_UP handled above.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		// 201 is the request code exitFunction uses for the quit dialog. RESULT_OK closes the
		// game; any other result leaves it open, and onResume restarts the render thread.
		if (requestCode == 201) { 
			System.out.println("result getted");
			if (resultCode == RESULT_OK) { 
				finish();
				System.gc();
			}
		}
	}
	
	
	/**
	 * Renders the board on a thread of its own and shares array_Manager with the UI thread, which
	 * writes taps and goHome into it.
	 */
	public class Endless_Game extends SurfaceView implements Runnable {

		Thread 		renderThread = null;
		/**
		 * This field is volatile so the render thread sees onPause clear it; the loop in run tests
		 * it once per pass.
		 */
		volatile Boolean 	Running = false;
		SurfaceHolder   holder;
		/**
		 * Cleared after the first drawn frame, so the layout is computed once, when the view
		 * already has its real size.
		 */
		Boolean not_Calculated = true;
		Endless_ArrayManager array_Manager;
		TimeManager tManager;
		Context mcontext;
		int temp1 = 0;

	
		public void handletouch(float currentX,float currentY)
		{
			array_Manager.handleTouch(currentX, currentY);
				
		}
		public Endless_Game(Context context)
		{
			super(context);
			array_Manager = new Endless_ArrayManager();
			tManager = new TimeManager();
			mcontext = context;
			holder = getHolder();
			// Sets the global cube count to 3, and run checks that count before the yellow and red
			// vanish animations.
			C.CUBES = 3;
		}
		public void resume()
		{
			Running = true;
			// Call only after onPause cleared Running and joined the old thread, since each call
			// starts another thread drawing to the same holder.
			renderThread = new Thread(this);
			renderThread.start();
		}
		int temp;
		Canvas canvas;
		public void run() {

			// Passes without a valid surface draw nothing and repeat until one appears or Running
			// is cleared.
			while(Running)
			{
				if(holder.getSurface().isValid())
				{
					
					canvas = holder.lockCanvas();
					// The surface can go between the check and the lock.
					if (canvas == null)
						continue;

					if(not_Calculated)
					{
						array_Manager.Calculate(getWidth(), getHeight());				
						not_Calculated = false;
					}

					/*
					 *  Available from Bitmap Manager
					 */
					Bitmap_Manager.drawBasicScreen(canvas,array_Manager);
					 
					// goHomeAni counts frames since the back key, and the pressed button is shown
					// on three frames (counts 1, 2, 3). On the third, the frame is posted, the
					// timer paused and the thread ends by returning, leaving Running true until
					// onPause clears it.
					if(array_Manager.goHome)
					{
			
						canvas.drawBitmap(Bitmap_Manager.menuPressed, null, array_Manager.menu,null);
						array_Manager.goHomeAni++;
						if(array_Manager.goHomeAni == 3)
						{
							array_Manager.goHome = false;
							array_Manager.goHomeAni = 0;
				
							holder.unlockCanvasAndPost(canvas);
							tManager.pause();
							exitFunction();
							 return;
								
						}
					}else
						canvas.drawBitmap(Bitmap_Manager.menuText, null, array_Manager.menu,null);
					
					Rect currentRect;
					String scoreText = "SCORE :"+array_Manager.totalScore;
					mTextPaint.setTextSize(array_Manager.fontSize);
					canvas.drawText(scoreText, array_Manager.scoreTextPointX , array_Manager.TextPointY-5, mTextPaint);
					
					/*
					 * Draw every cell of the grid
					 */
							
						for(int i=0;i<C.RAWS;i++)
					{

						for(int j=0;j<C.COLUMNS;j++)
						{
							// Cell (i, j) spans x[j] to x[j+1] across and y[i] to y[i+1] down, so
							// x needs at least C.COLUMNS+1 edges and y at least C.RAWS+1.
							currentRect = new Rect(array_Manager.x[j],array_Manager.y[i],array_Manager.x[j+1],array_Manager.y[i+1]);
										
							
							// For plain cubes the cell value itself indexes Bitmap_Manager.Cubes.
							if ( (array_Manager.pos[i][j] >= C.GREEN) &&( array_Manager.pos[i][j] <= C.YELLOW)  )
							{
								
								int cubeColor = array_Manager.pos[i][j];
								
								if ( (cubeColor >= C.GREEN) && (cubeColor <= C.YELLOW) )
									canvas.drawBitmap(Bitmap_Manager.Cubes[cubeColor],null,currentRect,null);
							}
							else if(array_Manager.pos[i][j] == C.BOMB)
							{
								canvas.drawBitmap(Bitmap_Manager.Bomb, null, currentRect,null);
							}else if(array_Manager.pos[i][j] == C.BOMB_BLAST)
							{
								// Ba_Counter is post-incremented, so frames 0 to 8 are drawn, one
								// per pass. At 9 each cell above in column j moves down one row
								// (for i = 2, row 2 takes row 1 and row 1 takes row 0), and then
								// newCube fills row 0.
								canvas.drawBitmap(Bitmap_Manager.Bomb_Animation[array_Manager.Ba_Counter[i][j]++], null, currentRect,null);
								if(array_Manager.Ba_Counter[i][j] == 9)
								{
									array_Manager.Ba_Counter[i][j] = 0;
									
									for(temp1 = i;temp1 > 0; temp1--)
									{
										array_Manager.pos[temp1][j] = array_Manager.pos[temp1-1][j];
									}
									
									array_Manager.newCube(0,j);
								}
							}else if(array_Manager.pos[i][j] == C.ELECTRIC)
							{
								canvas.drawBitmap(Bitmap_Manager.Electricity, null, currentRect,null);
							}else if(array_Manager.pos[i][j] == C.DISCHARGE_COLUMN){
								
								// A column discharge draws one image over the whole column, from
								// y[0] to y[C.RAWS], from whichever cell holds it.
								currentRect = new Rect(array_Manager.x[j],array_Manager.y[0],array_Manager.x[j+1],array_Manager.y[C.RAWS]);
								canvas.drawBitmap(Bitmap_Manager.Ele_AnimationColumn[array_Manager.Ele_Counter[i][j]++], null, currentRect,null);
								// After eight frames the cell becomes NIL with cubeType BLUE and
								// Animation_Counter 10. The NIL branch below then plays frames
								// 10..13 for that cubeType before the column drops.
								if(array_Manager.Ele_Counter[i][j] == 8)
								{
									array_Manager.Ele_Counter[i][j] = 0;
									
									array_Manager.pos[i][j] = C.NIL;
									array_Manager.cubeType[i][j] = C.BLUE;
									array_Manager.Animation_Counter[i][j] = 10;
								}
								
								
							}else if(array_Manager.pos[i][j] == C.DISCHARGE_RAW){
								
								// A row discharge spans the full width, x[0] to x[C.COLUMNS].
								// After eight frames it hands over to the blue vanish animation
								// exactly as the column case does.
								currentRect = new Rect(array_Manager.x[0],array_Manager.y[i],array_Manager.x[C.COLUMNS],array_Manager.y[i+1]);
								canvas.drawBitmap(Bitmap_Manager.Ele_AnimationRaw[array_Manager.Ele_Counter[i][j]++], null, currentRect,null);
								if(array_Manager.Ele_Counter[i][j] == 8)
								{
									array_Manager.Ele_Counter[i][j] = 0;
									
									array_Manager.pos[i][j] = C.NIL;
									array_Manager.cubeType[i][j] = C.BLUE;
									array_Manager.Animation_Counter[i][j] = 10;
								}
								
								}else if(array_Manager.pos[i][j] == C.HDestroyer)
							{
								
								canvas.drawBitmap(Bitmap_Manager.H_Destroyer, null, currentRect,null);
							}else if(array_Manager.pos[i][j] == C.VDestroyer)
							{
								
								canvas.drawBitmap(Bitmap_Manager.V_Destroyer, null, currentRect,null);
								
							}else if(array_Manager.pos[i][j] == C.COLORBOMB)
							{
											
								// color_reminder counts passes and color_counter picks the frame.
								// The frame advances every 25 passes and wraps from 5 to 0, so
								// frames 0 to 4 cycle every 125 passes.
								canvas.drawBitmap(Bitmap_Manager.Color_Bomb[array_Manager.color_counter[i][j]], null, currentRect,null);
								array_Manager.color_reminder[i][j]++;
								if(array_Manager.color_reminder[i][j] == 25)
								{
									array_Manager.color_counter[i][j]++;
									array_Manager.color_reminder[i][j] = 0;
								}
								
								if(array_Manager.color_counter[i][j] == 5 )
								array_Manager.color_counter[i][j] = 0;
						
							}else if((array_Manager.pos[i][j] == C.NIL))
							{
								
								// An empty cell with a colour in cubeType plays that colour's
								// vanish frames from Animation_Counter up to 13. At 14, cubeType
								// is cleared, the column above drops one row and newCube fills row
								// 0. A cell entered at counter 10, as after a discharge, shows
								// only frames 10 to 13.
								if(array_Manager.cubeType[i][j] == C.GREEN)
								{
								
									canvas.drawBitmap(Bitmap_Manager.Green_Animations[array_Manager.Animation_Counter[i][j]++], null, currentRect,null);
									if(array_Manager.Animation_Counter[i][j] >= 14)
									{
										array_Manager.Animation_Counter[i][j] = 0;
										array_Manager.cubeType[i][j] = C.NIL;
										for(temp1 = i;temp1 > 0; temp1--)
										{
											array_Manager.pos[temp1][j] = array_Manager.pos[temp1-1][j];
										
										}
										array_Manager.newCube(0,j);
										
									}
								}else if(array_Manager.cubeType[i][j] == C.PURPLE)
								{
									canvas.drawBitmap(Bitmap_Manager.Purple_Animations[array_Manager.Animation_Counter[i][j]++], null, currentRect,null);
									if(array_Manager.Animation_Counter[i][j] >= 14)
									{
										array_Manager.Animation_Counter[i][j] = 0;
										array_Manager.cubeType[i][j] = C.NIL;
										for(temp1 = i;temp1 > 0; temp1--)
										{
											array_Manager.pos[temp1][j] = array_Manager.pos[temp1-1][j];
										
										}
										array_Manager.newCube(0,j);
										
									}
								}else if(array_Manager.cubeType[i][j] == C.BLUE)
								{
									canvas.drawBitmap(Bitmap_Manager.Blue_Animations[array_Manager.Animation_Counter[i][j]++], null, currentRect,null);
									if(array_Manager.Animation_Counter[i][j] >= 14)
									{
										array_Manager.Animation_Counter[i][j] = 0;
										array_Manager.cubeType[i][j] = C.NIL;
										for(temp1 = i;temp1 > 0; temp1--)
										{
											array_Manager.pos[temp1][j] = array_Manager.pos[temp1-1][j];
											
										}
										array_Manager.newCube(0,j);
										
									}
								}else if((array_Manager.cubeType[i][j] == C.YELLOW) && (C.CUBES > 3))
								{
									canvas.drawBitmap(Bitmap_Manager.Yellow_Animations[array_Manager.Animation_Counter[i][j]++], null, currentRect,null);
									if(array_Manager.Animation_Counter[i][j] >= 14)
									{
										array_Manager.Animation_Counter[i][j] = 0;
										array_Manager.cubeType[i][j] = C.NIL;
										for(temp1 = i;temp1 > 0; temp1--)
										{
											array_Manager.pos[temp1][j] = array_Manager.pos[temp1-1][j];
											
										}
										array_Manager.newCube(0,j);
										
									}
								}else if((array_Manager.cubeType[i][j] == C.RED) && (C.CUBES > 4))
								{
									canvas.drawBitmap(Bitmap_Manager.Red_Animations[array_Manager.Animation_Counter[i][j]++], null, currentRect,null);
									if(array_Manager.Animation_Counter[i][j] >= 14)
									{
										array_Manager.Animation_Counter[i][j] = 0;
										array_Manager.cubeType[i][j] = C.NIL;
										for(temp = i;temp > 0; temp--)
										{
											array_Manager.pos[temp][j] = array_Manager.pos[temp-1][j];
											
										}
										array_Manager.newCube(0,j);
										
									}
								}
								
							}
						
								// An empty cell with no animation pending drops its column at
								// once; this also catches an empty cell that a shift just moved
								// into row i.
								if((array_Manager.pos[i][j] == C.NIL) && (array_Manager.cubeType[i][j] == C.NIL))
								{
									
									for(temp = i;temp > 0; temp--)
									{
										array_Manager.pos[temp][j] = array_Manager.pos[temp-1][j];
									}
									
									array_Manager.newCube(0,j);
								}
							}
					}

					// Posting ends the frame; each canvas obtained from lockCanvas is posted once,
					// here or on the exit path above.
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
		/**
		 * Plays the level-change sound and opens the quit confirmation; onActivityResult matches
		 * its reply by request code 201.
		 */
		private void exitFunction() {
			Music_Manager.play_level_change();
			Intent myIntent = new Intent("com.welritia.cubecrush.Quit_Confirm");
			((Activity)mcontext).startActivityForResult(myIntent, 201);
		}
	}
	/**
	 * Google Ad goes here 
	 */
	private void initAdMob(FrameLayout container) {
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));
		// Wrap-content size with bottom and horizontal-centre gravity pins the banner to the
		// bottom middle, over the game view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		container.addView(adView,  params);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		System.out.println("admob is called");

	}
}
