/*
 * A Gson target for collected road answers. Which fields are filled depends on the answer's shape,
 * and the rest stay null.
 */
package com.welvitor.dyt.util.http.resultobj;

import java.util.ArrayList;

/**
 * Answer about collected roads: either success/timeout/message/result (add, delete, session
 * timeout) or json.success with the road list in RETDATA.
 */
public class DailyWorkResultInfo {
	private String success, timeout, message;
	private HomeCompanyObj result;
	private JsonVo json;
	private ArrayList<HomeCompanyObj> RETDATA;

	/**
	 * All status fields are strings, so callers compare them with "true" and do not read them as
	 * booleans.
	 */
	public String getsuccess() { return success; }
	public String gettimeout() { return timeout; }
	public String getmessage() { return message; }
	public HomeCompanyObj getresult() { return result; }
	public JsonVo getjson() { return json; }
	public ArrayList<HomeCompanyObj> getRETDATA() { return RETDATA; }
}
