package com.welritia.cubecrush;

import android.content.Context;
import android.content.SharedPreferences;

import com.welritia.cubecrush.facebook.android.Facebook;

/**
 * Keeps the Facebook session (access token and expiry) in the "facebook-session" preferences.
 */
public class SessionStore {

	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "access_expires";

	/**
	 * Returns true when the session was written.
	 */
	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		return editor.commit();
	}
}
