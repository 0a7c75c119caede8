// Stand-in for the in-app billing helper's Inventory: owns exactly the SKUs a test put in
// IabHelper.OWNED_FOR_TESTS (none unless a test did).
package com.inapp.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

	private final Set<String> owned;

	Inventory(Set<String> owned) {
		this.owned = new HashSet<String>(owned);
	}

	public boolean hasPurchase(String sku) {
		return owned.contains(sku);
	}
}
