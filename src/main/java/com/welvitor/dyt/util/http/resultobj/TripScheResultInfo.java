/*
 * success is a string here, not a boolean, so callers compare text; result can be null when the
 * answer carries no schedule.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * Answer about a trip schedule: success, a message and the schedule.
 */
public class TripScheResultInfo {
	private String success, message;
	private TripScheObj result;

	public String getsuccess() { return success; }
	public String getmessage() { return message; }
	public TripScheObj getresult() { return result; }
}
