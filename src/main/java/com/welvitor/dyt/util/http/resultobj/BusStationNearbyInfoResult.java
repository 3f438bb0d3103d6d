/*
 * Wraps the list of route entries that Gson fills from the "buslines" key. The list is null if
 * that key is absent.
 */
package com.welvitor.dyt.util.http.resultobj;

import com.welvitor.dyt.bus.model.RouteInfo;

import java.util.ArrayList;

/**
 * The lines at the station nearest a point.
 */
public class BusStationNearbyInfoResult {
	private ArrayList<RouteInfo> buslines;

	public ArrayList<RouteInfo> getbuslines() {
		return buslines;
	}
}
