// Stand-in for the Baidu SDK's MapView: a plain light-green view whose taps go to its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private float lastX = -1, lastY = -1;

	public MapView(Context context) { this(context, null); }

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFCFE8C8);
	}

	public BaiduMap getMap() { return map; }
	/**
	 * Empty here; the SDK's map follows these lifecycle calls.
	 */
	public void onResume() {}
	public void onPause() {}
	public void onDestroy() {}

	/**
	 * Only taps are handled; the SDK's MapView pans and zooms on gestures.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.tap(lastX, lastY);
		}
		return true;
	}

	/** Taps the last touch point, or the centre before any touch. */
	@Override
	public boolean performClick() {
		super.performClick();
		map.tap(lastX < 0 ? getWidth() / 2f : lastX, lastX < 0 ? getHeight() / 2f : lastY);
		return true;
	}
}
