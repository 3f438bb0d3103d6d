package com.welvitor.dyt.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.dyt.MainActivity;
import com.welvitor.dyt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {

	private OfflineMapActivity activity;

	/** Opens the screen from MainActivity's offline tab. */
	private void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		activity = Robolectric.buildActivity(OfflineMapActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	/** Selects a city and downloads it all. */
	private void download(int position) {
		shadowOf((ListView) activity.findViewById(R.id.offline_city_list)).performItemClick(position);
		activity.downloadButton.performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private View row(int position) {
		return ((ListView) activity.findViewById(R.id.offline_downloaded_list)).getAdapter().getView(position,
				null, null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void downloadsACityAndRemovesIt() {
		open();
		download(0);

		assertEquals(100, activity.progressView.getProgress());
		assertEquals(View.GONE, activity.downloadButton.getVisibility());
		assertEquals("都匀市", text(row(0), R.id.offline_item_name));
		assertEquals("100%", text(row(0), R.id.offline_item_ratio));

		row(0).findViewById(R.id.offline_item_remove).performClick();

		assertEquals(0, activity.downloadedCities.size());
		assertEquals(View.GONE, activity.progressView.getVisibility());
		assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

		activity.findViewById(R.id.app_left_textview).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void removingAnotherCityKeepsTheSelectedOne() {
		open();
		download(0);
		download(1);
		row(0).findViewById(R.id.offline_item_remove).performClick();

		assertEquals(1, activity.downloadedCities.size());
		assertEquals("贵阳市", text(row(0), R.id.offline_item_name));
		assertEquals(View.VISIBLE, activity.progressView.getVisibility());
		assertEquals(View.GONE, activity.downloadButton.getVisibility());
	}
}
