/*
 * Turns the next-bus timing reply for one station into two text lines on that station's
 * RealTimeBusStationsInfo, then refreshes the station list adapter. Each instance is bound to one
 * station and one mode when the request is made, so a reply changes only that station. In mode 0
 * the text shows planned departure times. In any other mode it is built by the activity's
 * getNextStationNotice from the realtime entries. A failed reply, or one with no entries, sets
 * both lines to a no-timing-data message.
 */
package com.welvitor.dyt.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.dyt.util.http.resultobj.RealTimeDuraInfo;
import com.welvitor.dyt.util.http.resultobj.RealTimeDuraInfoResult;
import com.welvitor.dyt.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

class NextBusCallback extends BaseJsonHttpResponseHandler {
	final BusQuery_LiveBus activity;
	/**
	 * A value of 0 selects planned-time text; any other value uses the activity's live notices.
	 */
	private final int mode;
	/**
	 * The station whose next-bus and next-next-bus text this reply fills.
	 */
	private final RealTimeBusStationsInfo stationInfo;

	NextBusCallback(BusQuery_LiveBus activity, int mode,
			RealTimeBusStationsInfo stationInfo) {
		this.activity = activity;
		this.mode = mode;
		this.stationInfo = stationInfo;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure)
			throws Throwable {
		return parseDuraResult(responseBody, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString,
				(RealTimeDuraInfoResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, Object response) {
		handleFailure(statusCode, headers, tr, responseString,
				(RealTimeDuraInfoResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, RealTimeDuraInfoResult response) {
		activity.dismissProgress();
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, RealTimeDuraInfoResult response) {
		activity.dismissProgress();
		ArrayList<RealTimeDuraInfo> durations = response.getDuras();
		/**
		 * 通过返回的到站信息来判断是否有下一班车信息
		 */
		if (response.getSuccess() && durations != null && durations.size() > 0) {
			if (mode == 0) {
				// mode为0时，显示计划发车时间
				if (durations.size() == 1) {
					RealTimeDuraInfo nearestBusInfo = durations
							.get(0);
					// A null plan time or the value "-1" gives the no-data text. Any other value
					// is shown as next_bus + ": " + planTime1 + start_bus.
					if (nearestBusInfo.getPlanTime1() != null
							&& !nearestBusInfo.getPlanTime1().equals("-1")) {
						stationInfo.setNextStation(activity.getString(R.string.next_bus)
								+ ": " + nearestBusInfo.getPlanTime1() + activity.getString(R.string.start_bus));
					} else {
						stationInfo.setNextStation(activity.getString(R.string.next_bus)
								+ ": " + activity.getString(R.string.no_bus_data));
					}
					stationInfo.setNnextStation(activity.getString(R.string.next_next_bus)
							+ ": " + activity.getString(R.string.no_bus_data));
				} else if (durations.size() == 2) {
					RealTimeDuraInfo nearestBusInfo = durations
							.get(0);
					if (nearestBusInfo.getPlanTime1() != null
							&& !nearestBusInfo.getPlanTime1().equals("-1")) { // 下一班车
						stationInfo.setNextStation(activity.getString(R.string.next_bus)
								+ ": " + nearestBusInfo.getPlanTime1() + activity.getString(R.string.start_bus));
					} else {
						stationInfo.setNextStation(activity.getString(R.string.next_bus)
								+ ": " + activity.getString(R.string.no_bus_data));
					}
					RealTimeDuraInfo secondBusInfo = durations
							.get(1);
					if (secondBusInfo.getPlanTime2() != null
							&& !secondBusInfo.getPlanTime2().equals("-1")) {
						stationInfo.setNnextStation(activity.getString(R.string.next_next_bus)
								+ ": " + secondBusInfo.getPlanTime2() + activity.getString(R.string.start_bus));
					} else {
						stationInfo.setNnextStation(activity.getString(R.string.next_next_bus)
								+ ": " + activity.getString(R.string.no_bus_data));
					}
				}
				activity.stationAdapter.setData(activity.stationList);
				// Returning here skips the refresh at the end, which would repeat the one just
				// above.
				return;
			} else {
				// 其他模式下，根据车辆实时数据生成下一班车和下下班车的提示
				if (durations.size() == 1) {
					// With one entry the second notice is built from null with the flag false.
					stationInfo.setNextStation(activity.getNextStationNotice(
							durations.get(0), true));
					stationInfo.setNnextStation(activity.getNextStationNotice(
							null, false));
				} else {
					// Two or more entries: only the first two are used, with the flags true and
					// false.
					stationInfo.setNextStation(activity.getNextStationNotice(
							durations.get(0), true));
					stationInfo.setNnextStation(activity.getNextStationNotice(
							durations.get(1), false));
				}
			}
		} else {
			// Both lines get the no-timing-data text, so the station does not keep stale times.
			stationInfo.setNextStation(activity.getString(R.string.next_bus) + ": "
					+ activity.getString(R.string.no_bus_timing_data));
			stationInfo.setNnextStation(activity.getString(R.string.next_next_bus) + ": "
					+ activity.getString(R.string.no_bus_timing_data));
		}
		// The adapter gets the whole list back even though only one station changed.
		activity.stationAdapter.setData(activity.stationList);
	}

	protected RealTimeDuraInfoResult parseDuraResult(String content, boolean isError)
			throws Throwable {
		return JsonParser.parse(content,
				RealTimeDuraInfoResult.class);
	}
}
