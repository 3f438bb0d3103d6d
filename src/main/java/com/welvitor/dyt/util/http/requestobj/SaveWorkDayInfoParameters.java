/*
 * Carries one trip schedule change: the trip's id, type, start time, days and linked road ids,
 * plus the action to apply. Gson serialises these fields as the request body. The transient
 * interfaceAddress only selects the endpoint and is not sent.
 */
package com.welvitor.dyt.util.http.requestobj;

/**
 * Saves or deletes (action add, update, del) a trip schedule; sent as JSON, the interface
 * address aside.
 */
public class SaveWorkDayInfoParameters {
	/**
	 * Field names double as JSON keys. Renaming one changes what the server receives.
	 */
	private String tripScheId, tripType, startTime, tripSche, action, coltRoadIds;
	private transient String interfaceAddress = "api/collect/tripsche.json";

	public SaveWorkDayInfoParameters(String tripScheId, String tripType, String startTime, String tripSche,
			String action, String coltRoadIds) {
		this.tripScheId = tripScheId;
		this.tripType = tripType;
		this.startTime = startTime;
		this.tripSche = tripSche;
		this.action = action;
		this.coltRoadIds = coltRoadIds;
	}

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
}
