/*
 * Click listener that closes the MapCommonActivity it was created with.
 */
package com.welvitor.dyt.map;

import android.view.View;

class MapCommonFinishListener implements View.OnClickListener {

	final MapCommonActivity activity;
	
	MapCommonFinishListener(MapCommonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();		
	}

}
