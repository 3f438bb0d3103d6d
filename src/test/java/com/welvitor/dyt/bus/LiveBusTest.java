/*
 * Drives the live-bus flow against one DuyunServer started for the whole class: the nearby-lines
 * screen loads, the left side of a row opens BusQuery_LiveBus, and its stations and next-bus
 * notices arrive from the server. Other tests feed JSON strings straight into NextBusCallback and
 * CollectStatusCallback to pin how each answer is shown, and the last test checks the line-detail
 * row rules for -1 values.
 */
package com.welvitor.dyt.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.adapter.LineDetailAdapter;
import com.welvitor.dyt.bus.model.RouteInfo;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.server.DuyunServer;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.http.resultobj.QueryUserStationsResult;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.dyt.util.http.resultobj.RealTimeDuraInfoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveBusTest {
	private static DuyunServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = DuyunServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		// The static URL is set again before each test, so every test runs against this class's
		// server.
		AppConfig.serverUrl = server.url();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times, about two seconds, idling the main looper after each sleep so
		// that answers posted from other threads run; on timeout it returns quietly and leaves the
		// assertions that follow to fail.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The nearby lines, then the live bus of a line's left side as the tap opens it, loaded. */
	private static BusQuery_LiveBus openLiveBus() throws InterruptedException {
		BusStationLineInfoActivity nearby = Robolectric.buildActivity(BusStationLineInfoActivity.class).setup().get();
		waitFor(() -> !nearby.busLines.isEmpty());
		View row = nearby.lineAdapter.getView(0, null, null);
		// Before opening, the row must show arrival times from the server on both sides.
		assertEquals(View.VISIBLE, row.findViewById(R.id.busquery_line_detail_arrive_right_ll).getVisibility());
		assertFalse(text(row, R.id.busquery_line_detail_arrive_right_time).isEmpty());
		assertFalse(text(row, R.id.busquery_line_detail_arrive_left_time).isEmpty());
		// The click only records the intent; Robolectric does not start the activity, so the
		// recorded intent is used to build it.
		row.findViewById(R.id.busquery_line_detail_arrive_left_ll).performClick();
		Intent started = shadowOf(nearby).getNextStartedActivity();
		assertEquals(BusQuery_LiveBus.class.getName(), started.getComponent().getClassName());
		BusQuery_LiveBus live = Robolectric.buildActivity(BusQuery_LiveBus.class, started).setup().get();
		// Loading counts as done once the list is filled and the station at the line's sequence,
		// index sequence minus 1, has its next-bus notice.
		waitFor(() -> !live.stationList.isEmpty()
				&& live.stationList.get(live.liveInfo.getSequence() - 1).getNextStation() != null);
		return live;
	}

	@Test
	public void nearbyLineOpensLiveBusWhoseStationsShowNextBuses() throws Exception {
		BusQuery_LiveBus live = openLiveBus();
		// Five stations and direction flag 1 are what the server returns for this line.
		assertEquals(5, live.stationList.size());
		assertEquals(1, live.liveInfo.getFlag());
		RealTimeBusStationsInfo first = live.stationList.get(0);
		ListView list = (ListView) live.findViewById(R.id.busquery_livebus_list);
		// Clicking the first station requests its next buses; its row shows the notice once both
		// texts are set.
		list.performItemClick(null, 0, 0);
		waitFor(() -> first.getNextStation() != null);
		assertTrue(first.getNextStation().startsWith("下一班: "));
		assertTrue(first.getNnextStation().startsWith("下下班: "));
		View row = live.stationAdapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.busquery_livebus_station_notice).getVisibility());
	}

	private static void next(BusQuery_LiveBus live, int mode, RealTimeBusStationsInfo station, String json) {
		// Calls the success handler directly with the parsed JSON, so no request is made; mode 0
		// reads the planned times and mode 1 the real-time counts.
		new NextBusCallback(live, mode, station).handleSuccess(200, null, json,
				JsonParser.parse(json, RealTimeDuraInfoResult.class));
	}

	@Test
	public void nextBusNoticesFollowModeAndAnswer() throws Exception {
		BusQuery_LiveBus live = openLiveBus();
		RealTimeBusStationsInfo s = live.stationList.get(0);
		// Mode 0 with one entry: planTime1 07:30 fills the first notice, and the absent second
		// entry gives the no-vehicle text.
		next(live, 0, s, "{success:true,duras:[{planTime1:'07:30'}]}");
		assertEquals("下一班: 07:30发车", s.getNextStation());
		assertEquals("下下班: 暂无车辆信息", s.getNnextStation());
		// A planTime1 of -1 gives the no-vehicle text, and the second entry's planTime2 07:45
		// fills the following notice.
		next(live, 0, s, "{success:true,duras:[{planTime1:'-1'},{planTime2:'07:45'}]}");
		assertEquals("下一班: 暂无车辆信息", s.getNextStation());
		assertEquals("下下班: 07:45发车", s.getNnextStation());
		// Mode 1 formats stations and minutes: 2 and 5 fill the first notice, 4 and 11 the second.
		next(live, 1, s, "{success:true,duras:[{stations:2,minutes:5},{stations:4,minutes:11}]}");
		assertEquals("下一班: 还有2站, 约5分钟", s.getNextStation());
		assertEquals("下下班: 还有4站, 约11分钟", s.getNnextStation());
		next(live, 1, s, "{success:true,duras:[{stations:1,minutes:2}]}");
		assertEquals("下下班: 暂无车辆信息", s.getNnextStation());
		// An empty list, as outside service hours, sets both notices to the no-arrival-time text
		// rather than the no-vehicle text.
		next(live, 1, s, "{success:true,duras:[]}");
		assertEquals("下一班: 暂无到站时间", s.getNextStation());
		assertEquals("下下班: 暂无到站时间", s.getNnextStation());
		// A failed request shows an alert dialog.
		new NextBusCallback(live, 1, s).handleFailure(0, null, new Exception(), null, null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void collect(BusQuery_LiveBus live, String json) {
		new CollectStatusCallback(live).handleSuccess(200, null, json,
				JsonParser.parse(json, QueryUserStationsResult.class));
	}

	@Test
	public void collectMarksNeedRankAndDirectionAndClearOtherwise() throws Exception {
		BusQuery_LiveBus live = openLiveBus();
		// Station 5 is marked beforehand to prove that stations missing from the answer get
		// cleared.
		live.stationList.get(4).setCollect(true);
		// Rank 1 with flag 1 matches station 1 on this flag-1 line; rank 2 with flag 0 belongs to
		// the other direction, so station 2 stays unmarked.
		collect(live, "{jsonVo:{success:'true'},busLines:[{strank:'1',flag:'1',coltStaId:'c1'},"
				+ "{strank:'2',flag:'0',coltStaId:'c2'}]}");
		assertTrue(live.stationList.get(0).isCollect());
		assertFalse(live.stationList.get(1).isCollect());
		assertFalse(live.stationList.get(4).isCollect());
		View row = live.stationAdapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.busquery_livebus_station_collect).getVisibility());
		// A session-timeout answer has no jsonVo and no busLines, and every mark is cleared.
		collect(live, "{success:'false',timeout:'true',message:'登录已超时'}");
		assertFalse(live.stationList.get(0).isCollect());
	}

	@Test
	public void lineSidesFollowTheMinusOneRules() {
		RouteInfo[] lines = JsonParser.parse("[{code:'1路',firstStop:{startIndex:-1,endIndex:-1,code:'103'},"
				+ "lastStop:{startIndex:5,endIndex:-1,code:'203'}},{code:'2路',firstStop:{startIndex:5,endIndex:3,"
				+ "code:'103'}},{code:'3路',firstStop:{startIndex:-1,endIndex:2,code:'103'}}]", RouteInfo[].class);
		LineDetailAdapter adapter = new LineDetailAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<RouteInfo>(Arrays.asList(lines)));
		View row = adapter.getView(0, null, null);
		// With both first-stop values at -1 the right side shows no vehicle; the left side uses
		// lastStop, where startIndex 5 and endIndex -1 give the minute text alone.
		assertEquals("暂无车辆信息", text(row, R.id.busquery_line_detail_arrive_right_time));
		assertEquals("约5分钟后到站", text(row, R.id.busquery_line_detail_arrive_left_time));
		row = adapter.getView(1, null, null);
		assertEquals("剩余3站,约5分钟后到站", text(row, R.id.busquery_line_detail_arrive_right_time));
		// A line without lastStop hides its left side entirely.
		assertEquals(View.GONE, row.findViewById(R.id.busquery_line_detail_arrive_left_ll).getVisibility());
		// startIndex -1 with endIndex 2 leaves only the station count.
		assertEquals("剩余2站", text(adapter.getView(2, null, null), R.id.busquery_line_detail_arrive_right_time));
	}
}
