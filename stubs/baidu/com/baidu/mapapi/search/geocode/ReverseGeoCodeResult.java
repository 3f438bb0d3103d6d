// Stand-in for the Baidu SDK's ReverseGeoCodeResult: the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String province, city, district, street;
	}

	AddressComponent detail;
	String address;
	LatLng location;

	public AddressComponent getAddressDetail() { return detail; }
	public String getAddress() { return address; }
	public LatLng getLocation() { return location; }
}
