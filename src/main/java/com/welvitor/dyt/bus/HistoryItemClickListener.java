/*
 * Replays a saved transfer query when a history row is tapped. The row's RouteSegment is turned
 * into the same extras that TransferQueryFragment.launchRoutePlan sends to RoutePlanList. Both
 * coordinates must be present; if either is missing, an error dialog is shown and nothing is
 * launched.
 */
package com.welvitor.dyt.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.model.RouteSegment;
import com.welvitor.dyt.bus.transfersearch.RoutePlanList;
import com.welvitor.dyt.util.view.DialogUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final TransferQueryFragment fragment;

    HistoryItemClickListener(TransferQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        RouteSegment routeSegment = (RouteSegment) parent.getItemAtPosition(pos);
        Intent intent = new Intent(fragment.context, RoutePlanList.class);
        Bundle extras = new Bundle();
        // The segment's id is sent as the start text and its name as the end text, under the same
        // keys launchRoutePlan uses.
        extras.putString("start", routeSegment.getId());
        extras.putString("end", routeSegment.getName());

        // The end is only checked once the start is known, so a segment with a null start shows
        // the dialog without looking at its end.
        LatLng tempCoord = routeSegment.getStart();
        if (tempCoord != null) {
            extras.putDouble("startLng", tempCoord.longitude);
            extras.putDouble("startLat", tempCoord.latitude);

            tempCoord = routeSegment.getEnd();
            if (tempCoord != null) {
                extras.putDouble("endLng", tempCoord.longitude);
                extras.putDouble("endLat", tempCoord.latitude);

                // The city is optional; without it the intent carries no cityName extra.
                if (routeSegment.getAddress() != null) {
                    extras.putString("cityName", routeSegment.getAddress().toString());
                }

                intent.putExtras(extras);
                fragment.startActivity(intent);
            } else {
                DialogUtil.showDialog(fragment.getActivity(), fragment.getString(R.string.title2),
                        fragment.getString(R.string.z_search_failed), fragment.getString(R.string.sure));
            }
        } else {
            DialogUtil.showDialog(fragment.getActivity(), fragment.getString(R.string.title2),
                    fragment.getString(R.string.z_search_failed), fragment.getString(R.string.sure));
        }
    }
}
