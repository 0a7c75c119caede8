// Stand-in for the Crashlytics kit: no crash-report server here; the object only exists to be
// handed to Fabric.with, and nothing is collected or sent.
package com.crashlytics.android;

public class Crashlytics {

	public Crashlytics() {
	}
}
