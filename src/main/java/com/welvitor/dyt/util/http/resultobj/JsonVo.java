/*
 * The status part of an answer. Gson fills its single string field, which is compared with "true"
 * by callers.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * The status part of an answer: success is the string "true" or "false".
 */
public class JsonVo {
	private String success;

	public String getsuccess() {
		return success;
	}
}
