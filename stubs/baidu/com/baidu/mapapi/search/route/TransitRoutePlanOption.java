// Stand-in for the Baidu SDK's TransitRoutePlanOption: start and end of a bus route search (the city is not needed).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	PlanNode from, to;

	public TransitRoutePlanOption from(PlanNode from) { this.from = from; return this; }
	public TransitRoutePlanOption to(PlanNode to) { this.to = to; return this; }
	public TransitRoutePlanOption city(String city) { return this; }
}
