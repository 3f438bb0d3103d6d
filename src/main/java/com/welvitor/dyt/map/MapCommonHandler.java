package com.welvitor.dyt.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;

/**
 * 获取用户当前位置定位的事件句柄
 */
class MapCommonHandler extends Handler {

	
	final MapCommonActivity activity;
	MapCommonHandler(MapCommonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// MSG_LOCATION_RECEIVED carries a fix, and locating stops after the first one.
		// MSG_LOCATION_FAILED means the fix came back null.
		if (msg.what == AppConfig.MSG_LOCATION_RECEIVED) {
			MapLocationManager.stopLocating();
			MapCommonActivity.onLocationReceived(activity, (BDLocation) msg.obj);			
		} else if (msg.what == AppConfig.MSG_LOCATION_FAILED) {
			Toast.makeText(activity.context,
					R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		}
	}
}
