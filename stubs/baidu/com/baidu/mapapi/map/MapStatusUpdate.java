// Stand-in for the Baidu SDK's MapStatusUpdate: a new centre for BaiduMap.animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;

	MapStatusUpdate(LatLng target) { this.target = target; }
}
