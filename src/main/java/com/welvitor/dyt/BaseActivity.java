/*
 * Gives every screen one loading dialog, built on first use, and a set of empty hooks that a
 * screen overrides when it needs them. If initBaseView was never called, showProgressDialog builds
 * the dialog itself. dismissProgress and hideProgress both close it, and only while it is showing.
 */
package com.welvitor.dyt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Base of the app's screens: one progress dialog, reached by every name that the screens use, and
 * empty hooks that a screen overrides when it needs them.
 */
public abstract class BaseActivity extends Activity {

	private ProgressDialog progressDialog;

	protected void initBaseView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			initBaseView();
		}
		// A finishing activity skips the show, since its window is going away.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void hideProgress() {
		dismissProgress();
	}

	public void initViews() {
	}

	public void initView(View view) {
	}

	public void onRefresh() {
	}

	public void onDataStart() {
	}

	public void onDataLoaded() {
	}

	public void onDataError() {
	}

	public void onDataEmpty() {
	}
}
