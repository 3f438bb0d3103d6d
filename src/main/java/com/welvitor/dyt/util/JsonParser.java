/*
 * Converts a JSON string into an instance of the given class, using one shared Gson instance.
 */
package com.welvitor.dyt.util;

import com.google.gson.Gson;

public class JsonParser {
	private static final Gson gson = new Gson();

	public static <T> T parse(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
