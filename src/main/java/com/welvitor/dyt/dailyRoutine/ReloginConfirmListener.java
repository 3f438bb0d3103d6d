/*
 * Only starts LoginActivity and leaves the routine screen open below it, so coming back from
 * sign-in lands there again.
 */
package com.welvitor.dyt.dailyRoutine;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Session timeout dialog, "yes": opens the sign-in screen; the routine screen reloads when it
 * comes back.
 */
class ReloginConfirmListener implements DialogInterface.OnClickListener {
	final DailyRoutineActivity activity;

	ReloginConfirmListener(DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
