/*
 * Read-only trip schedule as received; all four values stay strings, so a days value such as
 * "1,2,3" must be split by the caller, and each joined road reuses HomeCompanyObj.
 */
package com.welvitor.dyt.util.http.resultobj;

import java.util.ArrayList;

/**
 * One trip's schedule: type (to work or home), start time "HH:mm", days "1,2,3" and the roads
 * the trip joins.
 */
public class TripScheObj {
	private String tripType, startTime, tripSche, tripScheId;
	private ArrayList<HomeCompanyObj> coltroads;

	public String gettripType() { return tripType; }
	public String getstartTime() { return startTime; }
	public String gettripSche() { return tripSche; }
	public String gettripScheId() { return tripScheId; }
	public ArrayList<HomeCompanyObj> getcoltroads() { return coltroads; }
}
