/*
 * Read-only answer to the collected-stations query: a status object and the list of collected
 * stations, either of which can be null, so callers must check both.
 */
package com.welvitor.dyt.util.http.resultobj;

import java.util.ArrayList;

/**
 * The user's collected stations on a line. jsonVo is missing in the session-timeout answer.
 */
public class QueryUserStationsResult {
	private JsonVo jsonVo;
	private ArrayList<QueryUserStationObj> busLines;

	public JsonVo getjsonVo() {
		return jsonVo;
	}

	public ArrayList<QueryUserStationObj> getbusLines() {
		return busLines;
	}
}
