/*
 * Reacts to the end-place field of TransferQueryFragment. When the widget reports its tag cleared,
 * the field's coordinate tag becomes null, so the search button falls back to the first end
 * suggestion. A focus change swaps the end container's background.
 */
package com.welvitor.dyt.bus;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.view.EditTextTagListener;

class EndEditTagListener implements EditTextTagListener {
    final TransferQueryFragment fragment;

    EndEditTagListener(TransferQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagCleared() {
        fragment.endEdit.setTag(null);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            fragment.endContainer.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);
        } else {
            fragment.endContainer.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
        }
    }
}
