// Stand-in for the in-app billing helper: no billing server here, so nothing is ever paid for.
// Setup succeeds, the inventory owns exactly the SKUs in OWNED_FOR_TESTS (filled only by tests),
// and a purchase ends as cancelled by the user unless its SKU is in that set. Every listener is
// called before the method returns; the public key is kept only, not checked.
package com.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	static final int RESPONSE_OK = 0;
	static final int RESPONSE_USER_CANCELLED = -1005;

	/** SKUs the user owns. Only tests may fill this; main code never does. */
	public static final Set<String> OWNED_FOR_TESTS = new HashSet<String>();

	private static final String TAG = "IabHelper";

	private final String publicKey;
	private boolean debugLogging;

	public IabHelper(Context context, String base64PublicKey) {
		this.publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		log("Setup done; the public key is kept but not checked here.");
		listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
			throws IabAsyncInProgressException {
		log("Inventory owns " + OWNED_FOR_TESTS);
		listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful."),
				new Inventory(OWNED_FOR_TESTS));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
		if (OWNED_FOR_TESTS.contains(sku)) {
			log("Purchase of " + sku + " succeeded.");
			listener.onIabPurchaseFinished(new IabResult(RESPONSE_OK, "Success"), new Purchase(sku));
		} else {
			log("Purchase of " + sku + " cancelled: no billing server here.");
			listener.onIabPurchaseFinished(new IabResult(RESPONSE_USER_CANCELLED, "User canceled."), null);
		}
	}

	/** No purchase screen is ever started here, so there is no result to handle. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() throws IabAsyncInProgressException {
		log("Disposed.");
	}

	private void log(String message) {
		if (debugLogging)
			Log.d(TAG, message);
	}

	/** Declared by the calls above; never thrown here, as no call is left running. */
	public static class IabAsyncInProgressException extends Exception {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
