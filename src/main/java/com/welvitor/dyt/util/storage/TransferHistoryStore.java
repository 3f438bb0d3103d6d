/*
 * Each save serializes the whole list and overwrites the single key, so load returns the last list
 * saved, never a merge of earlier ones.
 */
package com.welvitor.dyt.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvitor.dyt.bus.model.RouteSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the transfer history across runs as one JSON string in SharedPreferences.
 */
public class TransferHistoryStore {

	private static final String KEY = "history";

	private SharedPreferences prefs;

	private Gson gson = new Gson();

	public TransferHistoryStore(Context context) {
		prefs = context.getSharedPreferences("transfer_history", Context.MODE_PRIVATE);
	}

	/** Returns null when nothing was saved yet. */
	public ArrayList<RouteSegment> load() {
		// The TypeToken carries the element type, so Gson rebuilds RouteSegment objects rather
		// than generic maps.
		return gson.fromJson(prefs.getString(KEY, null), new TypeToken<ArrayList<RouteSegment>>() {
		}.getType());
	}

	public void save(List<RouteSegment> list) {
		// commit writes before returning, so a load right after sees the new list.
		prefs.edit().putString(KEY, gson.toJson(list)).commit();
	}

	/** SharedPreferences hold nothing open, so save still works afterwards. */
	public void close() {
	}
}
