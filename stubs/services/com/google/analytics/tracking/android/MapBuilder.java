// Stand-in for Google Analytics v3's MapBuilder: builds an event hit as a plain map of
// hitType, category, action, label and (if not null) value; nothing is sent anywhere here.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		builder.map.put("hitType", "event");
		builder.map.put("category", category);
		builder.map.put("action", action);
		builder.map.put("label", label);
		if (value != null)
			builder.map.put("value", String.valueOf(value));
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
