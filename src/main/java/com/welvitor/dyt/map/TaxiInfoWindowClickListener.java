/*
 * Passes a tap on the click-marker popup to the overlay's MapInfoWindowListener with the selected
 * marker's position; does nothing when no listener is set.
 */
package com.welvitor.dyt.map;

import com.baidu.mapapi.map.InfoWindow;

class TaxiInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final TaxiMapOverlay overlay;
	TaxiInfoWindowClickListener(TaxiMapOverlay overlay){
		this.overlay = overlay;
	}

	@Override
	public void onInfoWindowClick() {
		if (null != overlay.listener) {
			overlay.listener.onInfoWindowClicked(overlay.selectedMarker
					.getPosition());
		}
	}

}
