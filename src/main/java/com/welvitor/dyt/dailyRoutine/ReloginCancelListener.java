/*
 * Whichever button is pressed, finishes the routine screen it was built with.
 */
package com.welvitor.dyt.dailyRoutine;

import android.content.DialogInterface;

/**
 * Session timeout dialog, "no": closes the routine screen.
 */
class ReloginCancelListener implements DialogInterface.OnClickListener {
	final DailyRoutineActivity activity;

	ReloginCancelListener(DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
