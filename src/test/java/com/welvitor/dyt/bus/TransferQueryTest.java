/*
 * Runs the bus-transfer query screen under Robolectric and checks what a user sees and which
 * screens it starts. Each launch gives the device a fixed GPS fix, builds MainActivity and takes
 * the TransferQueryFragment placed in transfer_container. The tests type into the start and end
 * fields, pick rows from the shared result list, press search, and read the alert dialog, the
 * started intent or the history adapter. Work the fragment posts to the main looper only runs when
 * idle() is called, so every helper that acts on the screen idles afterwards.
 */
package com.welvitor.dyt.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.MainActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.transfersearch.RoutePlanList;
import com.welvitor.dyt.map.MapLocationManager;
import com.welvitor.dyt.util.view.EditTextBlueWithDel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TransferQueryTest {

	/**
	 * Kept so a test can pause, stop and destroy the activity and then call launch() again to
	 * check what survives a restart.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private TransferQueryFragment fragment;

	@Before
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The fix is set before the activity is built so that "my location" starts from it; the
		// first test expects startLat to be this 26.2605.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.2605);
		here.setLongitude(107.5221);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		fragment = (TransferQueryFragment) activity.getFragmentManager().findFragmentById(R.id.transfer_container);
		// Runs the main-looper tasks posted during setup, so each test begins from a settled
		// screen.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Focus comes first, as with a user's typing; the first test expects the suggestion it picks
	 * next to land in this same field.
	 */
	private static void type(EditTextBlueWithDel field, String text) {
		field.requestFocus();
		field.setText(text);
		idle();
	}

	private void search() {
		activity.findViewById(R.id.searchBtn).performClick();
		idle();
	}

	private String dialogText() {
		// Throws if no alert dialog has been shown yet, because there is nothing to take a shadow
		// of.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void myLocationToSuggestedPlaceListsPlans() {
		assertEquals(activity.getString(R.string.hint_info1), fragment.startEdit.getEditTextString());
		type(fragment.endEdit, "火车站");
		// Row 0 of the result list, which at this point holds the suggestions for the typed text.
		fragment.resultList.performItemClick(null, 0, 0);
		assertEquals("都匀火车站", fragment.endEdit.getEditTextString());
		search();
		// Consumes the intent that the search started, so a later call sees only newer starts.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("都匀市", intent.getStringExtra("cityName"));
		assertEquals(26.2605, intent.getDoubleExtra("startLat", 0), 1e-9);
		assertEquals(26.2432, intent.getDoubleExtra("endLat", 0), 1e-9);
		// a start still reading hint_info1 is not kept in the history
		assertEquals(0, fragment.historyAdapter.getCount());

		// Gives the plan-list screen the very intent the search produced, as the system would.
		RoutePlanList plans = Robolectric.buildActivity(RoutePlanList.class, intent).setup().get();
		idle();
		assertEquals(2, ((ListView) plans.findViewById(R.id.route_plan_listview)).getAdapter().getCount());
		assertNotNull(MapLocationManager.getTransitRouteResult());

		// The end is moved onto the start point, and the plan screen is then expected to show
		// travel_prompt16.
		intent.putExtra("endLat", 26.2605).putExtra("endLng", 107.5221);
		Robolectric.buildActivity(RoutePlanList.class, intent).setup();
		idle();
		assertEquals(activity.getString(R.string.travel_prompt16), dialogText());
	}

	@Test
	public void searchDialogsForEmptyAndEqualFields() {
		// Clears the start field, which otherwise still reads hint_info1.
		fragment.startEdit.setText(null);
		search();
		assertEquals(activity.getString(R.string.err_msg1), dialogText());
		type(fragment.startEdit, "abc");
		search();
		assertEquals(activity.getString(R.string.err_msg2), dialogText());
		// Start "abc" and end "ABC" give err_msg3, so the fields are compared without regard to
		// case.
		type(fragment.endEdit, "ABC");
		search();
		assertEquals(activity.getString(R.string.err_msg3), dialogText());
	}

	@Test
	public void suggestionFallbackAndHistoryAcrossRestart() {
		fragment.startEdit.setText(null);
		type(fragment.startEdit, "医院");
		type(fragment.endEdit, "没有这个地方");
		search();
		assertEquals(activity.getString(R.string.z_search_failed), dialogText());

		// The first search with these partial names only replaces each field with its matched
		// place; the second search at 122 runs and records one history entry.
		type(fragment.endEdit, "文峰");
		search();
		assertEquals("黔南州人民医院", fragment.startEdit.getEditTextString());
		assertEquals("文峰园", fragment.endEdit.getEditTextString());
		search();
		assertEquals(1, fragment.historyAdapter.getCount());

		controller.pause().stop().destroy();
		// The history entry outlives the destroyed activity, so it is kept outside it.
		launch();
		assertEquals(1, fragment.historyAdapter.getCount());
		// With both fields reset, the result list shows the history, and clicking its first row
		// starts that stored search again.
		fragment.resultList.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("黔南州人民医院", intent.getStringExtra("start"));
		assertEquals(26.2568, intent.getDoubleExtra("endLat", 0), 1e-9);
		// getView builds a fresh row, whose remove button deletes the entry from the adapter.
		fragment.historyAdapter.getView(0, null, fragment.resultList).findViewById(R.id.transfer_history_remove)
				.performClick();
		assertEquals(0, fragment.historyAdapter.getCount());
	}

	@Test
	public void pickOnMapFillsTheTappedField() {
		// a popup closed by a second tap on the end button is not reused for the start field
		activity.findViewById(R.id.end_address_point).performClick();
		// The second tap closes the popup opened by the first.
		activity.findViewById(R.id.end_address_point).performClick();
		pickOnMap(R.id.start_address_point, "剑江中路");
		assertEquals("剑江中路", fragment.startEdit.getEditTextString());
		pickOnMap(R.id.end_address_point, "东山路1号");
		assertEquals("东山路1号", fragment.endEdit.getEditTextString());
		assertEquals(new LatLng(26.2663, 107.5249), fragment.endEdit.getTag());
	}

	private void pickOnMap(int button, String street) {
		activity.findViewById(button).performClick();
		((ListView) fragment.addressPopup.getContentView()).performItemClick(null, 1, 1);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.welvitor.dyt.map.MapCommonActivity", pick.getComponent().getClassName());
		// Answers as the map picker would: coordinates as strings under "latitude" and
		// "longtitude"; the end field then carries them as a LatLng tag.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("street", street)
				.putExtra("latitude", "26.2663").putExtra("longtitude", "107.5249").putExtra("city", "都匀市"));
		idle();
	}
}
