// Stand-in for the Baidu SDK's MapStatusUpdateFactory: builds centre moves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLng(LatLng latLng) { return new MapStatusUpdate(latLng); }
}
