/*
 * Shows the sign-in form. The button shows the progress dialog and sends the phone and password
 * text, exactly as typed, to HttpClientHelper.login. LoginCallback then dismisses the dialog and
 * either closes this screen or shows the server's message.
 */
package com.welvitor.dyt.dailyRoutine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.HttpClientHelper;

/**
 * Plain sign-in: phone and password; the token of a good answer is kept and the screen closes.
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initBaseView();
		initViews();
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.app_title_textview)).setText(R.string.routine_login);
		findViewById(R.id.app_left_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.routine_login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				HttpClientHelper.login(text(R.id.routine_phone), text(R.id.routine_password),
						new LoginCallback(LoginActivity.this));
			}
		});
	}

	/**
	 * Reads an EditText by id as plain text, which is empty when nothing was typed.
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}
