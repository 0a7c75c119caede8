/*
 * Checks the quit prompt on a 640 by 360 dp landscape screen. The same intent brings it up twice;
 * Yes and No must each close it, with different result codes.
 */
package com.welritia.cubecrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class QuitConfirmTest {

	/** The game screens ask by this action; Yes leaves the game, No plays on. */
	@Test
	public void yesLeavesAndNoPlaysOn() throws Exception {
		Intent ask = new Intent("com.welritia.cubecrush.Quit_Confirm");
		Activity yes = Start.bringUp(ask);
		Taps.click(yes, R.id.Yes_Button);
		assertTrue(yes.isFinishing());
		// Only the result code tells the answers apart, since both buttons finish the prompt.
		assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());

		Activity no = Start.bringUp(ask);
		Taps.click(no, R.id.No_Button);
		assertTrue(no.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
	}
}
