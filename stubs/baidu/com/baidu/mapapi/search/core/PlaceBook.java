// The Baidu SDK stand-in's data (no SDK class): places of 都匀市 and one of 贵阳市 for PoiSearch, GeoCoder and
// LocationClient, with distance and main-looper helpers.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PlaceBook {
	/** Rows of name, city, district, address, latitude, longitude. */
	public static final List<String[]> PLACES = new ArrayList<>();

	static {
		for (String s : ("都匀火车站|都匀市|小围寨街道|火车站路1号|26.2432|107.5183;都匀东站|都匀市|经济开发区|东站大道8号|26.2794|107.5652;"
				+ "黔南州人民医院|都匀市|广惠街道|文明路42号|26.2631|107.5166;都匀市政府|都匀市|广惠街道|民族路28号|26.2605|107.5221;"
				+ "文峰园|都匀市|文峰街道|剑江南路68号|26.2568|107.5262;剑江|都匀市|广惠街道|剑江中路|26.2663|107.5249;"
				+ "百子桥|都匀市|广惠街道|剑江中路百子桥|26.2689|107.5236;都匀一中|都匀市|广惠街道|民族路86号|26.2712|107.5143;"
				+ "黔南民族师范学院|都匀市|经济开发区|龙山大道6号|26.2283|107.5341;大十字|都匀市|广惠街道|中华路大十字|26.2648|107.5198;"
				+ "都匀汽车客运站|都匀市|小围寨街道|剑江南路2号|26.2496|107.5232;西山公园|都匀市|沙包堡街道|西山路15号|26.2671|107.5085;"
				+ "东山公园|都匀市|文峰街道|东山路1号|26.2637|107.5342;黔南州政府|都匀市|广惠街道|斗篷山路1号|26.2734|107.5276;"
				+ "都匀万达广场|都匀市|绿茵湖街道|剑江北路99号|26.2851|107.5309;贵阳火车站|贵阳市|南明区|遵义路1号|26.5631|106.7080")
				.split(";")) {
			PLACES.add(s.split("\\|"));
		}
	}

	public static LatLng location(String[] place) {
		return new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
	}

	public static PoiInfo poi(String[] place) {
		PoiInfo p = new PoiInfo();
		p.name = place[0];
		p.city = place[1];
		p.address = place[3];
		p.location = location(place);
		return p;
	}

	public static String[] nearest(LatLng at) {
		String[] best = PLACES.get(0);
		for (String[] p : PLACES) {
			if (metres(at, location(p)) < metres(at, location(best))) {
				best = p;
			}
		}
		return best;
	}

	/** Haversine distance in metres. */
	public static double metres(LatLng a, LatLng b) {
		double h = Math.pow(Math.sin(Math.toRadians(b.latitude - a.latitude) / 2), 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
