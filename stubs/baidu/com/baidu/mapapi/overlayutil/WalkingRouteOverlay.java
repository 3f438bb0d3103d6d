// Stand-in for the Baidu SDK's WalkingRouteOverlay: only the hooks the app's subclass overrides or inherits; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;

public class WalkingRouteOverlay {
	public WalkingRouteOverlay(BaiduMap map) {}
	public BitmapDescriptor getStartMarker() { return null; }
	public BitmapDescriptor getTerminalMarker() { return null; }
	public boolean onMarkerClick(Marker marker) { return false; }
}
