/*
 * Builds rows for a list of RouteInfo entries. Each row shows the route code and remark, plus up
 * to two arrival panels: the right one for the route's first stop and the left one for its last
 * stop. Each panel shows remaining stops and minutes for the approaching bus. Tapping a panel
 * opens the live-bus screen for that stop through a listener that holds the route and stop. Every
 * getView call inflates a new row, so no text or visibility carries over from another row.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.model.RouteInfo;
import com.welvitor.dyt.bus.model.StopInfo;
import com.welvitor.dyt.util.view.MarqueeText;

import java.util.ArrayList;

public class LineDetailAdapter extends BaseAdapter {
	private ArrayList<RouteInfo> items = null;
	private LayoutInflater inflater;
	/**
	 * Left package-visible so the click listeners can start the live-bus screen with it.
	 */
	Context context;

	public LineDetailAdapter(Context context, ArrayList<RouteInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The holder is not put in the tag; it only gathers the views for this one bind.
		LineDetailHolder holder = new LineDetailHolder();
		convertView = inflater.inflate(R.layout.busquery_line_detail_list_item,
				null);

		holder.lineNameText = (TextView) convertView
				.findViewById(R.id.busquery_line_detail_name);
		holder.stationNameText = (TextView) convertView
				.findViewById(R.id.busquery_line_detail_station_name);

		holder.rightArriveLayout = (LinearLayout) convertView
				.findViewById(R.id.busquery_line_detail_arrive_right_ll);
		holder.rightTimeText = (TextView) convertView
				.findViewById(R.id.busquery_line_detail_arrive_right_time);
		holder.rightStationText = (MarqueeText) convertView
				.findViewById(R.id.busquery_line_right_tv_stationname);

		holder.leftArriveLayout = (LinearLayout) convertView
				.findViewById(R.id.busquery_line_detail_arrive_left_ll);
		holder.leftTimeText = (TextView) convertView
				.findViewById(R.id.busquery_line_detail_arrive_left_time);
		holder.leftStationText = (MarqueeText) convertView
				.findViewById(R.id.busquery_line_left_tv_stationname);

		RouteInfo lineInfo = items.get(position);
		holder.lineNameText.setText(lineInfo.getCode());
		holder.stationNameText.setText(lineInfo.getRemark());

		// The right panel is made visible only when a first stop exists; otherwise it keeps the
		// layout's default visibility.
		if (lineInfo.getFirstStop() != null) {
			final StopInfo stationInfo = lineInfo.getFirstStop();
			holder.rightArriveLayout.setVisibility(View.VISIBLE);
			// -1 in both indices means no bus data for this stop.
			if (stationInfo.getStartIndex() == -1 && stationInfo.getEndIndex() == -1) {
				holder.rightTimeText.setText(context.getString(R.string.no_bus_data));
			} else {
				// With endIndex 3 and startIndex 5 the text becomes "剩余3站,约5分钟后到站". With endIndex
				// -1 and startIndex 5 it becomes "约5分钟后到站".
				if (stationInfo.getEndIndex()!= -1) {
					holder.rightTimeText.setText("剩余" + stationInfo.getEndIndex() + "站");
				}
				if (stationInfo.getStartIndex() != -1) {
					String txt = holder.rightTimeText.getText().toString();
					// Text that is empty or the literal "null" means no remaining-stops part was
					// written, so the minutes part starts without a comma.
					if (txt != null && !txt.equals("null") && !txt.equals("")) {
						holder.rightTimeText.setText(txt + ",约"
								+ stationInfo.getStartIndex() + "分钟后到站");
					} else {
						holder.rightTimeText.setText("约" + stationInfo.getStartIndex()
								+ "分钟后到站");
					}
				}
			}
			// The panel label joins the stop name and alias with a dash.
			holder.rightStationText.setText(stationInfo.getName() + "—" + stationInfo.getAlias());
			// The listener takes this adapter so it can reach its context.
			holder.rightArriveLayout
					.setOnClickListener(new LineDetailRightClickListener(this,lineInfo, stationInfo));
		}
		// The left panel follows the same rules for the route's last stop.
		if (lineInfo.getLastStop() != null) {
			final StopInfo stationInfo = lineInfo.getLastStop();
			holder.leftArriveLayout.setVisibility(View.VISIBLE);
			if (stationInfo.getStartIndex() == -1 && stationInfo.getEndIndex() == -1) {
				holder.leftTimeText.setText(context.getString(R.string.no_bus_data));
			} else {
				if (stationInfo.getEndIndex()!= -1) {
					holder.leftTimeText.setText("剩余" + stationInfo.getEndIndex()
							+ "站");
				}
				if (stationInfo.getStartIndex()!= -1) {
					String txt = holder.leftTimeText.getText().toString();
					if (txt != null && !txt.equals("null") && !txt.equals("")) {
						holder.leftTimeText.setText(txt + ",约"
								+ stationInfo.getStartIndex() + "分钟后到站");
					} else {
						holder.leftTimeText.setText("约" + stationInfo.getStartIndex()
								+ "分钟后到站");
					}
				}
			}
			holder.leftStationText.setText(stationInfo.getName() + "—" + stationInfo.getAlias());
			holder.leftArriveLayout
					.setOnClickListener(new LineDetailLeftClickListener(this,lineInfo, stationInfo));
		}

		return convertView;
	}

	/**
	 * Groups the views found in one freshly inflated row.
	 */
	public final class LineDetailHolder {
		public TextView lineNameText;
		public TextView stationNameText;
		public LinearLayout rightArriveLayout;
		public TextView rightTimeText;
		public MarqueeText rightStationText;
		public LinearLayout leftArriveLayout;
		public TextView leftTimeText;
		public MarqueeText leftStationText;
	}

}
