/*
 * Works out buses from the timetable and the Asia/Shanghai clock: departures() gives each bus's
 * start minute, offsets() the minutes from the first stop to each rank in a direction, and
 * coming() adds the two to find buses still due at a rank. nearby takes the station nearest in raw
 * degrees and, for each line through it, the next bus both ways; line counts buses between ranks;
 * next gives timetable times or coming() waits.
 */
package com.welvitor.dyt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's bus interfaces (nearby lines, a line's stations, next buses) and the
 * user's collected stations. Answers come from the timetable in duyun-data.json ("lines": first and
 * last departure, headway, stations as [name, lat, lon, minutes from the previous one]) and the
 * clock. Flag 0 runs the listed order, flag 1 the reverse; a stop's code is (flag + 1) * 100 + rank.
 */
class BusApi {

	static void register(DuyunServer s) {
		JsonArray lines = s.data().getAsJsonArray("lines");
		s.route("api/bus/nearby.json", req -> nearby(lines, req.json));
		s.route("api/bus/line.json", req -> line(lines, req.json));
		s.route("api/bus/next.json", req -> next(lines, req.json));
		s.route("api/collect/station/data.json", req -> collected(s, req));
	}

	private static Object nearby(JsonArray lines, JsonObject q) {
		double lat = q.get("lat").getAsDouble(), lon = q.get("lon").getAsDouble(), best = Double.MAX_VALUE;
		String name = null;
		for (JsonElement l : lines) {
			for (JsonElement e : l.getAsJsonObject().getAsJsonArray("stations")) {
				JsonArray st = e.getAsJsonArray();
				double d = Math.hypot(st.get(1).getAsDouble() - lat, st.get(2).getAsDouble() - lon);
				if (d < best) {
					best = d;
					name = st.get(0).getAsString();
				}
			}
		}
		List<Object> found = new ArrayList<Object>();
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			JsonArray st = l.getAsJsonArray("stations");
			for (int i = 0; i < st.size(); i++) {
				if (st.get(i).getAsJsonArray().get(0).getAsString().equals(name)) {
					Map<String, Object> route = new LinkedHashMap<String, Object>();
					route.put("name", l.get("id").getAsString());
					route.put("code", l.get("code").getAsString());
					route.put("remark", station(st, 0, 0) + "—" + station(st, 1, 0));
					route.put("firstStop", stop(l, 0, i));
					route.put("lastStop", stop(l, 1, st.size() - 1 - i));
					found.add(route);
				}
			}
		}
		return map("buslines", found);
	}

	private static Map<String, Object> stop(JsonObject l, int flag, int r) {
		JsonArray st = l.getAsJsonArray("stations");
		List<int[]> buses = coming(l, flag, r);
		Map<String, Object> stop = new LinkedHashMap<String, Object>();
		stop.put("name", station(st, flag, r));
		stop.put("alias", "开往" + station(st, flag, st.size() - 1));
		stop.put("sequence", r + 1);
		stop.put("code", String.valueOf((flag + 1) * 100 + r + 1));
		stop.put("startIndex", buses.isEmpty() ? -1 : buses.get(0)[0]);
		stop.put("endIndex", buses.isEmpty() ? -1 : buses.get(0)[1]);
		return stop;
	}

	private static Object line(JsonArray lines, JsonObject q) {
		JsonObject l = find(lines, DuyunServer.text(q, "lineId"));
		if (l == null) {
			return map("busLine", null);
		}
		int flag = q.get("stationCode").getAsInt() / 100 - 1, now = now();
		int[] t = offsets(l, flag);
		List<Object> stations = new ArrayList<Object>();
		for (int r = 0; r < t.length; r++) {
			int count = 0;
			for (int d : departures(l)) {
				count += r > 0 && d + t[r - 1] <= now && now < d + t[r] ? 1 : 0;
			}
			Map<String, Object> s = map("name", station(l.getAsJsonArray("stations"), flag, r));
			s.put("strank", r + 1);
			s.put("flag", flag);
			s.put("busCount", count);
			stations.add(s);
		}
		return map("busLine", stations);
	}

	private static Object next(JsonArray lines, JsonObject q) {
		JsonObject l = find(lines, DuyunServer.text(q, "lineId"));
		int flag = q.get("flag").getAsInt(), r = q.get("strank").getAsInt() - 1;
		List<Object> duras = new ArrayList<Object>();
		if (q.get("mode").getAsInt() == 0) {
			for (int d : departures(l)) {
				if (d >= now() && duras.size() < 2) {
					duras.add(map("planTime" + (duras.size() + 1), String.format("%02d:%02d", d / 60, d % 60)));
				}
			}
		} else {
			for (int[] bus : coming(l, flag, r)) {
				if (duras.size() < 2) {
					Map<String, Object> dura = map("stations", bus[1]);
					dura.put("minutes", bus[0]);
					duras.add(dura);
				}
			}
		}
		Map<String, Object> answer = map("success", true);
		answer.put("duras", duras);
		return answer;
	}

	private static Object collected(DuyunServer s, DuyunServer.Request req) {
		if (req.user == null) {
			return s.timeout();
		}
		List<Object> found = new ArrayList<Object>();
		JsonArray all = s.data().getAsJsonObject("collectedStations").getAsJsonArray(req.user);
		for (JsonElement e : all == null ? new JsonArray() : all) {
			if (e.getAsJsonObject().get("lineId").getAsString().equals(DuyunServer.text(req.json, "lineId"))) {
				found.add(e);
			}
		}
		Map<String, Object> answer = map("jsonVo", map("success", "true"));
		answer.put("busLines", found);
		return answer;
	}

	/** The buses still to reach rank r, soonest first: {minutes away, stops away}; none before the first bus. */
	private static List<int[]> coming(JsonObject l, int flag, int r) {
		int[] t = offsets(l, flag);
		int now = now();
		List<int[]> buses = new ArrayList<int[]>();
		for (int d : departures(l)) {
			if (d + t[r] >= now && now >= departures(l).get(0)) {
				int stops = 0;
				for (int j = 0; j <= r; j++) {
					stops += d + t[j] > now ? 1 : 0;
				}
				buses.add(new int[] { d + t[r] - now, stops });
			}
		}
		return buses;
	}

	/** Minutes from the first stop to each rank. */
	private static int[] offsets(JsonObject l, int flag) {
		JsonArray st = l.getAsJsonArray("stations");
		int[] t = new int[st.size()];
		// Gaps 3 and 4 at the second and third listed stations give t=[0,3,7] for flag 0; flag 1
		// reads them from the end, giving [0,4,7].
		for (int r = 1; r < t.length; r++) {
			t[r] = t[r - 1] + st.get(flag == 0 ? r : t.length - r).getAsJsonArray().get(3).getAsInt();
		}
		return t;
	}

	/** Departure minutes of the day, first to last bus. */
	private static List<Integer> departures(JsonObject l) {
		List<Integer> d = new ArrayList<Integer>();
		int last = LocalTime.parse(l.get("last").getAsString()).toSecondOfDay() / 60;
		for (int m = LocalTime.parse(l.get("first").getAsString()).toSecondOfDay() / 60; m <= last; m += l.get(
				"headway").getAsInt()) {
			d.add(m);
		}
		return d;
	}

	private static int now() {
		return LocalTime.now(ZoneId.of("Asia/Shanghai")).toSecondOfDay() / 60;
	}

	private static String station(JsonArray st, int flag, int r) {
		return st.get(flag == 0 ? r : st.size() - 1 - r).getAsJsonArray().get(0).getAsString();
	}

	private static JsonObject find(JsonArray lines, String id) {
		for (JsonElement e : lines) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static Map<String, Object> map(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}
}
