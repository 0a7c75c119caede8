// Stand-in for Google Mobile Ads' AdListener: no ad server here; AdView and InterstitialAd call
// onAdFailedToLoad with the no-fill code after each load, and the other callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
