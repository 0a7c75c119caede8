// Stand-in for Google Mobile Ads' AdSize: the usual banner sizes, BANNER 320x50 dp and
// SMART_BANNER full width by 32/50/90 dp (screen height up to 400 dp / up to 720 dp / larger),
// turned into pixels with the display density.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

	private static final int FULL_WIDTH = -1;
	private static final int AUTO_HEIGHT = -2;

	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

	private final int widthDp;
	private final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int dp = heightDp;
		if (dp == AUTO_HEIGHT) {
			float screenDp = metrics.heightPixels / metrics.density;
			if (screenDp <= 400)
				dp = 32;
			else if (screenDp <= 720)
				dp = 50;
			else
				dp = 90;
		}
		return Math.round(dp * metrics.density);
	}

	int getWidthInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (widthDp == FULL_WIDTH)
			return metrics.widthPixels;
		return Math.round(widthDp * metrics.density);
	}
}
