/*
 * Fills the focused start or end field from a tapped POI suggestion, using its name as the text
 * and its location as the coordinate tag. It then switches TransferQueryFragment's list back to
 * history rows and history clicks.
 */
package com.welvitor.dyt.bus;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final TransferQueryFragment fragment;

    SuggestionItemClickListener(TransferQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.startEdit.resetState();
        fragment.endEdit.resetState();

        PoiInfo info = (PoiInfo) parent.getItemAtPosition(position);
        // Once the tag is set, the search button uses this location directly instead of the first
        // stored suggestion. If neither field has focus, only the list is switched.
        if (fragment.startEdit.hasFocus()) {
            fragment.startEdit.setText(info.name);
            fragment.startEdit.setTag(info.location);
            fragment.startEdit.setEditTextSelection(fragment.startEdit.getLength());
        } else if (fragment.endEdit.hasFocus()) {
            fragment.endEdit.setText(info.name);
            fragment.endEdit.setTag(info.location);
            fragment.endEdit.setEditTextSelection(fragment.endEdit.getLength());
        }

        fragment.startEdit.setOnTextChangedListener(fragment);
        fragment.endEdit.setOnTextChangedListener(fragment);

        fragment.resultList.setAdapter(fragment.historyAdapter);
        fragment.resultList.setOnItemClickListener(fragment.historyItemClickListener);
    }
}
