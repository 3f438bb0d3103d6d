/*
 * Removes the local road of this type only when the server's success field is "true". It then
 * reloads the addresses in every case, so the screen shows what the server holds even when the
 * delete did not go through.
 */
package com.welvitor.dyt.dailyRoutine;

import com.welvitor.dyt.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.dyt.util.storage.AppDataStore;

/**
 * A home or company road was deleted: it leaves the saved roads and the addresses are loaded
 * again.
 */
class DeleteRoadCallback extends RoutineCallback<DailyWorkResultInfo> {
	final DailyRoutineActivity activity;
	final String type;

	DeleteRoadCallback(DailyRoutineActivity activity, String type) {
		super(activity, DailyWorkResultInfo.class);
		this.activity = activity;
		this.type = type;
	}

	@Override
	void onLoaded(DailyWorkResultInfo result) {
		if ("true".equals(result.getsuccess())) {
			AppDataStore.getInstance().getRoadDao().deleteRoad(type);
		}
		activity.loadMyLifeData();
	}
}
