/*
 * Checks the offline-map screen, OfflineMapActivity, opened from MainActivity's offline tab.
 * Downloads live in MKOfflineMap for the whole process, so each test first removes them all. A
 * download starts when a city is selected and the download button is pressed, and it finishes only
 * when the main looper's clock is advanced by two seconds. The tests then read fresh rows of the
 * downloaded list, remove cities and reopen the screen to see what persists.
 */
package com.welvitor.dyt.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.welvitor.dyt.MainActivity;
import com.welvitor.dyt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {

	private ActivityController<OfflineMapActivity> controller;
	private OfflineMapActivity activity;

	/** Downloads are kept for the process: each test starts with none. */
	@Before
	public void forgetDownloads() {
		MKOfflineMap map = new MKOfflineMap();
		// Removes the first entry until the map reports null; the loop depends on null meaning
		// none, since an empty list would make get(0) throw.
		while (map.getAllUpdateInfo() != null) {
			map.remove(map.getAllUpdateInfo().get(0).cityID);
		}
	}

	/** Opens the screen from MainActivity's offline tab. */
	private void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		controller = Robolectric.buildActivity(OfflineMapActivity.class, shadowOf(main).getNextStartedActivity())
				.setup();
		activity = controller.get();
	}

	/** Closes the screen and opens it again. */
	private void reopen() {
		// The back text is clicked as a user would before the controller tears the screen down.
		activity.findViewById(R.id.app_left_textview).performClick();
		controller.pause().stop().destroy();
		open();
	}

	/** Selects a city and starts its download. */
	private void start(int position) {
		shadowOf((ListView) activity.findViewById(R.id.offline_city_list)).performItemClick(position);
		// Nothing is idled here, so the download is left in progress.
		activity.downloadButton.performClick();
	}

	/** Selects a city and downloads it all. */
	private void download(int position) {
		start(position);
		// Advances the looper's fake clock by two seconds, long enough for the download to reach
		// 100.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private View row(int position) {
		// A null convertView builds a new row from the current list each time.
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

		// With its only city removed, the screen hides the progress bar and shows the download
		// button and the empty view again.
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
		// Row 0 is 都匀市, the city downloaded first; removing it leaves the selected 贵阳市 with its
		// progress still showing and the button hidden.
		row(0).findViewById(R.id.offline_item_remove).performClick();

		assertEquals(1, activity.downloadedCities.size());
		assertEquals("贵阳市", text(row(0), R.id.offline_item_name));
		assertEquals(View.VISIBLE, activity.progressView.getVisibility());
		assertEquals(View.GONE, activity.downloadButton.getVisibility());
	}

	@Test
	public void downloadsAreKeptWhenTheScreenIsOpenedAgain() {
		open();
		download(4);
		reopen();
		assertEquals("凯里市", text(row(0), R.id.offline_item_name));
		assertEquals("100%", text(row(0), R.id.offline_item_ratio));

		// a download still running when the screen closes goes on, and the next screen is told of it
		start(0);
		reopen();
		shadowOf((ListView) activity.findViewById(R.id.offline_city_list)).performItemClick(0);
		// The download started before the reopen is still under 100; after two more seconds it
		// completes and is listed after 凯里市.
		assertTrue(activity.progressView.getProgress() < 100);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(100, activity.progressView.getProgress());
		assertEquals("都匀市", text(row(1), R.id.offline_item_name));

		// Removing 凯里市, the first row, and reopening leaves only 都匀市.
		row(0).findViewById(R.id.offline_item_remove).performClick();
		reopen();
		assertEquals(1, activity.downloadedCities.size());
		assertEquals("都匀市", text(row(0), R.id.offline_item_name));
	}
}
