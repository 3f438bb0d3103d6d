/*
 * Click listener for one downloaded city row: drops the city from the activity's downloadedCities
 * and from the offline map data, refreshes the list and, when that city is the one currently
 * selected, hides the progress view and brings back the start-download button and the empty view.
 */
package com.welvitor.dyt.map;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.welvitor.dyt.R;

class OfflineMapRemoveListener implements View.OnClickListener {
	
	final OfflineMapActivity.OfflineMapCityAdapter adapter;
	private final MKOLUpdateElement element;
	
	OfflineMapRemoveListener(OfflineMapActivity.OfflineMapCityAdapter adapter, MKOLUpdateElement element){
		this.adapter = adapter;
		this.element = element; 
	}

	@Override
	public void onClick(View v) {
		adapter.activity.downloadedCities.remove(element.cityID);
		adapter.activity.offlineMap.remove(element.cityID);
		adapter.activity.refreshCityList();
		if(element.cityID == adapter.activity.selectedCityId){
			adapter.activity.progressView.setVisibility(View.GONE);
			adapter.activity.downloadButton.setText(adapter.activity.getResources().getString(R.string.setting_offline_startdownload));
			adapter.activity.downloadButton.setOnClickListener(adapter.activity.downloadClickListener);
			adapter.activity.downloadButton.setVisibility(View.VISIBLE);
			adapter.activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

}
