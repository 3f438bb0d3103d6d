/*
 * Starts MainActivity under Robolectric and checks the launch screen: the transfer query fragment
 * sits in its container and the title shows the real-time bus name. It then checks that tabs 1 and
 * 3 do not switch content but start other activities.
 */
package com.welvitor.dyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.dyt.bus.TransferQueryFragment;
import com.welvitor.dyt.dailyRoutine.DailyRoutineActivity;
import com.welvitor.dyt.map.OfflineMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTransferScreenAndTabsOpenScreens() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.transfer_container) instanceof TransferQueryFragment);
		assertEquals(activity.getString(R.string.function_realtimebus_name),
				((TextView) activity.findViewById(R.id.app_title_textview)).getText().toString());

		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(1);
		assertEquals(DailyRoutineActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// After the tab starts DailyRoutineActivity, the host is back on tab 0, so pressing that
		// tab leaves the transfer screen showing.
		assertEquals(0, tabHost.getCurrentTab());
		// getNextStartedActivity takes each intent off the queue, so the next check sees only the
		// one started by tab 3.
		tabHost.setCurrentTab(3);
		assertEquals(OfflineMapActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
