/*
 * Sends every server request as a POST through one shared AsyncHttpClient. Each request carries
 * form parameters: "token" when a user token exists, and "json" holding the body serialised by
 * Gson. The typed helpers take their path from the request object's interface address. Answers go
 * to the caller's handler, not to a return value.
 */
package com.welvitor.dyt.util.http;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.dyt.util.http.requestobj.SaveWorkDayInfoParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request is a POST to the current server plus the interface address, carrying the user
 * token and the request object as JSON.
 */
public class HttpClientHelper {

	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static final Gson gson = new Gson();

	public static void post(String interfaceAddress, Object body, ResponseHandlerInterface handler) {
		RequestParams params = new RequestParams();
		// The token is added only when one is set, so login and other calls made before login go
		// out without it.
		if (AppConfig.getUserToken() != null) {
			params.put("token", AppConfig.getUserToken());
		}
		// A null body sends no "json" parameter at all.
		if (body != null) {
			params.put("json", gson.toJson(body));
		}
		// No slash is inserted between the server URL and the address, and the addresses start
		// without one, so serverUrl has to end with "/".
		client.post(AppConfig.serverUrl + interfaceAddress, params, handler);
	}

	public static void requestMyLifeInfo(MyLifeInfoRequestParameters parameters, ResponseHandlerInterface handler) {
		// The request and post variants send the same way. Only the object's action and address
		// set what the server does.
		post(parameters.getInterfaceAddress(), parameters, handler);
	}

	public static void postMyLifeInfo(MyLifeInfoRequestParameters parameters, ResponseHandlerInterface handler) {
		post(parameters.getInterfaceAddress(), parameters, handler);
	}

	public static void postWorkDayInfo(SaveWorkDayInfoParameters parameters, ResponseHandlerInterface handler) {
		post(parameters.getInterfaceAddress(), parameters, handler);
	}

	public static void login(String phone, String password, ResponseHandlerInterface handler) {
		// Login credentials travel like any other body: a map serialised to JSON under "json".
		Map<String, String> body = new HashMap<String, String>();
		body.put("phone", phone);
		body.put("password", password);
		post("api/user/login.json", body, handler);
	}
}
