/*
 * Reacts to a tap on a suggestion row, whose item is a map with a "name" string and a "pt" LatLng:
 * fills the search box, pans to the point, hides the suggestions and reports the place without
 * city or address.
 */
package com.welvitor.dyt.map;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import java.util.Map;

class MapCommonItemClickListener implements AdapterView.OnItemClickListener {

	final MapCommonActivity activity;
	MapCommonItemClickListener(MapCommonActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cleared first so MapCommonSearchWatcher skips doSearch when the text is set below.
		activity.searchEnabled = false;
		Map<String, Object> map = (Map<String, Object>) parent
				.getItemAtPosition(position);
		activity.searchInput.setText(map.get("name").toString());
		LatLng pt = (LatLng) map.get("pt");
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(pt));
		MapCommonActivity.setSuggestionsVisible(activity, false);		
		activity.onPointAddressSelected(pt, null, map.get("name").toString(), null);
		
	}

}
