/*
 * Holds one bus station's name, fixed when the object is constructed and never changed afterwards.
 */
package com.welvitor.dyt.util.http.resultobj;

public class BusStationListInfo {
	private String stationName;

	public BusStationListInfo(String stationName) {
		this.stationName = stationName;
	}

	public String getStationName() {
		return stationName;
	}
}
