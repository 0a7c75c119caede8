// Stand-in for the old Facebook SDK's AsyncFacebookRunner: no Facebook server here; it only keeps
// the Facebook it is made with (the project declares the type but runs nothing through it).
package com.welritia.cubecrush.facebook.android;

public class AsyncFacebookRunner {

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}
}
