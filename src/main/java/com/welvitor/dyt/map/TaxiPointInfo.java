/*
 * Holds one point's position and detail text; a null detail tells TaxiMapOverlay the detail has
 * not been fetched yet.
 */
package com.welvitor.dyt.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 封装地图中的一个地点信息
 */
public class TaxiPointInfo {
	private LatLng position;
	private String detail;

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
