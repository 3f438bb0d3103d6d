// Stand-in for the Baidu SDK's MKOLSearchRecord: a city offered for offline download (size in bytes).
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	public int size;

	MKOLSearchRecord(int cityID, String cityName, int size) {
		this.cityID = cityID;
		this.cityName = cityName;
		this.size = size;
	}
}
