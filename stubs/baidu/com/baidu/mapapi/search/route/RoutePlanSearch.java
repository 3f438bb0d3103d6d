// Stand-in for the Baidu SDK's RoutePlanSearch: two made-up bus plans from the straight-line distance d (walk 1.2 m/s,
// bus 6 m/s, 5 min wait a bus); none when an end is missing or d < 100 m.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }
	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	public void transitSearch(TransitRoutePlanOption option) {
		TransitRouteResult r = new TransitRouteResult();
		PlanNode a = option.from, b = option.to;
		double d = a == null || b == null || a.location == null || b.location == null ? 0
				: PlaceBook.metres(a.location, b.location);
		if (d < 100) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			r.lines.add(plan(d, "1路"));
			r.lines.add(plan(d, "2路", "6路"));
		}
		PlaceBook.post(() -> {
			if (listener != null) {
				listener.onGetTransitRouteResult(r);
			}
		});
	}

	/**
	 * Baidu's RoutePlanSearch takes plans from online route data; here they come from d: d=2000,
	 * one bus gives walk 500, leg 2400, 2900 m, 1116 s.
	 */
	private static TransitRouteLine plan(double d, String... buses) {
		TransitRouteLine l = new TransitRouteLine();
		int n = buses.length, first = (int) Math.min(300, d / 5), last = (int) Math.min(200, d / 8);
		int walk = first + last + 100 * (n - 1), leg = (int) (d * (1.1 + 0.1 * n) / n);
		l.title = String.join(" → ", buses);
		l.step("步行约" + first + "米到达公交站");
		for (int i = 0; i < n; i++) {
			if (i > 0) {
				l.step("步行约100米换乘");
			}
			l.step("乘坐" + buses[i] + "公交约" + Math.max(1, Math.round(leg / 500f)) + "站");
		}
		l.step("步行约" + last + "米到达终点");
		l.distance = walk + leg * n;
		l.duration = (int) (walk / 1.2 + leg * n / 6.0 + 300 * n);
		return l;
	}
}
