// Stand-in for the old Facebook SDK's Facebook: no sign-in or Graph server here. authorize sets a
// local access token valid for an hour and completes at once; request posts nothing, keeps the
// last path, params and method in public fields and answers with a short JSON text naming the
// path and the "message" param. Nothing leaves the device.
package com.welritia.cubecrush.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public class Facebook {

	private static final long SESSION_SECONDS = 3600;

	private final String appId;
	private String accessToken;
	private long accessExpires;

	/** The last request made, so a run can see what would have been posted. */
	public String lastPath;
	public Bundle lastParams;
	public String lastMethod;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = "local-session";
		accessExpires = System.currentTimeMillis() + SESSION_SECONDS * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_SECONDS));
		listener.onComplete(values);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		lastPath = graphPath;
		lastParams = params;
		lastMethod = httpMethod;
		String message = params.getString("message");
		if (message == null)
			return "{\"path\":" + JSONObject.quote(graphPath) + "}";
		return "{\"path\":" + JSONObject.quote(graphPath) + ",\"message\":"
				+ JSONObject.quote(message) + "}";
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
