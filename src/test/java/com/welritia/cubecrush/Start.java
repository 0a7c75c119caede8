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

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game the way a phone does, with Robolectric as the host: the manifest's Application
 * is created, the launcher intent resolves to MainMenu, and MainMenu comes up on a landscape
 * screen. Each tap in -Dtaps (space separated: a view id name such as Classic_Button is clicked,
 * x:y touches the screen there) is played in turn; a screen that a tap starts is resolved through
 * the manifest and brought up. A PNG of the screen is written to target/screens after each step.
 *
 * mvn -q test -Dtest=Start -Dtaps="Classic_Button NewGame_Button"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity screen = bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		save(screen, "0");
		int step = 1;
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			if (tap.contains(":")) {
				String[] xy = tap.split(":");
				touch(screen, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else {
				int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
				screen.findViewById(id).performClick();
			}
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() == null
					&& app.getPackageManager().resolveActivity(next, 0) == null)
				System.out.println("Start: nothing here handles " + next);
			else if (next != null)
				screen = bringUp(next);
			save(screen, String.valueOf(step++));
		}
	}

	/** Resolves the intent through the manifest, as Android does, and brings that screen up. */
	static Activity bringUp(Intent intent) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context app = RuntimeEnvironment.getApplication();
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Start: " + screen.getSimpleName() + " is up");
		return activity;
	}

	static void touch(Activity screen, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View root = screen.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Draws the frame each SurfaceView posts next (waiting up to 2 s for its render thread, else its
	 * last one) at its place on the screen, as a phone shows it.
	 */
	static void drawSurfaces(View view, Canvas canvas) throws InterruptedException {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView surface = Shadow.extract(view);
			surface.awaitPosted(surface.posted() + 1, 2000);
			Bitmap frame = surface.frame();
			int[] at = new int[2];
			view.getLocationInWindow(at);
			if (frame != null)
				canvas.drawBitmap(frame, at[0], at[1], null);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			drawSurfaces(((ViewGroup) view).getChildAt(i), canvas);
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
