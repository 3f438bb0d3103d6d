/*
 * Walking route overlay with extra methods that draw start, waypoint and end markers straight onto
 * the map. setIcons loads the three icons and keeps the popup view; it has to run before the add
 * methods, because each marker takes the icon field as it stands at that moment, and recycleIcons
 * releases the icons afterwards. addPopupMarker places a start marker and, when a popup view is
 * set, writes the address into it and shows it as an info window.
 */
package com.welvitor.dyt.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.welvitor.dyt.R;

public class WalkingRouteMarkerOverlay extends WalkingRouteOverlay implements
BaiduMap.OnMarkerClickListener {

	private BaiduMap map;
	private BitmapDescriptor startIcon;
	private View popupView;
	private BitmapDescriptor waypointIcon;
	private BitmapDescriptor endIcon;
	
	public WalkingRouteMarkerOverlay(BaiduMap map) {
		super(map);
		this.map = map;
	}


	public void setIcons(int startIconId, View popupView, int waypointIconId,
			int endIconId) {
		startIcon = BitmapDescriptorFactory.fromResource(startIconId);
		this.popupView = popupView;
		waypointIcon = BitmapDescriptorFactory.fromResource(waypointIconId);
		endIcon = BitmapDescriptorFactory.fromResource(endIconId);
	}
	
	/**
	 * Only the three descriptors are released; popupView is kept.
	 */
	public void recycleIcons(){
		if(startIcon!=null){
			startIcon.recycle();
			startIcon = null;
		}
		if(waypointIcon!=null){
			waypointIcon.recycle();
			waypointIcon = null;
		}
		if(endIcon!=null){
			endIcon.recycle();
			endIcon = null;
		}
	}
	
	public void addPopupMarker(LatLng position, String address) {
		MarkerOptions opt = new MarkerOptions().icon(startIcon)
				.draggable(false).visible(true).position(position);
		map.addOverlay(opt);
		InfoWindow infoWin = null;
		// popupView must contain the select-site text field, since its text is set without a null
		// check.
		if(popupView!=null){
			TextView titleView = (TextView) popupView
					.findViewById(R.id.taxi_popup_select_site_textview);
			titleView.setText(address);
			infoWin = new InfoWindow(popupView, position, -55);
		}
		if (infoWin!=null) {
			map.showInfoWindow(infoWin);
		}
	}
	
	
	public void addWaypointMarker(LatLng position){
		MarkerOptions opt = new MarkerOptions().icon(waypointIcon)
				.draggable(false).visible(true).position(position);
		map.addOverlay(opt);
	}
	
	public void addEndMarker(LatLng position){
		MarkerOptions opt = new MarkerOptions().icon(endIcon)
				.draggable(false).visible(true).position(position);
		map.addOverlay(opt);
	}
	
	/**
	 * Removes every overlay on the map, not only the markers added by this class.
	 */
	public void clearMap(){
		map.clear();
	}
	

	@Override
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

}
