/*
 * Singleton that snapshots the last location passed to setCurrentLatLng at the moment a popup is
 * built, so a later location update does not change a popup that already exists. The first row
 * reports that snapshot as "pt"; the second row always reports null.
 */
package com.welvitor.dyt.util.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the address popup: "my location" (with the current LatLng as "pt") and "pick on the
 * map". A tap hands {"title", "pt"} to the callback.
 */
public class AddressPopupHelper {

	private static AddressPopupHelper instance = new AddressPopupHelper();

	private LatLng currentLatLng;

	public static AddressPopupHelper getInstance() {
		return instance;
	}

	public void setCurrentLatLng(LatLng latLng) {
		currentLatLng = latLng;
	}

	public PopupWindow createPopup(Activity activity, final ResultCallback callback) {
		final String[] titles = { activity.getString(R.string.hint_info1), activity.getString(R.string.travel_map) };
		// Copied into a final local so the click listener sees the location from build time; it is
		// null if no location was set before the popup was built.
		final LatLng pt = currentLatLng;
		ListView listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("title", titles[position]);
				// Position 0 is the my-location row, e.g. tapping the map row gives {"title": the
				// travel_map text, "pt": null}.
				data.put("pt", position == 0 ? pt : null);
				callback.onSuccess(data);
			}
		});
		PopupWindow popup = new PopupWindow(listView);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		return popup;
	}
}
