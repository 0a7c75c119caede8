package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.inapp.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class RemoveAddsTest {

	@After
	public void tearDown() {
		// The set is static and outlives each test, so a SKU left in it would make the next test's
		// purchase succeed.
		IabHelper.OWNED_FOR_TESTS.clear();
	}

	private Remove_Adds open() throws Exception {
		return (Remove_Adds) Start.bringUp(new Intent("com.welritia.cubecrush.Remove_Adds"));
	}

	@Test
	public void unpaidPurchaseIsCancelledAndThereIsNothingToRestore() throws Exception {
		Taps.menu();
		Remove_Adds ads = open();
		// With nothing bought, the banner is made and placed inside adBar.
		assertSame(ads.adBar, ads.adView.getParent());

		Taps.click(ads, R.id.rAdds_Button);
		assertEquals("You have cancel this purchase!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(Preference_Manager.isFull());
		Taps.click(ads, R.id.restor_app);
		assertEquals("There is no product for restore.", ShadowToast.getTextOfLatestToast());
		assertFalse(ads.isFinishing());
		Taps.click(ads, R.id.continue_Button);
		assertTrue(ads.isFinishing());
	}

	@Test
	public void paidPurchaseStoresFullAndNoAdIsRequested() throws Exception {
		Taps.menu();
		Remove_Adds ads = open();
		// Added only after the screen is up, so the screen starts out unpaid and only the purchase
		// finds the SKU owned.
		IabHelper.OWNED_FOR_TESTS.add(Remove_Adds.SKU_BLOCKCRUSH);
		Taps.click(ads, R.id.rAdds_Button);
		assertTrue(Preference_Manager.isFull());
		assertTrue(Preference_Manager.getRemove());
		assertTrue(ads.isFinishing());

		assertNull(open().adView);
		Preference_Manager.putad(10); // past the fifth launch MainMenu rolls for an interstitial
		// Each of the ten launches brings up a fresh MainMenu, and none of them may create an
		// interstitial.
		for (int launch = 0; launch < 10; launch++)
			assertNull(ReflectionHelpers.getField(Taps.menu(), "interstitial"));
	}
}
