package com.welritia.cubecrush.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the phone's drawing surface under Robolectric (registered for every run in
 * src/test/resources/robolectric.properties). Robolectric's own SurfaceView holder has no surface
 * and no canvas; this one's surface is valid once the view is attached and laid out with a
 * non-zero size, as on a phone. lockCanvas gives a canvas over a bitmap of the view's size, and
 * unlockCanvasAndPost keeps that frame (two buffers, swapped on each post), so a run can save it.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {

	@RealObject
	private SurfaceView view;
	private final Holder holder = new Holder();
	private Bitmap back, front;
	private int posted;

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A copy of the last posted frame, or null before the first post. */
	public synchronized Bitmap frame() {
		return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
	}

	/** How many frames have been posted. */
	public synchronized int posted() {
		return posted;
	}

	/** Waits at most ms milliseconds for more than count frames to be posted; returns the count. */
	public synchronized int awaitPosted(int count, long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; posted <= count && System.currentTimeMillis() < end;)
			wait(10);
		return posted;
	}

	private class Holder extends FakeSurfaceHolder {
		private final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
			}
		};

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		@Override
		public Canvas lockCanvas() {
			if (!surface.isValid())
				return null;
			synchronized (ShadowSurfaceView.this) {
				if (back == null || back.getWidth() != view.getWidth() || back.getHeight() != view.getHeight())
					back = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				return new Canvas(back);
			}
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (ShadowSurfaceView.this) {
				Bitmap shown = front;
				front = back;
				back = shown;
				posted++;
				ShadowSurfaceView.this.notifyAll();
			}
		}
	}
}
