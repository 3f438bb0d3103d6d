/*
 * Base of the routine screens' HTTP handlers. The body is parsed with JsonParser into the class
 * given at construction, and the host's progress dialog is dismissed before either outcome is
 * handled. Subclasses implement only onLoaded, which runs only on success.
 */
package com.welvitor.dyt.dailyRoutine;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.JsonParser;
import com.welvitor.dyt.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * An answer of the daily routine's server calls: parsed into the given class; the progress
 * dialog goes either way and a network failure shows message2.
 */
abstract class RoutineCallback<T> extends BaseJsonHttpResponseHandler<T> {
	final BaseActivity host;
	final Class<T> type;

	RoutineCallback(BaseActivity host, Class<T> type) {
		this.host = host;
		this.type = type;
	}

	@Override
	protected T parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return JsonParser.parse(responseBody, type);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, T response) {
		host.dismissProgress();
		onLoaded(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable tr, String responseString, T response) {
		host.dismissProgress();
		// Every failure, whatever its status code, shows the same message and never reaches
		// onLoaded.
		DialogUtil.showMessage(host, host.getString(R.string.message2));
	}

	abstract void onLoaded(T response);
}
