/*
 * Click listener that closes the OfflineMapActivity it was created with.
 */
package com.welvitor.dyt.map;

import android.view.View;

class OfflineMapFinishListener implements View.OnClickListener {

	final OfflineMapActivity activity;
	
	OfflineMapFinishListener(OfflineMapActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
