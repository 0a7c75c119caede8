package com.welritia.cubecrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.welritia.cubecrush.host.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game the way a phone does, with Robolectric as the host: the manifest's Application
 * is created, the launcher intent resolves to MainMenu, and MainMenu comes up on a landscape
 * screen. Each tap in -Dtaps (space separated: a view id name such as Classic_Button is clicked if
 * it is enabled, x:y touches the screen there, back presses the back key) is played in turn. A
 * screen that a tap starts is resolved through the manifest and brought up over the one that
 * started it, which pauses; a screen that finishes hands its result back to the one below, which
 * resumes unless it has finished on that result. A PNG of the screen is written to target/screens
 * after each step.
 *
 * mvn -q test -Dtest=Start -Dtaps="Classic_Button NewGame_Button CloseHelpButton 300:200 back"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {

	final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	final Deque<IntentForResult> openedBy = new ArrayDeque<>();

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		screens.push(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		save(screens.peek().get(), "0");
		int step = 1;
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			Activity screen = screens.peek().get();
			if (tap.equals("back")) {
				screen.onBackPressed();
			} else if (tap.contains(":")) {
				String[] xy = tap.split(":");
				touch(screen, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else {
				int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
				View view = screen.findViewById(id);
				if (view.isEnabled())
					view.performClick();
				else
					System.out.println("Start: " + tap + " is not enabled");
			}
			follow(app);
			save(screens.peek().get(), String.valueOf(step++));
		}
	}

	/** Brings up what the top screen started, or goes back below it once it has finished. */
	void follow(Context app) throws Exception {
		settle(screens.peek().get());
		IntentForResult next = shadowOf(screens.peek().get()).getNextStartedActivityForResult();
		if (next != null && app.getPackageManager().resolveActivity(next.intent, 0) == null) {
			System.out.println("Start: nothing here handles " + next.intent);
		} else if (next != null) {
			ActivityController<? extends Activity> below = screens.peek().pause();
			if (below.get().isFinishing()) {
				screens.pop().stop().destroy();
				openedBy.poll();
			}
			screens.push(open(new Intent(next.intent)));
			openedBy.push(next);
			follow(app);
		} else if (screens.peek().get().isFinishing() && screens.size() > 1) {
			Activity done = screens.pop().pause().stop().destroy().get();
			IntentForResult by = openedBy.pop();
			if (by.requestCode >= 0)
				shadowOf(screens.peek().get()).receiveResult(by.intent, shadowOf(done).getResultCode(),
						shadowOf(done).getResultIntent());
			if (!screens.peek().get().isFinishing())
				screens.peek().resume();
			follow(app);
		}
	}

	/** Lets the main looper and the screen's render threads catch up with a tap. */
	static void settle(Activity screen) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (SurfaceView view : surfaces(screen.getWindow().getDecorView(), new ArrayList<>())) {
			ShadowSurfaceView surface = Shadow.extract(view);
			surface.awaitPosted(surface.posted() + 5, 1500);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Resolves the intent through the manifest, as Android does, and brings that screen up. */
	static Activity bringUp(Intent intent) throws Exception {
		return open(intent).get();
	}

	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context app = RuntimeEnvironment.getApplication();
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Start: " + screen.getSimpleName() + " is up");
		return controller;
	}

	static void touch(Activity screen, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View root = screen.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The SurfaceViews in the view tree, where the games draw. */
	static List<SurfaceView> surfaces(View view, List<SurfaceView> found) {
		if (view instanceof SurfaceView)
			found.add((SurfaceView) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			surfaces(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	/**
	 * Draws the frame each SurfaceView posts next (waiting up to 2 s for its render thread, else its
	 * last one) at its place on the screen, as a phone shows it.
	 */
	static void drawSurfaces(View root, Canvas canvas) throws InterruptedException {
		for (SurfaceView view : surfaces(root, new ArrayList<>())) {
			ShadowSurfaceView surface = Shadow.extract(view);
			surface.awaitPosted(surface.posted() + 1, 2000);
			Bitmap frame = surface.frame();
			int[] at = new int[2];
			view.getLocationInWindow(at);
			if (frame != null)
				canvas.drawBitmap(frame, at[0], at[1], null);
		}
	}

	/** Writes what the screen shows to target/screens/start-STEP-SCREEN.png. */
	static File save(Activity screen, String step) throws Exception {
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		root.draw(canvas);
		drawSurfaces(root, canvas);
		File file = new File("target/screens/start-" + step + "-" + screen.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start: screen saved to " + file);
		return file;
	}
}
