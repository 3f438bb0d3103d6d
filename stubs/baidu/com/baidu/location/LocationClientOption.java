// Stand-in for the Baidu SDK's LocationClientOption: only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	/**
	 * These setters ignore their arguments, unlike the SDK.
	 */
	public void setOpenGps(boolean openGps) {}
	public void setCoorType(String coorType) {}
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
	public void setAddrType(String addrType) {}
}
