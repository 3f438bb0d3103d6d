// Stand-in for the Baidu SDK's Marker: a point on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	final LatLng position;

	Marker(BaiduMap map, LatLng position) {
		this.map = map;
		this.position = position;
	}

	public LatLng getPosition() { return position; }
}
