// Stand-in for Google Mobile Ads' AdView: no ad server here; an empty view of the banner size
// whose every loadAd ends, later on the main looper, in the listener's onAdFailedToLoad(no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final NoFillLoader loader = new NoFillLoader();
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loader.load(adUnitId);
	}

	/** Lets go of the listener, so a load still under way calls no one. */
	public void destroy() {
		loader.listener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = adSize.getWidthInPixels(getContext());
		int height = adSize.getHeightInPixels(getContext());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}
}
