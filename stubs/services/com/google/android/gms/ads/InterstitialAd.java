// Stand-in for Google Mobile Ads' InterstitialAd: no ad server here; every loadAd ends, later on
// the main looper, in the listener's onAdFailedToLoad(no fill), isLoaded stays false and show does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final NoFillLoader loader = new NoFillLoader();
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loader.load(adUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
