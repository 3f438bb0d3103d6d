// Stand-in for the Baidu SDK's GeoCoder: names a point after the nearest PlaceBook place within 20 km.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() { return new GeoCoder(); }
	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	/**
	 * Unlike Baidu's GeoCoder, which asks its online service, this answers from PlaceBook with the
	 * province fixed as 贵州省.
	 */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		ReverseGeoCodeResult r = new ReverseGeoCodeResult();
		r.location = option.location;
		String[] p = PlaceBook.nearest(option.location);
		if (PlaceBook.metres(option.location, PlaceBook.location(p)) > 20000) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			r.detail = new ReverseGeoCodeResult.AddressComponent();
			r.detail.province = "贵州省";
			r.detail.city = p[1];
			r.detail.district = p[2];
			r.detail.street = p[3];
			r.address = "贵州省" + p[1] + p[2] + p[3];
		}
		PlaceBook.post(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(r);
			}
		});
	}
}
