/*
 * Passes a loaded trip schedule on to DailyRoutineActivity, together with the road type the
 * request was made for.
 */
package com.welvitor.dyt.dailyRoutine;

import com.welvitor.dyt.util.http.resultobj.TripScheResultInfo;

/**
 * The schedule of one trip (to work or home).
 */
class TripScheCallback extends RoutineCallback<TripScheResultInfo> {
	final DailyRoutineActivity activity;
	/**
	 * This is kept because the result does not say which trip it belongs to, so the activity can
	 * tell the two replies apart.
	 */
	final String roadType;

	TripScheCallback(DailyRoutineActivity activity, String roadType) {
		super(activity, TripScheResultInfo.class);
		this.activity = activity;
		this.roadType = roadType;
	}

	@Override
	void onLoaded(TripScheResultInfo result) {
		activity.onTripScheLoaded(result, roadType);
	}
}
