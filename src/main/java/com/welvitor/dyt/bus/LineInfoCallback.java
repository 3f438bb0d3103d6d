/*
 * Receives the line-info reply for the live-bus screen, parsing the body into a
 * RealTimeBusLineListResult. On success the line goes to the activity's onBusLineLoaded. The
 * progress indicator is closed on both paths. A failed request shows a no-network dialog, while a
 * reply with no line shows a toast and closes the activity.
 */
package com.welvitor.dyt.bus;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusLineListResult;
import com.welvitor.dyt.util.view.DialogUtil;

import org.apache.http.Header;

class LineInfoCallback extends BaseJsonHttpResponseHandler {
	final BusQuery_LiveBus activity;

	LineInfoCallback(BusQuery_LiveBus activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure)
			throws Throwable {
		return parseBusLineList(responseBody, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString,
				(RealTimeBusLineListResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, Object response) {
		handleFailure(statusCode, headers, tr, responseString,
				(RealTimeBusLineListResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers, Throwable tr,
			String responseString, RealTimeBusLineListResult response) {
		activity.dismissProgress();
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, RealTimeBusLineListResult response) {
		activity.dismissProgress();
		// When the reply arrives after the activity is marked destroyed, all UI work is skipped;
		// only the progress dismissal above still runs.
		if (!activity.destroyed) {
			// 没有线路信息时提示失败并关闭页面
			if (response.getBusLine() != null) {
				activity.onBusLineLoaded(response.getBusLine());
			} else {
				Toast.makeText(activity,
						R.string.busquery_livebus_line_info_failed,
						Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}

	}

	protected RealTimeBusLineListResult parseBusLineList(String content,
			boolean isError) throws Throwable {
		// Parsing runs inside parseResponse, before the typed handlers see the result.
		return JsonParser.parse(content,
				RealTimeBusLineListResult.class);
	}
}
