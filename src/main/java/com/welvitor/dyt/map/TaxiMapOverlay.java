/*
 * Handles point picking and point details on a Baidu map. A tap on empty map places the click icon
 * there, replacing the previous one, with a popup whose tap goes to MapInfoWindowListener. Points
 * added with addPoint are kept in pointInfos under LatLng.toString(); tapping one shows its cached
 * detail in detailView, or calls MapEventListener.onPointDetailRequested while the detail is null,
 * and updateDetailText later stores and shows the answer. A click on the detail view labels the
 * point through onPointLabelled, found via selectedKey.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 处理地图中的点选、地点标记与明细显示
 */
public class TaxiMapOverlay implements BaiduMap.OnMapClickListener,
		BaiduMap.OnMarkerClickListener {

	private BitmapDescriptor clickIcon;
	private BitmapDescriptor pointIcon;
	private BitmapDescriptor popupIcon;
	private View popupView;
	private View detailView;
	BaiduMap map;
	/**
	 * The single click marker; showClickMarker removes it before adding a new one, and
	 * TaxiInfoWindowClickListener reads its position.
	 */
	Marker selectedMarker;
	private InfoWindow infoWindow;
	MapInfoWindowListener listener;
	MapEventListener callback;
	/**
	 * Keyed by LatLng.toString(); two points at identical coordinates share one entry and the one
	 * added last wins.
	 */
	Map<String, Object> pointInfos = new HashMap<String, Object>();
	/**
	 * Set each time a detail window is shown; TaxiPopupClickListener uses it to find the point the
	 * detail view belongs to.
	 */
	String selectedKey;

	/**
	 * 创建地图对象
	 * 
	 * @param clickIconId
	 *            定义地图单击时显示的图标
	 * @param pointIconId
	 *            定义地图中有关地点显示的图标
	 * @param map
	 *            地图对象的句柄
	 * @param popupView
	 *            显示气泡的View对象（如果创建成功，不可以修改）
	 * @param detailView
	 *            显示地点明细的View对象
	 * @param callback
	 *            地点被标签或请求明细后调用的回调方法
	 * @param listener
	 *            气泡被点击时的回调方法
	 */
	public TaxiMapOverlay(int clickIconId, int pointIconId, BaiduMap map,
			View popupView, View detailView, MapEventListener callback,
			MapInfoWindowListener listener) {
		clickIcon = BitmapDescriptorFactory.fromResource(clickIconId);
		pointIcon = BitmapDescriptorFactory.fromResource(pointIconId);
		this.map = map;
		this.map.setOnMapClickListener(this);
		this.map.setOnMarkerClickListener(this);
		this.popupView = popupView;
		this.detailView = detailView;
		this.callback = callback;
		// The popup is turned into a bitmap once here, so changes made to popupView afterwards do
		// not show in the popup.
		popupIcon = BitmapDescriptorFactory.fromView(popupView);
		this.listener = listener;
		bindDetailClick();
	}

	/*
	 * 绑定明细视图的点击事件
	 */
	private void bindDetailClick() {
		// The click handler is bound only when detailView holds the detail text field, the same
		// check the show methods make.
		TextView textview = (TextView) detailView
				.findViewById(R.id.taxi_popup_detail_textview);
		if (textview != null) {
			detailView.setOnClickListener(new TaxiPopupClickListener(this));
		}
	}

	/**
	 * 清除图标
	 */
	public void recycleIcons() {
		if (clickIcon != null) {
			clickIcon.recycle();
			clickIcon = null;
		}
		if (pointIcon != null) {
			pointIcon.recycle();
			pointIcon = null;
		}
		if (popupIcon != null) {
			popupIcon.recycle();
			popupIcon = null;
		}
		// Recycled descriptors are set to null so that showClickMarker stops building new popup
		// windows.
		pointInfos.clear();
	}

	/**
	 * 向地图添加Marker点
	 * 
	 * @param pointInfo
	 *            封装地点信息的数据类
	 */
	public void addPoint(TaxiPointInfo pointInfo) {
		LatLng position = pointInfo.getPosition();
		// Stored under the same key that updateDetailText and showPointDetail build from a
		// position.
		pointInfos.put(position.toString(), pointInfo);
		MarkerOptions opt = new MarkerOptions().icon(pointIcon)
				.draggable(false).visible(true).position(position);
		map.addOverlay(opt);
	}

	public void clearPoints() {
		map.clear();
		pointInfos.clear();
	}

	/**
	 * 在地图中标出用户选中的位置
	 * 
	 * @param position
	 *            用户选中的位置的经纬度
	 */
	public void showClickMarker(LatLng position) {
		// Removing the old marker keeps at most one click marker on the map.
		if (selectedMarker != null) {
			selectedMarker.remove();			
		}
		MarkerOptions opt = new MarkerOptions().icon(clickIcon)
				.draggable(false).visible(true).position(position);
		selectedMarker = (Marker) map.addOverlay(opt);
		if (null != popupIcon) {
			// This bitmap window carries a click listener, which is how a popup tap reaches
			// TaxiInfoWindowClickListener.
			infoWindow = new InfoWindow(popupIcon, position, -47,
					new TaxiInfoWindowClickListener(this));
		}
		if (null != infoWindow) {
			map.showInfoWindow(infoWindow);
		}
	}

	/**
	 * 更新地点明细的内容并显示
	 * 
	 * @param position
	 *            地点的经纬度
	 * @param detail
	 *            地点明细
	 */
	public void updateDetailText(LatLng position, String detail) {
		// Each early return drops the detail silently: no detail view, no text field in it, or a
		// position never added through addPoint.
		if (detailView == null) {
			return;
		}
		TextView textview = (TextView) detailView
				.findViewById(R.id.taxi_popup_detail_textview);
		if (textview == null) {
			return;
		}

		TaxiPointInfo pointInfo = (TaxiPointInfo) pointInfos
				.get(position.toString());
		if (pointInfo == null) {
			return;
		}
		// Caching the detail means the next tap on this marker shows it at once instead of asking
		// the callback again.
		pointInfo.setDetail(detail);
		textview.setText(detail);

		// A view-based window has no click listener of its own; clicks come through the listener
		// set on detailView in bindDetailClick.
		InfoWindow infoWin = new InfoWindow(detailView, position, -47);
		selectedKey = position.toString();
		map.showInfoWindow(infoWin);
	}

	/**
	 * 显示地点明细的视图，明细尚未获取时请求明细
	 * 
	 * @param marker
	 *            被点击的Marker
	 */
	public void showPointDetail(Marker marker) {
		TextView textview = null;
		if (detailView != null) {
			textview = (TextView) detailView
					.findViewById(R.id.taxi_popup_detail_textview);
		}
		if (textview != null) {
			LatLng position = marker.getPosition();
			TaxiPointInfo pointInfo = (TaxiPointInfo) pointInfos
					.get(position.toString());
			if (pointInfo != null) {
				// Example: the first tap on a point with no detail calls onPointDetailRequested
				// and returns before panning; once updateDetailText has cached the text, the next
				// tap shows it and pans.
				if (pointInfo.getDetail() == null) {
					callback.onPointDetailRequested(position);
					return;
				}
				textview.setText(pointInfo.getDetail());
				InfoWindow infoWin = new InfoWindow(detailView, position, -47);
				selectedKey = position.toString();
				map.showInfoWindow(infoWin);
			}
		}
		// Reached also when the marker has no entry in pointInfos, so such markers still pan into
		// view.
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker
				.getPosition()));

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		showPointDetail(marker);
		// Returning true marks the marker click as handled here.
		return true;
	}

	@Override
	public boolean onMapPoiClick(MapPoi mappoi) {
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		// Every tap on empty map moves the click marker and its popup to the tapped point.
		showClickMarker(point);
	}

}
