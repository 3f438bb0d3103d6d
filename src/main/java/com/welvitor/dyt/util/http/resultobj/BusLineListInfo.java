/*
 * Holds one bus line's name, set once by the constructor and then read-only.
 */
package com.welvitor.dyt.util.http.resultobj;

public class BusLineListInfo {
	private String busLineName;

	public BusLineListInfo(String busLineName) {
		this.busLineName = busLineName;
	}

	public String getBusLineName() {
		return busLineName;
	}
}
