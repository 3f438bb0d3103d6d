/*
 * Reads success first, then token when it is "true" or message otherwise, so only the field that
 * applies has to be present. The base class has already dismissed the progress dialog by the time
 * this runs.
 */
package com.welvitor.dyt.dailyRoutine;

import com.google.gson.JsonObject;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.util.view.DialogUtil;

/**
 * Sign-in answer: {"success":"true","token":...} keeps the token and closes the screen;
 * otherwise the server's message is shown.
 */
class LoginCallback extends RoutineCallback<JsonObject> {

	LoginCallback(LoginActivity activity) {
		super(activity, JsonObject.class);
	}

	@Override
	void onLoaded(JsonObject result) {
		if ("true".equals(result.get("success").getAsString())) {
			AppConfig.setUserToken(result.get("token").getAsString());
			host.finish();
		} else {
			DialogUtil.showMessage(host, result.get("message").getAsString());
		}
	}
}
