/*
 * Edits one trip's schedule from the extras TYPE, ACTION_TIME, UPDATE_TS and roads, then posts it
 * to the trip schedule interface. Days are numbered from 1 in the order of the routine_days array,
 * and the checked days are sent as a comma list. The road ids come from the roads extra, or else
 * from the stored home and company roads. An empty start time sends "add"; any other start time
 * sends "update".
 */
package com.welvitor.dyt.dailyRoutine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.util.http.HttpClientHelper;
import com.welvitor.dyt.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;
import com.welvitor.dyt.util.storage.AppDataStore;

import java.util.ArrayList;

/**
 * The start time and the days of one trip (TYPE: to work or home); saving answers RESULT_OK.
 */
public class DailyRoutineSettingActivity extends BaseActivity {

	private TimePicker timePicker;
	private LinearLayout daysView;
	private String type;
	private String startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_routine_setting);
		initBaseView();
		type = getIntent().getStringExtra("TYPE");
		startTime = getIntent().getStringExtra("ACTION_TIME");
		initViews();
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.app_title_textview)).setText(AppConfig.typeCodeGoToWork.equals(type)
				? R.string.go_to_work : R.string.go_home);
		findViewById(R.id.app_left_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		timePicker = (TimePicker) findViewById(R.id.routine_time);
		timePicker.setIs24HourView(true);
		if (!TextUtils.isEmpty(startTime)) {
			// ACTION_TIME must be "HH:mm"; for example, "07:30" sets 7 and 30.
			String[] hm = startTime.split(":");
			timePicker.setCurrentHour(Integer.valueOf(hm[0]));
			timePicker.setCurrentMinute(Integer.valueOf(hm[1]));
		}
		// The list is wrapped in commas so each day can only match as a whole number: ",11," holds
		// no ",1,". A missing extra gives ",null,", which checks no box.
		String days = "," + getIntent().getStringExtra("UPDATE_TS") + ",";
		daysView = (LinearLayout) findViewById(R.id.routine_days);
		String[] names = getResources().getStringArray(R.array.routine_days);
		for (int i = 0; i < names.length; i++) {
			CheckBox box = new CheckBox(this);
			box.setText(names[i]);
			box.setChecked(days.contains("," + (i + 1) + ","));
			daysView.addView(box);
		}
		findViewById(R.id.routine_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		ArrayList<String> days = new ArrayList<String>();
		// Relies on daysView holding only the boxes added above, in order, so child i is day i +
		// 1.
		for (int i = 0; i < daysView.getChildCount(); i++) {
			if (((CheckBox) daysView.getChildAt(i)).isChecked()) {
				days.add(String.valueOf(i + 1));
			}
		}
		ArrayList<HomeCompanyObj> roads = getIntent().getParcelableArrayListExtra("roads");
		// Without the roads extra, the home road comes first and then the company road, both from
		// the local store.
		if (roads == null) {
			roads = new ArrayList<HomeCompanyObj>();
			roads.add(AppDataStore.getInstance().getRoadDao().queryRoad(AppConfig.typeCodeHome));
			roads.add(AppDataStore.getInstance().getRoadDao().queryRoad(AppConfig.typeCodeCompany));
		}
		ArrayList<String> roadIds = new ArrayList<String>();
		for (HomeCompanyObj road : roads) {
			roadIds.add(road.getcoltRoadId());
		}
		// Zero-padded, e.g. 7 and 5 give "07:05", the same form that ACTION_TIME is split from.
		String time = String.format("%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		SaveWorkDayInfoParameters rp = new SaveWorkDayInfoParameters(null, type, time,
				TextUtils.join(",", days), TextUtils.isEmpty(startTime) ? "add" : "update",
				TextUtils.join(",", roadIds));
		rp.setInterfaceAddress("api/collect/tripsche.json");
		showProgressDialog();
		HttpClientHelper.postWorkDayInfo(rp, new SaveTripScheCallback(this));
	}
}
