/*
 * Lists the live line's stations, each as its strank, a dot and the name, e.g. "3. name", with its
 * collect mark. Only where getNextStation is set does the row show the two next-bus notices, one
 * per line. setData keeps the caller's list object rather than copying it, so later changes to
 * that list appear after notifyDataSetChanged.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusStationsInfo;

import java.util.ArrayList;

/**
 * The stations of the live line: name, collect mark, and the next-bus notices of the station
 * that has them.
 */
public class LiveStationAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 before the first setData.
	 */
	private ArrayList<RealTimeBusStationsInfo> items = new ArrayList<RealTimeBusStationsInfo>();
	private LayoutInflater inflater;

	public LiveStationAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<RealTimeBusStationsInfo> list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every field below is set on each bind, visibility included,
		// to clear the previous station's state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.busquery_livebus_station_item, null);
		}
		RealTimeBusStationsInfo station = items.get(position);
		((TextView) convertView.findViewById(R.id.busquery_livebus_station_name)).setText(station
				.getStrank() + ". " + station.getName());
		convertView.findViewById(R.id.busquery_livebus_station_collect).setVisibility(
				station.isCollect() ? View.VISIBLE : View.GONE);
		TextView notice = (TextView) convertView.findViewById(R.id.busquery_livebus_station_notice);
		notice.setVisibility(station.getNextStation() != null ? View.VISIBLE : View.GONE);
		notice.setText(station.getNextStation() + "\n" + station.getNnextStation());
		return convertView;
	}
}
