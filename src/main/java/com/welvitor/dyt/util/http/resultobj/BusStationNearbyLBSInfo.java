/*
 * An immutable value object: all three fields are set in the constructor and only read afterwards.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * A station near the user: name (title), distance in metres, and the lines stopping there
 * (description).
 */
public class BusStationNearbyLBSInfo {
	private String title;
	/**
	 * Kept as an int, so any fraction of a metre is lost before it reaches this object.
	 */
	private int distance;
	private String description;

	public BusStationNearbyLBSInfo(String title, int distance, String description) {
		this.title = title;
		this.distance = distance;
		this.description = description;
	}

	public String getTitle() { return title; }
	public int getDistance() { return distance; }
	public String getDescription() { return description; }
}
