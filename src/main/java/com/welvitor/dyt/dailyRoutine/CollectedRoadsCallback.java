/*
 * Passes the parsed answer to the routine screen together with the road type given at creation, so
 * one class serves both the home and the company requests.
 */
package com.welvitor.dyt.dailyRoutine;

import com.welvitor.dyt.util.http.resultobj.DailyWorkResultInfo;

/**
 * The user's saved road of one type (home or company).
 */
class CollectedRoadsCallback extends RoutineCallback<DailyWorkResultInfo> {
	final DailyRoutineActivity activity;
	final String roadType;

	CollectedRoadsCallback(DailyRoutineActivity activity, String roadType) {
		super(activity, DailyWorkResultInfo.class);
		this.activity = activity;
		this.roadType = roadType;
	}

	@Override
	void onLoaded(DailyWorkResultInfo result) {
		activity.onDailyWorkLoaded(result, roadType);
	}
}
