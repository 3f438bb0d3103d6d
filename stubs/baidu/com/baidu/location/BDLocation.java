// Stand-in for the Baidu SDK's BDLocation: one fix (latitude, longitude, city).
package com.baidu.location;

/**
 * Lacks the SDK's getLocType error code and address fields.
 */
public class BDLocation {
	private double latitude, longitude;
	private String city;

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getCity() { return city; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public void setCity(String city) { this.city = city; }
}
