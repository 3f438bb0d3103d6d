// Stand-in for the Baidu SDK's MarkerOptions: only the position is kept (no icons are drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	LatLng position;

	/**
	 * Icon, draggable and visible are ignored, unlike the SDK.
	 */
	public MarkerOptions icon(BitmapDescriptor icon) { return this; }
	public MarkerOptions draggable(boolean draggable) { return this; }
	public MarkerOptions visible(boolean visible) { return this; }
	public MarkerOptions position(LatLng position) { this.position = position; return this; }
}
