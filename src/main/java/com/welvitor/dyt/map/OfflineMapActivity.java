/*
 * Manages offline city maps through the map SDK's MKOfflineMap. The full city list comes from the
 * SDK. Picking a city shows either a download button or its progress. Saved and in-progress
 * downloads are kept in downloadedCities, keyed by city id. Every SDK state update writes into
 * that map and rebuilds the downloaded list through refreshCityList. The offline map must be
 * initialised before any list is read, and it is destroyed with the activity.
 */
package com.welvitor.dyt.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offline maps: pick a city, download it with its progress shown, remove it from the downloaded list.
 */
public class OfflineMapActivity extends BaseActivity implements MKOfflineMapListener,
AdapterView.OnItemClickListener {

	MKOfflineMap offlineMap;
	private ArrayList<MKOLSearchRecord> cities;
	/** Downloaded and downloading cities, keyed by city id. */
	Map<Integer, MKOLUpdateElement> downloadedCities = new LinkedHashMap<>();
	private OfflineMapCityAdapter cityAdapter;
	/**
	 * This stays 0 until a city is picked, so the download button should only be reachable after
	 * onItemClick has set it.
	 */
	int selectedCityId;
	private TextView cityNameView;
	TextView emptyView;
	ProgressBar progressView;
	Button downloadButton;

	/**
	 * The download starts, the button gives way to a progress bar reset to 0, and later ratios
	 * arrive through onGetOfflineMapState.
	 */
	final View.OnClickListener downloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			offlineMap.start(selectedCityId);
			emptyView.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
			progressView.setProgress(0);
			progressView.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_map);
		initBaseView();
		((TextView) findViewById(R.id.app_title_textview)).setText(R.string.tab_offline);
		findViewById(R.id.app_left_textview).setOnClickListener(new OfflineMapFinishListener(this));
		cityNameView = (TextView) findViewById(R.id.offline_city_name);
		emptyView = (TextView) findViewById(R.id.offline_empty_tv);
		progressView = (ProgressBar) findViewById(R.id.offline_progress);
		downloadButton = (Button) findViewById(R.id.offline_download_btn);
		downloadButton.setOnClickListener(downloadClickListener);

		offlineMap = new MKOfflineMap();
		// init must come before getOfflineCityList and getAllUpdateInfo, which read the SDK's
		// offline data.
		offlineMap.init(this);
		cities = offlineMap.getOfflineCityList();
		ArrayList<String> names = new ArrayList<>();
		// names is built in the same order as cities, so a clicked list position indexes cities
		// directly.
		for (MKOLSearchRecord record : cities) {
			names.add(record.cityName);
		}
		ListView cityList = (ListView) findViewById(R.id.offline_city_list);
		cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		cityList.setOnItemClickListener(this);

		// The real SDK returns null when nothing was downloaded before.
		ArrayList<MKOLUpdateElement> saved = offlineMap.getAllUpdateInfo();
		if (saved != null) {
			for (MKOLUpdateElement element : saved) {
				// Because the map is a LinkedHashMap, the downloaded list shows saved cities in
				// the SDK's order, followed by newly started ones.
				downloadedCities.put(element.cityID, element);
			}
		}
		cityAdapter = new OfflineMapCityAdapter(this);
		((ListView) findViewById(R.id.offline_downloaded_list)).setAdapter(cityAdapter);
		refreshCityList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MKOLSearchRecord record = cities.get(position);
		selectedCityId = record.cityID;
		cityNameView.setText(record.cityName);
		MKOLUpdateElement element = downloadedCities.get(record.cityID);
		// A city with no entry shows the empty text and the download button. A known city shows
		// its progress instead.
		emptyView.setVisibility(element == null ? View.VISIBLE : View.GONE);
		downloadButton.setVisibility(element == null ? View.VISIBLE : View.GONE);
		progressView.setVisibility(element == null ? View.GONE : View.VISIBLE);
		if (element != null) {
			progressView.setProgress(element.ratio);
		}
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		// Only download progress updates are handled. Other state types are ignored.
		if (type != MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
			return;
		}
		// For a download update, state is the city id.
		MKOLUpdateElement element = offlineMap.getUpdateInfo(state);
		// put replaces the city's previous element, so each city appears in the list once, with
		// its latest ratio.
		downloadedCities.put(state, element);
		refreshCityList();
		// The progress bar follows only the city currently shown at the top.
		if (state == selectedCityId) {
			progressView.setProgress(element.ratio);
		}
	}

	void refreshCityList() {
		// A fresh copy is taken each time, so the adapter never iterates the live map's values.
		cityAdapter.items = new ArrayList<>(downloadedCities.values());
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy(), so that SDK callbacks stop with the activity.
		offlineMap.destroy();
		super.onDestroy();
	}

	/**
	 * Rows of the downloaded list: city name, ratio, and a remove control.
	 */
	static class OfflineMapCityAdapter extends BaseAdapter {
		final OfflineMapActivity activity;
		ArrayList<MKOLUpdateElement> items = new ArrayList<>();

		OfflineMapCityAdapter(OfflineMapActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, and every field is set again for the element at this position.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.offline_city_item, parent, false);
			}
			MKOLUpdateElement element = items.get(position);
			((TextView) convertView.findViewById(R.id.offline_item_name)).setText(element.cityName);
			((TextView) convertView.findViewById(R.id.offline_item_ratio)).setText(activity.getString(
					R.string.offline_ratio, element.ratio));
			// A new listener per bind ties the remove control to this row's current element, not
			// to the element a recycled row showed before.
			convertView.findViewById(R.id.offline_item_remove).setOnClickListener(
					new OfflineMapRemoveListener(this, element));
			return convertView;
		}
	}
}
