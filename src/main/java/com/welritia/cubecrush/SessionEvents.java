/*
 * Fans the result of a Facebook login out to listeners kept in one static list shared by the
 * process. addAuthListener appends to the list, and onLoginSuccess or onLoginError calls each
 * listener in the order it was added.
 */
package com.welritia.cubecrush;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells every registered AuthListener how a Facebook login ended.
 */
public class SessionEvents {

	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		// A listener added twice is called twice for each event, and the class has no way to
		// remove one.
		authListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : authListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : authListeners) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
