/*
 * Click listener that passes the activity and its searchButton to MapCommonActivity.handleSearch.
 */
package com.welvitor.dyt.map;

import android.view.View;

class MapCommonRouteListener implements View.OnClickListener {

	final MapCommonActivity activity;
	MapCommonRouteListener(MapCommonActivity activity){
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		MapCommonActivity.handleSearch(activity, activity.searchButton);
	}
}
