// Stand-in for the Baidu SDK's TransitRouteLine: one bus plan (metres, seconds, a title, steps).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteLine {
	public static class TransitStep {
		String instructions;

		public String getInstructions() { return instructions; }
	}

	int distance, duration;
	String title;
	final List<TransitStep> steps = new ArrayList<>();

	public int getDistance() { return distance; }
	public int getDuration() { return duration; }
	public String getTitle() { return title; }
	public List<TransitStep> getAllStep() { return steps; }

	void step(String instructions) {
		TransitStep s = new TransitStep();
		s.instructions = instructions;
		steps.add(s);
	}
}
