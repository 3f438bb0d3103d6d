/*
 * Holds one entry of the collected-stations answer; rank and flag stay strings here, unlike the
 * int rank and flag of RealTimeBusStationsInfo.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * One collected station: its rank and direction flag on the line, and the collection's id.
 */
public class QueryUserStationObj {
	private String strank;
	private String flag;
	private String coltStaId;

	public String getstrank() {
		return strank;
	}

	public String getflag() {
		return flag;
	}

	public String getcoltStaId() {
		return coltStaId;
	}
}
