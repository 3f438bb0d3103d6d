/*
 * Drives the map picker screen, MapCommonActivity, with one DuyunServer shared by the whole class.
 * The tests type into the search box and pick suggestions, and tap the map either through the
 * window or straight on the MapView. Tapping the info window view placed on the map takes that
 * point as the choice. The search button then either finishes at once with the place as string
 * extras, or, when the screen was opened for a home or company type, saves the place on the server
 * first. Because that save is asynchronous, idleUntilAnswer waits for the screen to finish or for
 * a dialog to show.
 */
package com.welvitor.dyt.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.server.DuyunServer;
import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapCommonActivityTest {

	static DuyunServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = DuyunServer.start();
		// Publishes the server address under the dyt.server property, for code that reads it from
		// there.
		System.setProperty("dyt.server", server.url());
	}

	/** Idles the main looper until the screen finishes or a dialog shows. */
	private static void idleUntilAnswer(Activity activity) throws InterruptedException {
		// Stops at the first of three things: the screen finishing, any dialog showing, or 100
		// rounds. It asserts nothing, so callers check the outcome themselves.
		for (int i = 0; i < 100 && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Types a name and picks the first suggestion. */
	private static void pickSuggestion(MapCommonActivity activity, String name) {
		activity.searchInput.setText(name);
		// Idling lets the suggestions arrive; the list is visible while they are shown and hidden
		// again after a pick.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.map_common_suggestion_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		shadowOf(list).performItemClick(0);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void pickedSuggestionGoesBackAsExtras() {
		MapCommonActivity activity = Robolectric.buildActivity(MapCommonActivity.class).setup().get();
		pickSuggestion(activity, "剑江");
		// typing again after a pick searches again
		pickSuggestion(activity, "火车站");
		assertEquals("都匀火车站", activity.searchInput.getText().toString());

		// Opened without a type extra, the screen finishes at once and returns the pick as string
		// extras, with longitude under "longtitude".
		activity.searchButton.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent data = shadowOf(activity).getResultIntent();
		assertEquals("都匀火车站", data.getStringExtra("street"));
		assertEquals("26.2432", data.getStringExtra("latitude"));
		assertEquals("107.5183", data.getStringExtra("longtitude"));
		assertEquals(AppConfig.CITY_NAME, data.getStringExtra("city"));
	}

	/** Taps the map's middle column at a fraction of its height as a finger does, through the window. */
	private static void tapMap(MapCommonActivity activity, float down) {
		shadowOf(Looper.getMainLooper()).idle();
		View map = activity.findViewById(R.id.map_common_mapview);
		int[] at = new int[2];
		map.getLocationInWindow(at);
		// The point is in window coordinates: the map's left plus half its width, and its top plus
		// the given fraction of its height. For example, 0.5 gives the vertical middle and 0.25 a
		// quarter of the way down.
		float x = at[0] + map.getWidth() / 2f, y = at[1] + map.getHeight() * down;
		View window = activity.getWindow().getDecorView();
		// Sent through the decor view so the touch reaches whichever view is on top there, which
		// shows whether the suggestion list lets taps beside it through to the map.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void mapTakesTapsBesideTheSuggestions() {
		MapCommonActivity activity = Robolectric.buildActivity(MapCommonActivity.class).setup().get();
		MapView mapView = (MapView) activity.findViewById(R.id.map_common_mapview);
		ListView list = (ListView) activity.findViewById(R.id.map_common_suggestion_list);
		activity.searchInput.setText("路");
		shadowOf(Looper.getMainLooper()).idle();
		int position = 0;
		// There is no upper bound, so the run fails if no row contains 文峰园.
		while (!list.getItemAtPosition(position).toString().contains("文峰园")) {
			position++;
		}
		shadowOf(list).performItemClick(position);
		tapMap(activity, 0.5f);
		// The one child is the popup view that showInfoWindow adds to the MapView.
		assertEquals(1, mapView.getChildCount());
		mapView.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("剑江南路68号", activity.searchInput.getText().toString());

		activity.clearButton.performClick();
		tapMap(activity, 0.25f);
		assertEquals(1, mapView.getChildCount());

		// a search that finds nothing empties the list
		activity.searchInput.setText("公园");
		shadowOf(Looper.getMainLooper()).idle();
		// "公园" gives two suggestions, while "咖啡馆" gives none, which shows z_search_failed and
		// empties the list.
		assertEquals(2, list.getCount());
		activity.searchInput.setText("咖啡馆");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.z_search_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getCount());
	}

	@Test
	public void mapPointIsSavedAsHome() throws Exception {
		// Saving a home needs the token of a real login on this server.
		AppConfig.setUserToken(login());
		Intent intent = new Intent().putExtra("title", "我的家").putExtra("type", AppConfig.typeCodeHome);
		MapCommonActivity activity = Robolectric.buildActivity(MapCommonActivity.class, intent).setup().get();
		MapView mapView = (MapView) activity.findViewById(R.id.map_common_mapview);
		// The projection turns the point into MapView coordinates, so these touches go to the map
		// itself rather than through the window.
		Point p = activity.baiduMap.getProjection().toScreenLocation(new LatLng(26.2568, 107.5262));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
		// the popup "选择此处" shows over the map; tapping it picks the point
		mapView.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("剑江南路68号", activity.searchInput.getText().toString());

		activity.searchButton.performClick();
		idleUntilAnswer(activity);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// A saved home comes back as a HomeCompanyObj under "home_company_data", with the district
		// filled in from the server's answer.
		HomeCompanyObj home = shadowOf(activity).getResultIntent().getParcelableExtra("home_company_data");
		assertEquals("剑江南路68号", home.getroadName());
		assertEquals(AppConfig.typeCodeHome, home.getroadType());
		assertEquals("文峰街道", home.getdistrictName());
	}

	@Test
	public void serverRefusalShowsItsMessageAndStays() throws Exception {
		// A token the server does not know makes it refuse the save; the screen stays open and
		// shows the server's own message.
		AppConfig.setUserToken("unknown");
		Intent intent = new Intent().putExtra("title", "我的公司").putExtra("type", AppConfig.typeCodeCompany);
		MapCommonActivity activity = Robolectric.buildActivity(MapCommonActivity.class, intent).setup().get();
		pickSuggestion(activity, "市政府");
		activity.searchButton.performClick();
		idleUntilAnswer(activity);
		assertFalse(activity.isFinishing());
		assertEquals("登录已超时", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	private static String login() throws Exception {
		// setDoOutput makes this a POST, whose body is one form field, json, holding the
		// URL-encoded credentials; the reply's "token" is returned.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/user/login.json").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("json=" + URLEncoder.encode("{\"phone\":\"13800000000\",\"password\":\"123456\"}",
				"UTF-8")).getBytes("UTF-8"));
		return com.google.gson.JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8"))
				.getAsJsonObject().get("token").getAsString();
	}
}
