/*
 * Lists nearby stations from a list of BusStationNearbyLBSInfo. Each row shows the title, the
 * distance in metres and a description of lines. A null list counts as empty. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.ArrayList;

/**
 * 
 * 离自己最近的站点列表
 * 
 *
 */
public class NearbyStationAdapter extends BaseAdapter {

	private ArrayList<BusStationNearbyLBSInfo> items;
	private LayoutInflater inflater;

	public NearbyStationAdapter(Context context,
			ArrayList<BusStationNearbyLBSInfo> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}



	public int getCount() {
		// A null list reports zero rows, so the list view never calls getView for it.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this returns the real element, so click handlers can read the station
		// from the adapter.
		return items != null ? items.get(position) : null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(final int position, View convertView,
			ViewGroup viewgroup) {

		ViewHolder holder;
		// Only a brand-new row needs inflating and its three text views looked up.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.busquery_nearby_station_list_item, null);

			holder.nameText = (TextView) convertView.findViewById(R.id.station_name);
			holder.distanceText = (TextView) convertView.findViewById(R.id.station_distance);
			holder.lineText = (TextView) convertView.findViewById(R.id.station_nearby_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BusStationNearbyLBSInfo stationInfo = items.get(position);
		holder.nameText.setText(stationInfo.getTitle());
		// The distance is shown with an "m" suffix; a distance of 120 shows as "120m".
		holder.distanceText.setText(stationInfo.getDistance()+"m");
		holder.lineText.setText(stationInfo.getDescription());
		
		return convertView;
	}

	/**
	 * Holds the three text views of a nearby-station row.
	 */
	public final class ViewHolder {
		public TextView nameText;
		public TextView distanceText;
		public TextView lineText;
	}

}
