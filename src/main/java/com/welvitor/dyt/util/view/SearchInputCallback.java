/*
 * Of these methods, EditTextBlueWithDel calls only onSearchTextChanged, from afterTextChanged on
 * every edit.
 */
package com.welvitor.dyt.util.view;

/**
 * Receives the text of an EditTextBlueWithDel: the typed keyword, or null once the field is
 * cleared.
 */
public interface SearchInputCallback {
	void onStartFocus();

	void onEndFocus();

	void onKeyCleared();

	void onEndTextCleared();

	void onSearchTextChanged(String keyword);

	void onSearchDismissed();
}
