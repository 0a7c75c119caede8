// Stand-in for the old Facebook SDK's DialogError: an exception with a message; no login dialog
// is shown here, so nothing raises it.
package com.welritia.cubecrush.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
