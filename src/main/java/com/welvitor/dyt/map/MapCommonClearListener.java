/*
 * Click listener that empties MapCommonActivity's search input by setting its text to null.
 */
package com.welvitor.dyt.map;

import android.view.View;

class MapCommonClearListener implements View.OnClickListener {
	final MapCommonActivity activity;
	MapCommonClearListener(MapCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText(null);		
	}

}
