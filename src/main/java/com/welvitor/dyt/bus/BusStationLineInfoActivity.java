/*
 * Sends the current location to the nearby interface and lists the lines it returns. Without a fix
 * it sends the city centre coordinates from AppConfig instead. The adapter is built over busLines
 * itself, so whatever is put in that list in place is what the rows show.
 */
package com.welvitor.dyt.bus;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.adapter.LineDetailAdapter;
import com.welvitor.dyt.bus.model.RouteInfo;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.map.MapLocationManager;
import com.welvitor.dyt.util.http.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lines at the station nearest the current fix (the city centre without one), each with the
 * next bus towards either end.
 */
public class BusStationLineInfoActivity extends BaseActivity {
	ArrayList<RouteInfo> busLines = new ArrayList<RouteInfo>();
	LineDetailAdapter lineAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busquery_station_line_info);
		initBaseView();
		// The views must exist before loadLines, whose answer fills the adapter.
		initViews();
		loadLines();
	}

	@Override
	public void initViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(new FinishClickListener(this));
		((TextView) findViewById(R.id.app_title_textview)).setText(R.string.tab_bus);
		lineAdapter = new LineDetailAdapter(this, busLines);
		((ListView) findViewById(R.id.busquery_station_line_list)).setAdapter(lineAdapter);
	}

	private void loadLines() {
		LatLng location = MapLocationManager.getLocation();
		HashMap<String, Double> point = new HashMap<String, Double>();
		// Latitude and longitude fall back together, so a point never mixes a real fix with the
		// centre.
		point.put("lat", location != null ? location.latitude : AppConfig.CITY_LAT);
		point.put("lon", location != null ? location.longitude : AppConfig.CITY_LON);
		showProgressDialog();
		HttpClientHelper.post("api/bus/nearby.json", point, new BusStationNearbyResponseHandler(this));
	}
}
