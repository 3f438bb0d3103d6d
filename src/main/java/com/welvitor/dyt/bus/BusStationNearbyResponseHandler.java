/*
 * Handles the reply to a nearby-bus-lines request for BusStationLineInfoActivity. Every response
 * body, on success or failure, is parsed by parseResult into a BusStationNearbyInfoResult with
 * JsonParser. onSuccess then hands that result to onLinesLoaded, which rewrites the activity's
 * busLines list and notifies its lineAdapter. onFailure shows a toast instead, and both paths hide
 * the activity's progress indicator.
 */
package com.welvitor.dyt.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.BusStationNearbyInfoResult;
import com.welvitor.dyt.util.view.DialogUtil;
import com.welvitor.dyt.util.JsonParser;

import org.apache.http.Header;

class BusStationNearbyResponseHandler extends BaseJsonHttpResponseHandler {
    final BusStationLineInfoActivity activity;

    BusStationNearbyResponseHandler(BusStationLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
        return parseResult(responseBody, isFailure);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
        onLinesLoaded(statusCode, headers, responseBody, (BusStationNearbyInfoResult) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, Object errorResponse) {
        showLoadFailure(statusCode, headers, e, responseBody, (BusStationNearbyInfoResult) errorResponse);
    }

    public void showLoadFailure(int statusCode, Header[] headers, Throwable e, String responseBody, BusStationNearbyInfoResult response) {
        DialogUtil.showToast(activity, activity.getString(R.string.message2));
        activity.hideProgress();
    }

    public void onLinesLoaded(int statusCode, Header[] headers, String responseBody, BusStationNearbyInfoResult response) {
        activity.hideProgress();
        // The list is cleared before it is filled, so each reply replaces the earlier lines. A
        // result with no bus lines leaves the list empty, and the adapter is still notified so the
        // view shows that.
        activity.busLines.clear();
        if (response.getbuslines() != null) {
            activity.busLines.addAll(response.getbuslines());
        }
        activity.lineAdapter.notifyDataSetChanged();
    }

    protected BusStationNearbyInfoResult parseResult(String responseBody, boolean isFailure) throws Throwable {
        return JsonParser.parse(responseBody, BusStationNearbyInfoResult.class);
    }
}
