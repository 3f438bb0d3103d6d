/*
 * Only one pair of fields applies to an entry, depending on the mode the caller asked for; the
 * unused fields keep their defaults, null for the plan times and 0 for the counts.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * One coming bus. Planned mode: planTime1 (first entry) or planTime2 (second entry), the departure
 * "HH:mm" from the first stop. Real-time mode: stations and minutes until it reaches the station.
 */
public class RealTimeDuraInfo {
	private String planTime1;
	private String planTime2;
	private int stations;
	private int minutes;

	public String getPlanTime1() {
		return planTime1;
	}

	public String getPlanTime2() {
		return planTime2;
	}

	public int getStations() {
		return stations;
	}

	public int getMinutes() {
		return minutes;
	}
}
