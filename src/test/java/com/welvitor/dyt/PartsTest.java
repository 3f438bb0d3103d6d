/*
 * Tests the map overlays and list adapters against a real MapView inside a bare Activity. Markers
 * are tapped at their screen positions, so each tap goes through the map's own touch handling and
 * projection. Adapter rows are built with getView and read by view id.
 */
package com.welvitor.dyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.bus.adapter.*;
import com.welvitor.dyt.bus.model.LineStation;
import com.welvitor.dyt.map.ExpressMarkerOverlay;
import com.welvitor.dyt.map.WalkingRouteMarkerOverlay;
import com.welvitor.dyt.util.http.resultobj.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The overlays on the stand-in map and the list adapters, which have no screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	private Activity activity;
	private MapView mapView;
	private BaiduMap map;

	@Before
	public void setUp() {
		// The MapView is the whole content; idling the main looper runs the setup work it posted
		// before the map is read.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		mapView = new MapView(activity);
		activity.setContentView(mapView);
		shadowOf(Looper.getMainLooper()).idle();
		map = mapView.getMap();
	}

	private void tap(LatLng position) {
		// Converts the map position to pixels with the current projection, so taps follow whatever
		// centre and zoom the map has.
		Point p = map.getProjection().toScreenLocation(position);
		// A down and then an up at the same point make a tap; no move event is sent.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void expressMarkerTapFillsTheInfoWindow() {
		View info = View.inflate(activity, R.layout.map_express_info, null);
		ExpressMarkerOverlay overlay = new ExpressMarkerOverlay(R.drawable.map_marker_express, map, info);
		LatLng post = new LatLng(26.27, 107.53);
		LatLng courier = new LatLng(26.26, 107.53);
		// The first marker has an address and a phone number; the second has neither, so the test
		// can check that empty rows are hidden.
		overlay.addMarker(new ExpressServicesInfo("邮政营业厅", "剑江中路1号", "0854-8221234"), post);
		overlay.addMarker(new ExpressServicesInfo("快递网点", null, null), courier);

		tap(post);
		// Tapping a marker attaches the info view to the MapView as its child.
		assertSame(mapView, info.getParent());
		assertEquals("剑江中路1号", text(info, R.id.express_map_address_tv));
		assertEquals(View.VISIBLE, info.findViewById(R.id.express_map_phone_tv).getVisibility());

		// The same info view is reused: tapping the second marker refills it and hides the rows
		// whose values are null.
		tap(courier);
		assertEquals("快递网点", text(info, R.id.express_map_title_tv));
		assertEquals(View.GONE, info.findViewById(R.id.express_map_address_tv).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.express_map_phone_tv).getVisibility());
	}

	@Test
	public void walkingRouteMarksStartWaypointAndEnd() {
		View popup = View.inflate(activity, R.layout.map_walking_popup, null);
		WalkingRouteMarkerOverlay overlay = new WalkingRouteMarkerOverlay(map);
		overlay.setIcons(R.drawable.map_marker_start, popup, R.drawable.map_marker_waypoint,
				R.drawable.map_marker_end);
		// The start is the map's current centre, so its marker is on screen; the other two sit
		// 0.01 degrees north and south of it.
		LatLng start = map.getMapStatus().target;
		LatLng waypoint = new LatLng(start.latitude + 0.01, start.longitude);
		LatLng end = new LatLng(start.latitude - 0.01, start.longitude);

		// The start marker carries the popup view with its text; the waypoint and the end are
		// plain markers.
		overlay.addPopupMarker(start, "都匀火车站");
		overlay.addWaypointMarker(waypoint);
		overlay.addEndMarker(end);

		assertSame(mapView, popup.getParent());
		assertEquals("都匀火车站", text(popup, R.id.taxi_popup_select_site_textview));
		ArrayList<LatLng> tapped = new ArrayList<>();
		// The listener records each tapped marker position in order; the popup marker is never
		// tapped.
		map.setOnMarkerClickListener(m -> tapped.add(m.getPosition()));
		tap(waypoint);
		tap(end);
		// Waypoint first, end second and no extra entry, so each tap hit exactly one marker.
		assertEquals(List.of(waypoint, end), tapped);
	}

	@Test
	public void rowsShowTheirTexts() {
		View line = new BusLineListAdapter(activity, new ArrayList<>(List.of(new BusLineListInfo("1路"))))
				.getView(0, null, null);
		assertEquals("1路", text(line, R.id.busquery_line_name));

		View station = new BusStationListAdapter(activity, new ArrayList<>(List.of(new BusStationListInfo(
				"大十字")))).getView(0, null, null);
		assertEquals("大十字", text(station, R.id.busquery_station_name));

		View nearby = new NearbyStationAdapter(activity, new ArrayList<>(List.of(
				new BusStationNearbyLBSInfo("火车站", 350, "1路,2路")))).getView(0, null, null);
		assertEquals("火车站", text(nearby, R.id.station_name));
		// The adapter appends m to the distance: 350 is shown as 350m.
		assertEquals("350m", text(nearby, R.id.station_distance));
		assertEquals("1路,2路", text(nearby, R.id.station_nearby_line));
	}

	@Test
	public void stationRemoveReportsTheIndex() {
		ArrayList<Integer> removed = new ArrayList<>();
		ArrayList<LineStation> items = new ArrayList<>(List.of(new LineStation("甲"), new LineStation("乙"),
				new LineStation("丙")));
		// removed::add is the remove callback and receives the position of the row that was
		// removed.
		View row = new StationListAdapter(activity, items, removed::add).getView(1, null, null);
		assertEquals("乙", text(row, R.id.name));

		// Clicking the holder view of row 1 both reports index 1 and removes that item, so the
		// third station moves up to index 1.
		row.findViewById(R.id.holder).performClick();

		assertEquals(List.of(1), removed);
		assertEquals("丙", items.get(1).getStationName());
	}
}
