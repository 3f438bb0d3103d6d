// Stand-in for the Baidu SDK's PoiSearch: PlaceBook places of the city whose name or address holds the keyword.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() { return new PoiSearch(); }
	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	/**
	 * Baidu's PoiSearch asks online service page by page; this returns all PlaceBook matches at
	 * once.
	 */
	public void searchInCity(PoiCitySearchOption option) {
		PoiResult r = new PoiResult();
		for (String[] p : PlaceBook.PLACES) {
			if (p[1].equals(option.city) && (p[0].contains(option.keyword) || p[3].contains(option.keyword))) {
				r.pois.add(PlaceBook.poi(p));
			}
		}
		if (r.pois.isEmpty()) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		PlaceBook.post(() -> {
			if (listener != null) {
				listener.onGetPoiResult(r);
			}
		});
	}
}
