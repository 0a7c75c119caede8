// Stand-in for Fabric: no crash-report server here; with() only keeps the kits it is handed and
// logs them. Nothing leaves the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

	private static final List<Object> kits = new ArrayList<Object>();

	private Fabric() {
	}

	public static void with(Context context, Object... newKits) {
		kits.addAll(Arrays.asList(newKits));
		Log.d("Fabric", "kits kept: " + kits.size());
	}
}
