// Stand-in for Google Play's IInAppBillingService: no billing service here; the project only
// declares a field of this type, so it is an empty interface.
package com.android.vending.billing;

public interface IInAppBillingService {
}
