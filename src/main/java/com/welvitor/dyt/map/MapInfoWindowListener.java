/*
 * Callbacks for a tap on a map popup and for a location request at a point.
 */
package com.welvitor.dyt.map;

import com.baidu.mapapi.model.LatLng;

public interface MapInfoWindowListener {
	
	public void onInfoWindowClicked(LatLng position);
	public void onLocationRequested(LatLng position);
}
