/*
 * Handles the reply that lists the user's collected stations and marks them on the live-bus
 * screen. parseResponse turns the body into a QueryUserStationsResult through JsonParser, and the
 * library then calls onSuccess or onFailure, which cast and forward to the typed handlers. On
 * success every station in the activity's stationList is cleared, and then the entries that match
 * are marked as collected. On failure a no-network dialog is shown instead. The callback reads and
 * changes the activity's stationList, liveInfo and stationAdapter fields directly, so it must run
 * while those are set.
 */
package com.welvitor.dyt.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.http.resultobj.QueryUserStationObj;
import com.welvitor.dyt.util.http.resultobj.QueryUserStationsResult;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.dyt.util.view.DialogUtil;

import org.apache.http.Header;

class CollectStatusCallback extends BaseJsonHttpResponseHandler {
	final BusQuery_LiveBus activity;

	CollectStatusCallback(BusQuery_LiveBus activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure)
			throws Throwable {
		return parseUserStations(responseBody, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString,
				(QueryUserStationsResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, Object response) {
		handleFailure(statusCode, headers, tr, responseString,
				(QueryUserStationsResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, QueryUserStationsResult response) {
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		activity.dismissProgress();
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, QueryUserStationsResult response) {
		// The progress indicator is closed before any check, so it closes whatever the reply
		// holds.
		activity.dismissProgress();
		if (response.getjsonVo() != null && response.getjsonVo().getsuccess().equals("true")) {
			// Clearing every flag first means a station dropped from the collection since an
			// earlier reply does not stay marked.
			for (RealTimeBusStationsInfo realtimeBusStationInfo : activity.stationList) {
				realtimeBusStationInfo.setCollect(false);
			}
			// 按站序和方向标记已收藏的站点
			for (QueryUserStationObj obj : response
					.getbusLines()) {
				for (RealTimeBusStationsInfo realtimeBusStationInfo : activity.stationList) {
					// A station matches when its rank as text equals the entry's strank and the
					// activity's current direction flag as text equals the entry's flag. For
					// example, rank 5 with flag 1 matches strank "5" and flag "1". The break stops
					// at the first match, so each entry marks at most one station.
					if (String.valueOf(realtimeBusStationInfo.getStrank()).equals(
							obj.getstrank())
							&& String.valueOf(activity.liveInfo.getFlag())
									.equals(obj.getflag())) {
						realtimeBusStationInfo.setCollect(true);
						// Keeps the entry's coltStaId on the matched station.
						realtimeBusStationInfo.setcoltStaId(obj.getcoltStaId());
						break;
					}
				}
			}
		} else {
			// A reply with no jsonVo, or with success other than "true", leaves no station marked.
			for (RealTimeBusStationsInfo realtimeBusStationInfo : activity.stationList) {
				realtimeBusStationInfo.setCollect(false);
			}
		}
		// Hands the updated list back to the adapter so the marks show.
		activity.stationAdapter.setData(activity.stationList);
	}

	protected QueryUserStationsResult parseUserStations(String content,
			boolean isError) throws Throwable {
		return JsonParser.parse(content,
				QueryUserStationsResult.class);
	}
}
