// Stand-in for the Baidu SDK's BitmapDescriptor: an icon (not drawn) or a view kept for an InfoWindow.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	final View view;

	BitmapDescriptor(View view) { this.view = view; }

	/**
	 * Empty here; the SDK frees the bitmap.
	 */
	public void recycle() {}
}
