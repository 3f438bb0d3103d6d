/*
 * One row of the user's routine. It is filled by Gson from server answers and sent between screens
 * as a Parcelable. Home and company roads use the constructor's nine fields. Commute rows use
 * CTYPE, TITLE, startTime, tripSche and tripScheId, which only the setters and the parcel creator
 * assign. writeToParcel and CREATOR must list the same fourteen fields in the same order.
 */
package com.welvitor.dyt.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected road (home A, company B) or a commute row (CTYPE C) of the daily routine.
 */
public class HomeCompanyObj implements Parcelable {
	private String cityName, coltRoadId, districtName, geoLat, geoLon, provinceName, pubUserId, roadName, roadType;
	/**
	 * None of these five is a constructor parameter, so an object built by the constructor has
	 * them null until a setter or the parcel creator fills them.
	 */
	private String CTYPE, TITLE, startTime, tripSche, tripScheId;

	public HomeCompanyObj(String cityName, String coltRoadId, String districtName, String geoLat, String geoLon,
			String provinceName, String pubUserId, String roadName, String roadType) {
		this.cityName = cityName;
		this.coltRoadId = coltRoadId;
		this.districtName = districtName;
		this.geoLat = geoLat;
		this.geoLon = geoLon;
		this.provinceName = provinceName;
		this.pubUserId = pubUserId;
		this.roadName = roadName;
		this.roadType = roadType;
	}

	public String getcityName() { return cityName; }
	public void setcityName(String cityName) { this.cityName = cityName; }
	public String getcoltRoadId() { return coltRoadId; }
	public void setcoltRoadId(String coltRoadId) { this.coltRoadId = coltRoadId; }
	public String getdistrictName() { return districtName; }
	public void setdistrictName(String districtName) { this.districtName = districtName; }
	public String getgeoLat() { return geoLat; }
	public void setgeoLat(String geoLat) { this.geoLat = geoLat; }
	public String getgeoLon() { return geoLon; }
	public void setgeoLon(String geoLon) { this.geoLon = geoLon; }
	public String getprovinceName() { return provinceName; }
	public void setprovinceName(String provinceName) { this.provinceName = provinceName; }
	public String getpubUserId() { return pubUserId; }
	public void setpubUserId(String pubUserId) { this.pubUserId = pubUserId; }
	public String getroadName() { return roadName; }
	public void setroadName(String roadName) { this.roadName = roadName; }
	public String getroadType() { return roadType; }
	public void setroadType(String roadType) { this.roadType = roadType; }
	public String getCTYPE() { return CTYPE; }
	public void setCTYPE(String CTYPE) { this.CTYPE = CTYPE; }
	public String getTITLE() { return TITLE; }
	public void setTITLE(String TITLE) { this.TITLE = TITLE; }
	public String getstartTime() { return startTime; }
	public void setstartTime(String startTime) { this.startTime = startTime; }
	public String gettripSche() { return tripSche; }
	public void settripSche(String tripSche) { this.tripSche = tripSche; }
	public String gettripScheId() { return tripScheId; }
	public void settripScheId(String tripScheId) { this.tripScheId = tripScheId; }

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// All fields travel as one string array. Nulls are kept at their positions, so index 9 is
		// always CTYPE and index 13 is always tripScheId.
		out.writeStringArray(new String[] { cityName, coltRoadId, districtName, geoLat, geoLon, provinceName,
				pubUserId, roadName, roadType, CTYPE, TITLE, startTime, tripSche, tripScheId });
	}

	public static final Parcelable.Creator<HomeCompanyObj> CREATOR = new Parcelable.Creator<HomeCompanyObj>() {
		@Override
		public HomeCompanyObj createFromParcel(Parcel in) {
			// Indices 0 to 8 follow the constructor's parameter order. Indices 9 to 13 are
			// assigned directly, because the constructor does not take them.
			String[] v = in.createStringArray();
			HomeCompanyObj obj = new HomeCompanyObj(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
			obj.CTYPE = v[9];
			obj.TITLE = v[10];
			obj.startTime = v[11];
			obj.tripSche = v[12];
			obj.tripScheId = v[13];
			return obj;
		}

		@Override
		public HomeCompanyObj[] newArray(int size) {
			// Gives the platform an empty array of the requested size for reading arrays of these
			// objects.
			return new HomeCompanyObj[size];
		}
	};
}
