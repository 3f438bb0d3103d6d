/*
 * Handles the server's answer to a trip schedule save. On success the settings screen closes and
 * reports RESULT_OK to whoever opened it; on failure it stays open and shows the server's message.
 */
package com.welvitor.dyt.dailyRoutine;

import android.app.Activity;

import com.welvitor.dyt.util.http.resultobj.TripScheResultInfo;
import com.welvitor.dyt.util.view.DialogUtil;

/**
 * A saved schedule closes the settings screen with RESULT_OK; otherwise the server's message is
 * shown.
 */
class SaveTripScheCallback extends RoutineCallback<TripScheResultInfo> {

	SaveTripScheCallback(DailyRoutineSettingActivity activity) {
		super(activity, TripScheResultInfo.class);
	}

	@Override
	void onLoaded(TripScheResultInfo result) {
		// The comparison is written with the literal first, so a null success value counts as a
		// failure and the screen stays open.
		if ("true".equals(result.getsuccess())) {
			host.setResult(Activity.RESULT_OK);
			host.finish();
		} else {
			DialogUtil.showMessage(host, result.getmessage());
		}
	}
}
