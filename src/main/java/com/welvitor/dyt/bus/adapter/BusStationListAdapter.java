/*
 * Shows one station name per row for a list of BusStationListInfo. Rows are recycled through a
 * ViewHolder stored in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.BusStationListInfo;

import java.util.ArrayList;

public class BusStationListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<BusStationListInfo> items = null;

	public BusStationListAdapter(Context context,
			ArrayList<BusStationListInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		// The list is read directly, so it must be set before the adapter is attached.
		return items.size();
	}

	public Object getItem(int position) {
		// No item object or id is exposed; callers index their own list by position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already holds its ViewHolder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.busquery_station_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.busquery_station_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The station for this row is looked up by position on each bind.
		String stationName = items.get(position).getStationName();
		// A null name empties the row, so a recycled row shows no earlier station's name.
		if (stationName != null) {
			holder.nameText.setText(stationName);
		} else {
			holder.nameText.setText(null);
		}

		return convertView;
	}

	/**
	 * Holds the one text view each row needs.
	 */
	public final class ViewHolder {
		public TextView nameText;
	}

}
