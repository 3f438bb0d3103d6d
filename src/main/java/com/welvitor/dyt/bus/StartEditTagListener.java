/*
 * Reacts to the start-place field of TransferQueryFragment. When the widget reports its tag
 * cleared, the field's coordinate tag becomes null, so the search button falls back to the first
 * start suggestion. A focus change swaps the start container's background.
 */
package com.welvitor.dyt.bus;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.view.EditTextTagListener;

class StartEditTagListener implements EditTextTagListener {
    final TransferQueryFragment fragment;

    StartEditTagListener(TransferQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagCleared() {
        fragment.startEdit.setTag(null);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            fragment.startContainer.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);
        } else {
            fragment.startContainer.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
        }
    }
}
