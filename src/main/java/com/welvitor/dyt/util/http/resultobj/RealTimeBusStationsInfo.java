/*
 * Mixes values read from the line answer (name, rank, flag, bus count) with view state that the
 * live-bus screen sets afterwards; only the view state has setters, so the parsed values never
 * change once read.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * A station of the live line: rank on the line (from 1), the line's direction flag, the buses now
 * heading for it, and what the screen adds (collect mark, next-bus notices).
 */
public class RealTimeBusStationsInfo {
	private String name;
	private int strank;
	private int flag;
	private int busCount;
	private boolean collect;
	private String coltStaId;
	/**
	 * Stays null until a next-bus answer for this station arrives; the live-bus tests poll this
	 * value to know that loading has finished.
	 */
	private String nextStation;
	private String nnextStation;

	public String getName() { return name; }

	public int getStrank() { return strank; }

	public int getFlag() { return flag; }

	public int getBusCount() { return busCount; }

	public boolean isCollect() { return collect; }

	public void setCollect(boolean collect) { this.collect = collect; }

	public void setcoltStaId(String coltStaId) { this.coltStaId = coltStaId; }

	public String getNextStation() { return nextStation; }

	public void setNextStation(String nextStation) { this.nextStation = nextStation; }

	public String getNnextStation() { return nnextStation; }

	public void setNnextStation(String nnextStation) { this.nnextStation = nnextStation; }
}
