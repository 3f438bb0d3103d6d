/*
 * Whichever button of its dialog is pressed, calls openMapPicker with the company label and
 * AppConfig.typeCodeCompany.
 */
package com.welvitor.dyt.dailyRoutine;

import android.content.DialogInterface;

import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;

/**
 * "Company not set" dialog: opens the map picker for the company address.
 */
class CompanyNotSetListener implements DialogInterface.OnClickListener {
	final DailyRoutineActivity activity;

	CompanyNotSetListener(DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openMapPicker(activity.getString(R.string.my_company), AppConfig.typeCodeCompany);
	}
}
