/*
 * Builds a four-tab bar whose first tab holds the transfer query fragment; each other tab opens a
 * separate activity. A tab's id is its index as a string, so onTabChanged turns the id back into
 * an index into TAB_SCREENS, and TAB_SCREENS and TAB_TITLES must stay the same length and in the
 * same order. The activity is also the SearchProgressHost, showing or hiding the main_progress
 * view for the fragment.
 */
package com.welvitor.dyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.dyt.bus.BusStationLineInfoActivity;
import com.welvitor.dyt.bus.TransferQueryFragment;
import com.welvitor.dyt.config.TabViewFactory;
import com.welvitor.dyt.contract.SearchProgressHost;
import com.welvitor.dyt.dailyRoutine.DailyRoutineActivity;
import com.welvitor.dyt.map.OfflineMapActivity;

/**
 * The start screen: the transfer query above a tab bar whose other tabs open the other screens.
 */
public class MainActivity extends Activity implements SearchProgressHost, TabHost.OnTabChangeListener {

	/**
	 * Indexed by tab id; the null at index 0 marks the transfer tab, which opens no screen.
	 */
	private static final Class<?>[] TAB_SCREENS = { null, DailyRoutineActivity.class,
			BusStationLineInfoActivity.class, OfflineMapActivity.class };
	private static final int[] TAB_TITLES = { R.string.tab_transfer, R.string.tab_routine, R.string.tab_bus,
			R.string.tab_offline };

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		TabViewFactory factory = new TabViewFactory(this);
		for (int i = 0; i < TAB_TITLES.length; i++) {
			TextView indicator = new TextView(this);
			indicator.setText(TAB_TITLES[i]);
			indicator.setGravity(Gravity.CENTER);
			indicator.setPadding(0, 24, 0, 24);
			// Every tab gets its content from the same factory. The tag is the loop index, e.g.
			// "2" for the bus tab.
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(indicator).setContent(factory));
		}
		tabHost.setOnTabChangedListener(this);
		// On a restore the fragment manager brings the fragment back by itself, so adding it here
		// as well would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.transfer_container, new TransferQueryFragment())
					.commit();
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		Class<?> screen = TAB_SCREENS[Integer.parseInt(tabId)];
		if (screen != null) {
			startActivity(new Intent(this, screen));
			// The transfer query stays the current tab, so each tab opens its screen on every tap.
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public void showProgress() {
		findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		findViewById(R.id.main_progress).setVisibility(View.GONE);
	}
}
