// Stand-in for the Baidu SDK's Projection: 0.0001 degrees a pixel around the view's centre (= map centre), y southwards.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	/**
	 * A fixed scale with no zoom or Mercator, unlike the SDK.
	 */
	private static final double SCALE = 0.0001;
	private final BaiduMap map;

	Projection(BaiduMap map) { this.map = map; }

	public Point toScreenLocation(LatLng p) {
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + (p.longitude - map.center.longitude) / SCALE),
				(int) Math.round(map.view.getHeight() / 2.0 - (p.latitude - map.center.latitude) / SCALE));
	}

	public LatLng fromScreenLocation(Point p) {
		return new LatLng(map.center.latitude - (p.y - map.view.getHeight() / 2.0) * SCALE,
				map.center.longitude + (p.x - map.view.getWidth() / 2.0) * SCALE);
	}
}
