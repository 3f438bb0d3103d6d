/*
 * Answer to the next-bus query: a success flag and the list, whose first two entries feed the
 * next-bus and following-bus notices.
 */
package com.welvitor.dyt.util.http.resultobj;

import java.util.ArrayList;

/**
 * The next buses at a station, nearest first; empty outside service hours.
 */
public class RealTimeDuraInfoResult {
	private boolean success;
	private ArrayList<RealTimeDuraInfo> duras;

	public boolean getSuccess() {
		return success;
	}

	public ArrayList<RealTimeDuraInfo> getDuras() {
		return duras;
	}
}
