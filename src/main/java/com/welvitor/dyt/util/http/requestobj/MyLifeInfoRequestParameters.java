/*
 * Describes one operation on the user's collected roads: what kind of road, where, and what to do
 * with it. Gson turns these fields into the "json" body. interfaceAddress is transient, so it
 * picks the endpoint without being sent.
 */
package com.welvitor.dyt.util.http.requestobj;

import com.welvitor.dyt.util.http.resultobj.PathObj;

/**
 * Request about the user's collected roads; sent as JSON, the interface address aside.
 */
public class MyLifeInfoRequestParameters {
	private String roadType, provinceName, cityName, action, coltRoadId;
	private PathObj path;
	/**
	 * Defaults to the data endpoint. MapCommonActivity switches it to "api/collect/coltroad.json"
	 * when it adds a place.
	 */
	private transient String interfaceAddress = "api/collect/coltroad/data.json";

	public MyLifeInfoRequestParameters(String roadType, String provinceName, String cityName, PathObj path,
			String action) {
		this.roadType = roadType;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.path = path;
		this.action = action;
	}

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}

	/**
	 * coltRoadId stays null unless set here. Gson's default settings then leave the key out of the
	 * JSON.
	 */
	public void setcoltRoadId(String coltRoadId) {
		this.coltRoadId = coltRoadId;
	}
}
