// Stand-in for the Baidu SDK's BaiduMap: markers, centre, info window and click listeners of one MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);
		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	final List<Marker> markers = new ArrayList<>();
	LatLng center = new LatLng(26.266118, 107.525057);
	private InfoWindow window;
	private OnMapClickListener mapListener;
	private OnMarkerClickListener markerListener;

	BaiduMap(MapView view) { this.view = view; }
	public void setOnMapClickListener(OnMapClickListener listener) { mapListener = listener; }
	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerListener = listener; }
	/**
	 * Moves the centre at once, with no animation, unlike the SDK.
	 */
	public void animateMapStatus(MapStatusUpdate update) { center = update.target; }
	public MapStatus getMapStatus() { return new MapStatus(center); }
	public Projection getProjection() { return new Projection(this); }

	/**
	 * Takes only marker options and throws ClassCastException for any others, while the SDK also
	 * draws lines, polygons and text.
	 */
	public Overlay addOverlay(OverlayOptions options) {
		Marker m = new Marker(this, ((MarkerOptions) options).position);
		markers.add(m);
		return m;
	}

	public void clear() {
		markers.clear();
		hideInfoWindow();
	}

	/** The window's view goes in the middle of the MapView (the map centres on the marker it belongs to). */
	public void showInfoWindow(InfoWindow w) {
		hideInfoWindow();
		window = w;
		if (w.view.getParent() != null) {
			((ViewGroup) w.view.getParent()).removeView(w.view);
		}
		if (w.listener != null) {
			w.view.setOnClickListener(v -> w.listener.onInfoWindowClick());
		}
		w.view.setClickable(true);
		view.addView(w.view, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
	}

	public void hideInfoWindow() {
		if (window != null) {
			view.removeView(window.view);
			window = null;
		}
	}

	/** The newest marker within 30 px of the tap gets it, else the map gets the tapped point. */
	void tap(float x, float y) {
		Projection pr = getProjection();
		for (int i = markers.size() - 1; i >= 0 && markerListener != null; i--) {
			Point p = pr.toScreenLocation(markers.get(i).position);
			if (Math.hypot(p.x - x, p.y - y) <= 30) {
				markerListener.onMarkerClick(markers.get(i));
				return;
			}
		}
		if (mapListener != null) {
			mapListener.onMapClick(pr.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
		}
	}
}
