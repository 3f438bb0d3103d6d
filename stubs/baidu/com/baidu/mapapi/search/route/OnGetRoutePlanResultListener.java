// Stand-in for the Baidu SDK's OnGetRoutePlanResultListener: receives bus route answers.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetTransitRouteResult(TransitRouteResult result);
}
