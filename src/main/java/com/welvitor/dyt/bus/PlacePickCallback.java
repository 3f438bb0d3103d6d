/*
 * Receives the choice made in TransferQueryFragment's address popup and writes it into the start
 * or end field, chosen by which container the popup was opened under. The chosen entry is a Map
 * read through its "title" and "pt" keys. A title equal to the travel_map string opens
 * MapCommonActivity instead. Its answer comes back through the fragment's onActivityResult under
 * request code 16 for start or 32 for end.
 */
package com.welvitor.dyt.bus;

import android.content.Intent;
import android.view.View;

import com.welvitor.dyt.R;
import com.welvitor.dyt.config.ResultCallback;
import com.welvitor.dyt.map.MapCommonActivity;

import java.util.Map;

class PlacePickCallback implements ResultCallback {
    final TransferQueryFragment fragment;

    PlacePickCallback(TransferQueryFragment fragment, View parent) {
        this.fragment = fragment;
        clickedView = parent;
    }

    private final View clickedView;

    @Override
    public void onSuccess(Object data) {
        Map entry = (Map) data;
        fragment.startEdit.resetState();
        fragment.endEdit.resetState();
        String text = entry.get("title").toString();
        if (text.equals(fragment.getString(R.string.travel_map))) {
            Intent intent = new Intent(fragment.getActivity(), MapCommonActivity.class);
            if (clickedView.getId() == R.id.startBack) {
                fragment.startActivityForResult(intent, 16);
            } else if (clickedView.getId() == R.id.endBack) {
                fragment.startActivityForResult(intent, 32);
            }
        } else {
            if (clickedView.getId() == R.id.startBack) {
                fragment.startEdit.setText(text);
                fragment.startEdit.setTag(entry.get("pt"));
                fragment.startEdit.setEditTextSelection(fragment.startEdit.getLength());
                // If the other field already holds the same text, that field is emptied and its
                // hint restored. This way start and end never match after a pick, a case the
                // search button rejects.
                if (text.equals(fragment.endEdit.getEditTextString())) {
                    fragment.endEdit.setText(null);
                    fragment.endEdit.setTag(null);
                    fragment.endEdit.setHint(fragment.getString(R.string.input_end));
                }
            }
            if (clickedView.getId() == R.id.endBack) {
                fragment.endEdit.setText(text);
                fragment.endEdit.setTag(entry.get("pt"));
                fragment.endEdit.setEditTextSelection(fragment.endEdit.getLength());
                if (text.equals(fragment.startEdit.getEditTextString())) {
                    fragment.startEdit.setText(null);
                    fragment.startEdit.setTag(null);
                    fragment.startEdit.setHint(fragment.getString(R.string.input_start));
                }
            }
        }
        fragment.addressPopup.dismiss();
        // Nulling the popup makes the next showAddressPopup build a new one bound to whichever
        // container is tapped.
        fragment.addressPopup = null;

        fragment.startEdit.setOnTextChangedListener(fragment);
        fragment.endEdit.setOnTextChangedListener(fragment);
    }

    @Override
    public void onFailure(Object error) {
        fragment.addressPopup.dismiss();
    }
}
