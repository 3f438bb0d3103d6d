// Stand-in for the Baidu SDK's InfoWindow: a view shown over the map; a tap on it calls the listener if given.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final View view;
	OnInfoWindowClickListener listener;

	/**
	 * Position and yOffset are ignored, unlike the SDK.
	 */
	public InfoWindow(View view, LatLng position, int yOffset) { this.view = view; }

	public InfoWindow(BitmapDescriptor bd, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this(bd.view, position, yOffset);
		this.listener = listener;
	}
}
