/*
 * Two-method callback that lets a fragment show and hide progress in its activity.
 */
package com.welvitor.dyt.contract;

/**
 * The activity hosting TransferQueryFragment shows and hides the search progress.
 */
public interface SearchProgressHost {
	void showProgress();

	void hideProgress();
}
