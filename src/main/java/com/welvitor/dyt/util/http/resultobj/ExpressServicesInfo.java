/*
 * Holds one express service point. The name, address and phone are set in the constructor, exposed
 * through getters and never changed.
 */
package com.welvitor.dyt.util.http.resultobj;

/**
 * Express service point shown by ExpressMarkerOverlay; address and phone may be null.
 */
public class ExpressServicesInfo {
	private String servPosName;
	private String servPosAddr;
	private String officePhone;

	/**
	 * Null address or phone values are stored as given, so display code has to allow for them.
	 */
	public ExpressServicesInfo(String servPosName, String servPosAddr, String officePhone) {
		this.servPosName = servPosName;
		this.servPosAddr = servPosAddr;
		this.officePhone = officePhone;
	}

	public String getservPosName() { return servPosName; }
	public String getservPosAddr() { return servPosAddr; }
	public String getofficePhone() { return officePhone; }
}
