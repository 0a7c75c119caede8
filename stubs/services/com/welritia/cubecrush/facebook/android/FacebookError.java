// Stand-in for the old Facebook SDK's FacebookError: an exception with a message; there is no
// Facebook server here, so nothing raises it.
package com.welritia.cubecrush.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
