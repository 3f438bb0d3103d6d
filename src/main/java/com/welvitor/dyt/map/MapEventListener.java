/*
 * Callback interface through which map screens report user actions: picking or labelling a point,
 * choosing an address, bicycle, park or service item, and asking for a route, navigation or point
 * details.
 */
package com.welvitor.dyt.map;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.util.http.resultobj.BicycleObj;
import com.welvitor.dyt.util.http.resultobj.ParkObj;
import com.welvitor.dyt.util.http.resultobj.ServiceObj;

/**
 * 处理地图事件
 */
public interface MapEventListener {

	public void onPointSelected(LatLng position);

	/**
	 * @param position
	 *            被标签的点的经纬度
	 */
	public void onPointLabelled(LatLng position, String detail);

	public void onPointAddressSelected(LatLng position, String city,
			String name, String address);

	public void onBicycleSelected(final BicycleObj obj);

	public void onParkSelected(final ParkObj obj);

	public void onServiceSelected(final ServiceObj obj);

	public void onRouteRequested(LatLng position);

	public void onNavigateRequested(LatLng position);

	/**
	 * TaxiMapOverlay calls this for a tapped point whose detail is still null; its
	 * updateDetailText stores and shows the answer.
	 */
	public void onPointDetailRequested(LatLng position);
}
