/*
 * Closes BusStationLineInfoActivity when the view this listener is attached to is clicked.
 */
package com.welvitor.dyt.bus;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BusStationLineInfoActivity activity;

    FinishClickListener(BusStationLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
