/*
 * Read-only wrapper of a single list, kept in the order it was received; callers must handle a
 * null getBusLine.
 */
package com.welvitor.dyt.util.http.resultobj;

import java.util.ArrayList;

/**
 * The stations of one line in one direction, in order; null when the line is unknown.
 */
public class RealTimeBusLineListResult {
	private ArrayList<RealTimeBusStationsInfo> busLine;

	public ArrayList<RealTimeBusStationsInfo> getBusLine() {
		return busLine;
	}
}
