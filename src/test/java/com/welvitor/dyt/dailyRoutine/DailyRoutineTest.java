/*
 * Exercises the daily-routine screens against a local DuyunServer, started before each test and
 * stopped after it. Every test begins logged out, logs in through LoginActivity, and stores roads
 * and trip schedules by posting to the server with HttpClientHelper. It then reads the rows of the
 * routine list. Server answers come back asynchronously, so waitFor repeatedly idles the main
 * looper and sleeps until a condition holds or about two seconds pass. Row 0 shows the trip, row 2
 * the road saved as type "A" and row 3 the one saved as type "B".
 */
package com.welvitor.dyt.dailyRoutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import com.loopj.android.http.TextHttpResponseHandler;
import com.welvitor.dyt.MainActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.map.MapCommonActivity;
import com.welvitor.dyt.server.DuyunServer;
import com.welvitor.dyt.util.http.HttpClientHelper;
import com.welvitor.dyt.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.dyt.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.dyt.util.http.resultobj.PathObj;
import com.welvitor.dyt.util.storage.AppDataStore;

import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyRoutineTest {

	private DuyunServer server;

	@Before
	public void setUp() throws Exception {
		server = DuyunServer.start();
		// The app talks to this test's own server, and a null token means the screens start logged
		// out.
		AppConfig.serverUrl = server.url();
		AppConfig.setUserToken(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void signInShowsServerRoadsAndSetsTrip() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		ActivityController<DailyRoutineActivity> c = Robolectric.buildActivity(DailyRoutineActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		DailyRoutineActivity activity = c.get();
		// Without a token the screen asks to log in, and the positive button opens LoginActivity.
		click(activity.getString(R.string.confirm_login), DialogInterface.BUTTON_POSITIVE);
		Intent relogin = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
		login(relogin);
		road("A", "剑江中路");
		road("B", "斗篷山路");
		// Pausing and resuming makes the screen load its data again, which now includes the two
		// roads just posted.
		c.pause().resume();
		waitFor(() -> detail(activity, 2).equals("剑江中路") && detail(activity, 3).equals("斗篷山路"));

		row(activity, 0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DailyRoutineSettingActivity setting = Robolectric.buildActivity(DailyRoutineSettingActivity.class, intent)
				.setup().get();
		TimePicker time = (TimePicker) setting.findViewById(R.id.routine_time);
		time.setCurrentHour(7);
		time.setCurrentMinute(30);
		LinearLayout days = (LinearLayout) setting.findViewById(R.id.routine_days);
		((CheckBox) days.getChildAt(0)).setChecked(true);
		((CheckBox) days.getChildAt(4)).setChecked(true);
		setting.findViewById(R.id.routine_save).performClick();
		waitFor(setting::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		// Activities built apart are not linked under Robolectric, so the setting screen's result
		// is handed back by hand.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> detail(activity, 0).equals("07:30 周一 周五"));
	}

	@Test
	public void timeoutCancelClosesAndNetworkFailureTells() {
		DailyRoutineActivity activity = Robolectric.buildActivity(DailyRoutineActivity.class).setup().get();
		// Declining the login prompt closes the screen.
		click(activity.getString(R.string.confirm_login), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		// Every request now goes under an extra path prefix, and the test expects the failure
		// dialog message2.
		AppConfig.serverUrl = server.url() + "none/";
		activity = Robolectric.buildActivity(DailyRoutineActivity.class).setup().get();
		dialog(activity.getString(R.string.message2));
	}

	@Test
	public void tripWithoutHomeOrCompanyAsksForThemOnTheMap() {
		// A LoginActivity built with no intent still logs in and leaves its token for the rest of
		// the test.
		login(null);
		DailyRoutineActivity activity = Robolectric.buildActivity(DailyRoutineActivity.class).setup().get();
		row(activity, 0).performClick();
		// With no home road saved, tapping the trip asks travel_prompt2 and then opens the map
		// picker for the home type.
		click(activity.getString(R.string.travel_prompt2), DialogInterface.BUTTON_POSITIVE);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapCommonActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(AppConfig.typeCodeHome, map.getStringExtra("type"));

		road("A", "剑江中路");
		// Called directly to reload, so that row 2 shows the new road and the prompt moves on to
		// the company (travel_prompt3).
		activity.loadMyLifeData();
		waitFor(() -> detail(activity, 2).equals("剑江中路"));
		row(activity, 0).performClick();
		click(activity.getString(R.string.travel_prompt3), DialogInterface.BUTTON_POSITIVE);
		assertEquals(AppConfig.typeCodeCompany, shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void deleteRemovesTripAndAddress() {
		login(null);
		road("A", "剑江中路");
		road("B", "斗篷山路");
		// A trip of type "A" at "08:00" on day "1" is shown as "08:00 周一".
		send("api/collect/tripsche.json", new SaveWorkDayInfoParameters(null, "A", "08:00", "1", "add", null));
		DailyRoutineActivity activity = Robolectric.buildActivity(DailyRoutineActivity.class).setup().get();
		waitFor(() -> detail(activity, 0).equals("08:00 周一") && detail(activity, 2).equals("剑江中路"));

		row(activity, 0).findViewById(R.id.routine_item_delete).performClick();
		waitFor(() -> detail(activity, 0).equals(activity.getString(R.string.routine_not_set)));
		row(activity, 2).findViewById(R.id.routine_item_delete).performClick();
		waitFor(() -> detail(activity, 2).equals(activity.getString(R.string.routine_not_set)));
		// Deleting the home row also removes the road from the local store and hides that row's
		// delete button.
		assertNull(AppDataStore.getInstance().getRoadDao().queryRoad(AppConfig.typeCodeHome));
		assertEquals(View.GONE, row(activity, 2).findViewById(R.id.routine_item_delete).getVisibility());
	}

	private void login(Intent intent) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.routine_phone)).setText("13800000000");
		((EditText) login.findViewById(R.id.routine_password)).setText("123456");
		login.findViewById(R.id.routine_login_button).performClick();
		waitFor(login::isFinishing);
	}

	/** Saves a road as the map picker does. */
	private void road(String type, String name) {
		send("api/collect/coltroad.json", new MyLifeInfoRequestParameters(type, "贵州省", "都匀市",
				new PathObj("26.26", "107.52", "都匀市", name, "都匀市"), "add"));
	}

	private void send(String address, Object body) {
		// An array so the anonymous handler can set a flag that the lambda in waitFor reads.
		boolean[] done = { false };
		HttpClientHelper.post(address, body, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, String text) {
				done[0] = true;
			}

			@Override
			public void onFailure(int status, Header[] headers, String text, Throwable t) {
			}
		});
		waitFor(() -> done[0]);
	}

	private static View row(DailyRoutineActivity activity, int pos) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.daily_routine_expandableList);
		// A null convertView makes the adapter build a new row, so each call reflects the current
		// data.
		return list.getExpandableListAdapter().getGroupView(pos, false, null, list);
	}

	private static String detail(DailyRoutineActivity activity, int pos) {
		return ((TextView) row(activity, pos).findViewById(R.id.routine_item_detail)).getText().toString();
	}

	private static AlertDialog dialog(String message) {
		// Waits for a dialog with this exact message, not just for any dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(String message, int button) {
		dialog(message).getButton(button).performClick();
		// Runs what the button click posted before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) {
		// At most 100 rounds of idling and a 20 ms sleep, about two seconds; the sleep gives HTTP
		// callbacks on other threads time to post to the main looper.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
