// Stand-in for the Baidu SDK's Overlay: something on a BaiduMap; remove() takes it off.
package com.baidu.mapapi.map;

public class Overlay {
	BaiduMap map;

	public void remove() { map.markers.remove(this); }
}
