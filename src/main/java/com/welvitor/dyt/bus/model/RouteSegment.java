/*
 * Stores one transfer query and decides when two history entries are the same. equals compares the
 * three texts, allowing null, and compares the coordinates by exact latitude and longitude.
 * hashCode uses only the three texts, so equal segments always share a hash.
 */
package com.welvitor.dyt.bus.model;

import com.baidu.mapapi.model.LatLng;

import java.util.Objects;

/**
 * One transfer query of the history: id is the start text, name the end text, address the city.
 */
public class RouteSegment {

	private String start;
	private String end;
	private String city;
	private LatLng startLatLng;
	private LatLng endLatLng;

	public RouteSegment(String start, String end, String city, LatLng startLatLng, LatLng endLatLng) {
		this.start = start;
		this.end = end;
		this.city = city;
		this.startLatLng = startLatLng;
		this.endLatLng = endLatLng;
	}

	public String getId() {
		return start;
	}

	public String getName() {
		return end;
	}

	public String getAddress() {
		return city;
	}

	public LatLng getStart() {
		return startLatLng;
	}

	public LatLng getEnd() {
		return endLatLng;
	}

	private static boolean same(LatLng a, LatLng b) {
		// Two nulls count as equal, while a null and a point never do. Points must match exactly:
		// (30.1, 120.2) and (30.1, 120.20000001) differ.
		return a == null ? b == null : b != null && a.latitude == b.latitude && a.longitude == b.longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RouteSegment)) {
			return false;
		}
		RouteSegment r = (RouteSegment) o;
		return Objects.equals(start, r.start) && Objects.equals(end, r.end) && Objects.equals(city, r.city)
				&& same(startLatLng, r.startLatLng) && same(endLatLng, r.endLatLng);
	}

	@Override
	public int hashCode() {
		return Objects.hash(start, end, city);
	}
}
