package com.welvitor.dyt.server;

import static com.welvitor.dyt.server.DuyunServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the server's daily-routine interfaces (duyunWeb api/collect/...): per user, in
 * memory, one collected road per road type (A home, B company) and one trip schedule per trip type
 * (A to work, B home). A request without a known token gets the session timeout.
 */
final class RoutineApi {

	static void register(DuyunServer s) {
		Map<String, Map<String, JsonObject>> roads = new HashMap<>();
		Map<String, Map<String, JsonObject>> trips = new HashMap<>();
		int[] ids = { 0 };

		s.route("api/collect/coltroad/data.json", req -> {
			if (req.user == null) {
				return s.timeout();
			}
			JsonArray list = new JsonArray();
			JsonObject road = of(roads, req.user).get(text(req.json, "roadType"));
			if (road != null) {
				list.add(road);
			}
			Map<String, Object> answer = new HashMap<>();
			answer.put("json", s.answer("true", null));
			answer.put("RETDATA", list);
			return answer;
		});

		s.route("api/collect/coltroad.json", req -> {
			if (req.user == null) {
				return s.timeout();
			}
			Map<String, JsonObject> mine = of(roads, req.user);
			if ("del".equals(text(req.json, "action"))) {
				mine.values().removeIf(r -> text(r, "coltRoadId").equals(text(req.json, "coltRoadId")));
				return s.answer("true", null);
			}
			JsonObject road = new JsonObject();
			road.addProperty("coltRoadId", "r" + ++ids[0]);
			road.addProperty("pubUserId", req.user);
			for (String k : new String[] { "roadType", "provinceName", "cityName" }) {
				road.addProperty(k, text(req.json, k));
			}
			for (String k : new String[] { "geoLat", "geoLon", "roadName", "districtName" }) {
				road.addProperty(k, text(req.json.getAsJsonObject("path"), k));
			}
			mine.put(text(road, "roadType"), road);
			Map<String, Object> answer = s.answer("true", null);
			answer.put("result", road);
			return answer;
		});

		s.route("api/collect/tripsche/data.json", req -> {
			if (req.user == null) {
				return s.timeout();
			}
			String type = text(req.json, "roadType");
			JsonObject trip = of(trips, req.user).get(type);
			if (trip == null) {
				return s.answer("false", null);
			}
			// the trip joins home and company: from home when it goes to work
			JsonArray joined = new JsonArray();
			for (String t : "A".equals(type) ? new String[] { "A", "B" } : new String[] { "B", "A" }) {
				if (of(roads, req.user).get(t) != null) {
					joined.add(of(roads, req.user).get(t));
				}
			}
			JsonObject result = trip.deepCopy();
			result.add("coltroads", joined);
			Map<String, Object> answer = s.answer("true", null);
			answer.put("result", result);
			return answer;
		});

		s.route("api/collect/tripsche.json", req -> {
			if (req.user == null) {
				return s.timeout();
			}
			Map<String, JsonObject> mine = of(trips, req.user);
			if ("del".equals(text(req.json, "action"))) {
				mine.values().removeIf(t -> text(t, "tripScheId").equals(text(req.json, "tripScheId")));
				return s.answer("true", null);
			}
			// add and update alike: one schedule per trip type, which keeps its id
			String type = text(req.json, "tripType");
			JsonObject trip = new JsonObject();
			trip.addProperty("tripScheId", mine.containsKey(type) ? text(mine.get(type), "tripScheId") : "t" + ++ids[0]);
			for (String k : new String[] { "tripType", "startTime", "tripSche" }) {
				trip.addProperty(k, text(req.json, k));
			}
			mine.put(type, trip);
			Map<String, Object> answer = s.answer("true", null);
			answer.put("result", trip);
			return answer;
		});
	}

	private static Map<String, JsonObject> of(Map<String, Map<String, JsonObject>> byUser, String user) {
		return byUser.computeIfAbsent(user, u -> new HashMap<>());
	}
}
