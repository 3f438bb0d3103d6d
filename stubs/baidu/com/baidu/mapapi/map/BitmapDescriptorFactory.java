// Stand-in for the Baidu SDK's BitmapDescriptorFactory: icons from resources, or a view for an InfoWindow.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
	/**
	 * The resource id is ignored here; the SDK loads that image.
	 */
	public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(null); }
	public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(view); }
}
