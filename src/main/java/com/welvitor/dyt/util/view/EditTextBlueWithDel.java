/*
 * A horizontal LinearLayout that builds its own children in code: the EditText takes all spare
 * width and the delete button sits after it, hidden while the text is empty. Every change of text,
 * whether typed, set through setText or cleared by the button, passes through afterTextChanged,
 * which updates the button, tells the tag listener when the text is empty and forwards the text to
 * the search callback. Focus changes go only to the tag listener.
 */
package com.welvitor.dyt.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input field with a delete button. Typing reports the text to the SearchInputCallback;
 * clearing reports null and tells the tag listener. resetState drops the callback so that a
 * programmatic setText starts no search; callers register it again afterwards.
 */
public class EditTextBlueWithDel extends LinearLayout implements TextWatcher, View.OnClickListener,
		View.OnFocusChangeListener {

	private EditText editText;
	private TextView deleteButton;
	private SearchInputCallback callback;
	private EditTextTagListener tagListener;

	public EditTextBlueWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setBackground(null);
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);
		// Width 0 with weight 1 lets the field fill whatever width the delete button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		deleteButton = new TextView(context);
		deleteButton.setText("×");
		deleteButton.setTextSize(20);
		deleteButton.setPadding(16, 0, 16, 0);
		// Starts hidden because the field starts empty; afterTextChanged toggles it from then on.
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(this);
		addView(deleteButton);
	}

	public void setup(Drawable icon, int imeOptions, String hint) {
		editText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		editText.setImeOptions(imeOptions);
		editText.setHint(hint);
	}

	public String getEditTextString() {
		return editText.getText().toString();
	}

	public int getLength() {
		return editText.length();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setEditTextSelection(int index) {
		editText.setSelection(index);
	}

	public boolean getFocusedState() {
		return editText.hasFocus();
	}

	public void setOnTextChangedListener(SearchInputCallback callback) {
		this.callback = callback;
	}

	public void setEditTextTagListener(EditTextTagListener listener) {
		tagListener = listener;
	}

	public void resetState() {
		// Only the search callback is dropped; the tag listener still hears clears and focus
		// changes.
		callback = null;
	}

	@Override
	public void onClick(View v) {
		// Setting null text empties the field, which runs afterTextChanged and so reports the
		// clear to both listeners.
		editText.setText(null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (tagListener != null) {
			tagListener.onFocusChanged(hasFocus);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Visibility is worked out again on each change rather than tracked, so a setText from
		// code keeps the button in step too.
		boolean empty = s.length() == 0;
		deleteButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (empty && tagListener != null) {
			tagListener.onTagCleared();
		}
		if (callback != null) {
			// An empty field is reported as null, never as an empty string.
			callback.onSearchTextChanged(empty ? null : s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
