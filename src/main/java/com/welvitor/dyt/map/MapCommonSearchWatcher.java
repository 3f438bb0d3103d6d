/*
 * Text watcher for the search box: empty text hides the clear button and shows the suggestion
 * list, while any other text shows the clear button and runs doSearch unless searchEnabled has
 * been set to false, as MapCommonItemClickListener does before filling the box.
 */
package com.welvitor.dyt.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MapCommonSearchWatcher implements TextWatcher {

	final MapCommonActivity activity;
	MapCommonSearchWatcher(MapCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
			MapCommonActivity.setSuggestionsVisible(activity, true);
		} else {
			if (activity.clearButton.getVisibility() != View.VISIBLE) {
				activity.clearButton.setVisibility(View.VISIBLE);
			}

			if (activity.searchEnabled) {
				activity.doSearch();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
