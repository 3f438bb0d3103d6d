/*
 * Handles a click on the detail view: finds the point shown last through the overlay's
 * selectedKey, hides the popup and reports that point's position and detail to onPointLabelled,
 * but only when a callback is set.
 */
package com.welvitor.dyt.map;

import android.view.View;

class TaxiPopupClickListener implements View.OnClickListener {
	final TaxiMapOverlay overlay;
	TaxiPopupClickListener(TaxiMapOverlay overlay){
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		TaxiPointInfo pointInfo = (TaxiPointInfo) overlay.pointInfos
				.get(overlay.selectedKey);
		if (overlay.callback != null) {
			overlay.map.hideInfoWindow();
			overlay.callback.onPointLabelled(pointInfo.getPosition(), pointInfo.getDetail());
		}
	}

}
