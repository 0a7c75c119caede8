// Stand-in for Google Analytics v3's EasyTracker: no analytics server here; one tracker for the
// whole app keeps the fields set on it (such as the screen name) and records every hit, with
// those fields added, in the list hits and in the log. Nothing leaves the device.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static final EasyTracker INSTANCE = new EasyTracker();

	/** Every hit sent so far, oldest first. */
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private final Map<String, String> fields = new HashMap<String, String>();

	private EasyTracker() {
	}

	/**
	 * The context is not used: callers may hand in an Activity that Android never attached.
	 */
	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		hits.add(hit);
		Log.d(TAG, "hit " + hit);
	}

	public void activityStart(Activity activity) {
		sendActivity(activity, "start");
	}

	public void activityStop(Activity activity) {
		sendActivity(activity, "stop");
	}

	private void sendActivity(Activity activity, String state) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hitType", "activity");
		params.put("activity", activity.getClass().getName());
		params.put("state", state);
		send(params);
	}
}
