/*
 * A place as sent inside a collected road request. Gson writes these five fields, all strings, and
 * nothing reads them back.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * The place of a collected road as the server takes it.
 */
public class PathObj {
	private String geoLat, geoLon, cityName, roadName, districtName;

	/**
	 * The argument order differs from the field order in HomeCompanyObj, so callers must pass
	 * latitude and longitude first.
	 */
	public PathObj(String geoLat, String geoLon, String cityName, String roadName, String districtName) {
		this.geoLat = geoLat;
		this.geoLon = geoLon;
		this.cityName = cityName;
		this.roadName = roadName;
		this.districtName = districtName;
	}
}
