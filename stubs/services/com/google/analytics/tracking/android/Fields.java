// Stand-in for Google Analytics v3's Fields: only the field names this project sets; nothing is
// sent anywhere here.
package com.google.analytics.tracking.android;

public class Fields {

	public static final String SCREEN_NAME = "screenName";

	private Fields() {
	}
}
