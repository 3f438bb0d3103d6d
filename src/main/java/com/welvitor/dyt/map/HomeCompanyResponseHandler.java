/*
 * Handles the JSON reply of a request started from MapCommonActivity. The body is parsed into a
 * DailyWorkResultInfo; onSuccess either shows the server's message when success is "false", or
 * stores the result in AppDataStore, hands it back to the calling screen under "home_company_data"
 * with RESULT_OK and closes the activity. A failed request shows a fixed alert instead.
 */
package com.welvitor.dyt.map;

import android.app.Activity;
import android.content.Intent;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.storage.AppDataStore;
import com.welvitor.dyt.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.dyt.util.view.DialogUtil;

import org.apache.http.Header;

class HomeCompanyResponseHandler extends BaseJsonHttpResponseHandler {

	final MapCommonActivity activity;

	HomeCompanyResponseHandler(MapCommonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    protected Object parseResponse(String content, boolean isFailure) throws Throwable {
        return parseDailyWork(content, isFailure);
    }

	/**
	 * isFailure is not used, so error bodies go through the same parse.
	 */
	protected DailyWorkResultInfo parseDailyWork(String content,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(content, DailyWorkResultInfo.class);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content, Object response) {
		DailyWorkResultInfo dailyWorkResultInfo = (DailyWorkResultInfo) response;
		// Any value other than exactly "false" is taken as success.
		if (dailyWorkResultInfo.getsuccess().equals("false")) {
			DialogUtil.showMessage(activity.context,
					dailyWorkResultInfo.getmessage());
		}else{
			// Stored before the activity finishes, so the data also stays available beyond the
			// returned intent.
			AppDataStore.getInstance().getHomeCompanyStore().setData(dailyWorkResultInfo.getresult());
			Intent intent = new Intent();
			intent.putExtra("home_company_data", dailyWorkResultInfo.getresult());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String content, Object errorResponse) {
		DialogUtil.showAlertDialog(activity.context,
				activity.context.getString(R.string.title2),
				activity.getString(R.string.message2),
				activity
						.getString(R.string.sure));
	}
}
