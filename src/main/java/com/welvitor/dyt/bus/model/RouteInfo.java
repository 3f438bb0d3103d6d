/*
 * Has getters only, so code that holds a RouteInfo can read a line but never change it. Either
 * stop may be null, so check it before reading its times.
 */
package com.welvitor.dyt.bus.model;

/**
 * A line at the nearby station: name is the line's id, code its shown number, remark its two ends,
 * firstStop and lastStop the station's stop in each direction (null when the line has none).
 */
public class RouteInfo {
	private String name;
	private String code;
	private String remark;
	private StopInfo firstStop;
	private StopInfo lastStop;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getRemark() {
		return remark;
	}

	public StopInfo getFirstStop() {
		return firstStop;
	}

	public StopInfo getLastStop() {
		return lastStop;
	}
}
