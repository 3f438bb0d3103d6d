/*
 * Turns a location fix sent to TransferQueryFragment into a reverse-geocode request. The answer
 * arrives in the fragment's onGetReverseGeoCodeResult.
 */
package com.welvitor.dyt.bus;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.map.MapLocationManager;

/**
 * Handles location fixes from MapLocationManager. Only messages whose what equals
 * MSG_LOCATION_RECEIVED are handled.
 */
class LocationHandler extends Handler {
    final TransferQueryFragment fragment;

    LocationHandler(TransferQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppConfig.MSG_LOCATION_RECEIVED) {
            BDLocation location = (BDLocation) msg.obj;
            // Locating stops at the first fix, so each startLocating call leads to one geocode.
            // geoCoder is null once the fragment's onDestroy has run, and in that case the fix is
            // dropped.
            MapLocationManager.stopLocating();
            LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
            if (ptCenter != null && fragment.geoCoder != null) {
                fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        }
    }
}
