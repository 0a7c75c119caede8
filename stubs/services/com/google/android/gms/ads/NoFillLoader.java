// Stand-in helper for Google Mobile Ads, shared by AdView and InterstitialAd: no ad server here;
// each load posts onAdFailedToLoad(ERROR_CODE_NO_FILL) to the main looper, to the listener set at
// delivery time (none set then: nothing happens).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class NoFillLoader {

	AdListener listener;

	void load(String adUnitId) {
		Log.d("Ads", "No ad server here; no fill for ad unit " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener current = listener;
				if (current != null)
					current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}
}
