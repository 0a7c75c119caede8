// Stand-in for the in-app billing helper's Purchase: only made by IabHelper for a SKU a test put in
// IabHelper.OWNED_FOR_TESTS; the app itself never owns anything here.
package com.inapp.util;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase of " + sku;
	}
}
