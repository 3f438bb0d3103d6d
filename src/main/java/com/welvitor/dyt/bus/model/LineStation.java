/*
 * Holds the name of one station of a line, fixed when the object is built.
 */
package com.welvitor.dyt.bus.model;

public class LineStation {
	private String stationName;

	public LineStation(String stationName) {
		this.stationName = stationName;
	}

	public String getStationName() {
		return stationName;
	}
}
