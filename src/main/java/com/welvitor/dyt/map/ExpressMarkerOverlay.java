/*
 * Draws service-point markers on a Baidu map and shows a detail popup when one is tapped.
 * addMarker stores each info object in markerInfos under the position's toString() and adds a
 * marker with the shared icon. A marker click looks the info up by that same key, fills the title,
 * address and phone views inside infoView, shows infoView as an info window and pans to the
 * marker. A tap on empty map hides the window, because the constructor registers this object as
 * both the marker and map click listener.
 */
package com.welvitor.dyt.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.ExpressServicesInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 给地图添加自定义标记图标的功能类
 */
public class ExpressMarkerOverlay  implements BaiduMap.OnMapClickListener,
BaiduMap.OnMarkerClickListener {

	private BaiduMap map;
	private BitmapDescriptor markerIcon;
	/**
	 * Keyed by LatLng.toString(), so two markers at identical coordinates share one entry and the
	 * info added last wins.
	 */
	private Map<String, Object> markerInfos = new HashMap<String, Object>();
	private String selectedKey;
	private TextView titleView;
	private TextView addressView;
	private TextView phoneView;
	private View infoView;
	
	public ExpressMarkerOverlay(int iconId, BaiduMap map, View infoView) {
		// One descriptor is reused for every marker; clearResources recycles it, so call that only
		// when no more markers will be added.
		markerIcon = BitmapDescriptorFactory.fromResource(iconId);
		this.map = map;
		this.map.setOnMarkerClickListener(this);
		this.map.setOnMapClickListener(this);
		this.infoView = infoView;
        // The three text views are looked up once, so infoView must already contain these ids when
        // the overlay is built.
        titleView = (TextView) infoView.findViewById(R.id.express_map_title_tv);
        addressView = (TextView) infoView.findViewById(R.id.express_map_address_tv);
        phoneView = (TextView) infoView.findViewById(R.id.express_map_phone_tv);
	}

	

	public void clearResources() {
		if(markerIcon!=null){
			markerIcon.recycle();
			markerIcon = null;
		}
		markerInfos.clear();
	}

	/**
	 * 向地图添加Marker点
	 * 
	 * @param info
	 *            网点信息
	 * @param position
	 *            网点的经纬度
	 */
	public void addMarker(ExpressServicesInfo info, LatLng position) {
		// The key must be built the same way as in showMarkerInfo, or the lookup on click finds
		// nothing.
		markerInfos.put(position.toString(), info);
		MarkerOptions opt = new MarkerOptions().icon(markerIcon)
				.draggable(false).visible(true).position(position);
		map.addOverlay(opt);
	}
	/**
	 * 清除所有marker
	 */
	public void clearMarkers(){
		// clear() empties the whole map, not only the markers added here, and the info map is
		// emptied to match.
		map.clear();
		markerInfos.clear();
	}
	
	public void showMarkerInfo(Marker marker) {
		if(infoView != null){
			LatLng position = marker.getPosition();
			// Relies on the marker having been added through addMarker; a marker with no entry
			// gives null here.
			ExpressServicesInfo info = (ExpressServicesInfo) markerInfos.get(position.toString());	
			//名称
			titleView.setText(info.getservPosName());
			//地址
			if(info.getservPosAddr()!=null){
				// infoView is reused for every click, so visibility is set in both branches;
				// otherwise a hidden row from the previous point would stay hidden.
				addressView.setVisibility(View.VISIBLE);
				addressView.setText(info.getservPosAddr());
			}else{
				addressView.setVisibility(View.GONE);
			}
			//电话
	        if(info.getofficePhone()!=null){
	        	phoneView.setVisibility(View.VISIBLE);
	        	phoneView.setText(info.getofficePhone());
			}else{
				phoneView.setVisibility(View.GONE);
			}
			InfoWindow infoWin = new InfoWindow(infoView, position,
					-47);
			selectedKey = position.toString();
			map.showInfoWindow(infoWin);
		}
		// The map pans to the tapped marker even when there is no infoView to show.
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker
				.getPosition()));
	}



	@Override
	public boolean onMarkerClick(Marker marker) {
		showMarkerInfo(marker);
		// Returning true marks the click as handled here.
		return true;
	}
	
	@Override
	public void onMapClick(LatLng position) {
		// Tapping anywhere off a marker closes the open detail popup.
		map.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mappoi) {
		// Returning false leaves taps on the map's own points of interest unhandled here.
		return false;
	}

}
