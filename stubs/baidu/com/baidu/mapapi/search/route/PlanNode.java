// Stand-in for the Baidu SDK's PlanNode: a route end given by its location.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	LatLng location;

	public static PlanNode withLocation(LatLng location) {
		PlanNode n = new PlanNode();
		n.location = location;
		return n;
	}
}
