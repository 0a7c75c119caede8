// Stand-in for Google Mobile Ads' AdRequest: no ad server here; a request carries nothing, it only
// names the no-fill error code that every load ends with.
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
