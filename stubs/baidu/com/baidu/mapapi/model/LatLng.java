// Stand-in for the Baidu SDK's LatLng: an immutable point; toString() is stable (the app keys maps by it).
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude, longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "latitude: " + latitude + ", longitude: " + longitude;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
