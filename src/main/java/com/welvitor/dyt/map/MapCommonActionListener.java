/*
 * Click listener that runs the activity's doSearch when its view is clicked.
 */
package com.welvitor.dyt.map;

import android.view.View;

class MapCommonActionListener implements View.OnClickListener {
	final MapCommonActivity activity;

	MapCommonActionListener(MapCommonActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.doSearch();
	}
}
