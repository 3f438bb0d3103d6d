/*
 * Listener for field state that EditTextBlueWithDel reports besides the search text.
 */
package com.welvitor.dyt.util.view;

public interface EditTextTagListener {
	/** The field's text became empty, so its stored coordinates no longer apply. */
	void onTagCleared();

	void onFocusChanged(boolean hasFocus);
}
