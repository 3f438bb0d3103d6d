/*
 * Ignores what the answer says and only calls loadTripSchedules. That happens only after a
 * successful request, since failures go to the base class's failure handler.
 */
package com.welvitor.dyt.dailyRoutine;

import com.welvitor.dyt.util.http.resultobj.TripScheResultInfo;

/**
 * A schedule was deleted: the schedules are loaded again, so the rows show what the server holds.
 */
class DeleteTripScheCallback extends RoutineCallback<TripScheResultInfo> {
	final DailyRoutineActivity activity;

	DeleteTripScheCallback(DailyRoutineActivity activity) {
		super(activity, TripScheResultInfo.class);
		this.activity = activity;
	}

	@Override
	void onLoaded(TripScheResultInfo result) {
		activity.loadTripSchedules();
	}
}
