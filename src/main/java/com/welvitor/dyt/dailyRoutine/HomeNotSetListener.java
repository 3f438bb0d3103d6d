/*
 * Whichever button of its dialog is pressed, calls openMapPicker with the home label and
 * AppConfig.typeCodeHome, like the company listener.
 */
package com.welvitor.dyt.dailyRoutine;

import android.content.DialogInterface;

import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;

/**
 * "Home not set" dialog: opens the map picker for the home address.
 */
class HomeNotSetListener implements DialogInterface.OnClickListener {
	final DailyRoutineActivity activity;

	HomeNotSetListener(DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openMapPicker(activity.getString(R.string.my_home), AppConfig.typeCodeHome);
	}
}
