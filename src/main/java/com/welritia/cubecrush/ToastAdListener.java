package com.welritia.cubecrush;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * {@link AdListener} that takes no action on AdMob ad events.
 */
public class ToastAdListener extends AdListener {

	/**
	 * Kept from the constructor. Not read by any of the callbacks below.
	 */
	private Context mContext;

	/**
	 * Construct the {@link ToastAdListener}.
	 * 
	 * @param context
	 *            The context to use (typically set to an
	 *            {@link android.app.Activity}).
	 */
	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {

	}

	/**
	 * Called when an ad request fails.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {

		// Every error code takes the default branch, so a failed load is not retried here.
		switch (errorCode) {

		default:
			break;
		}

	}

	@Override
	public void onAdOpened() {

	}

	/**
	 * Called when an ad is closed.
	 */
	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdLeftApplication() {

	}
}
