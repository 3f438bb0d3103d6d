/*
 * Feeds a ListView with bus line names, one row for each BusLineListInfo, and shows only the line
 * name in each row. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.util.http.resultobj.BusLineListInfo;

import java.util.ArrayList;

/**
 * 公交线路名称列表
 */
public class BusLineListAdapter extends BaseAdapter {
	private ArrayList<BusLineListInfo> items;
	private LayoutInflater inflater;
	private Context context;

	public BusLineListAdapter(Context context,
			ArrayList<BusLineListInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	/**
	 * items must not be null here, because the count is read straight from it.
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so callers must read rows from their own list
	 * by position.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup viewgroup) {

		ViewHolder holder;
		// A new row is inflated only when the list has none to recycle; a recycled row brings its
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.busquery_line_list_item,
					null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.busquery_line_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BusLineListInfo lineInfo = items.get(position);
		// Only the name is set; each bind overwrites it, so recycled rows show the right line.
		holder.nameText.setText(lineInfo.getBusLineName());

		return convertView;
	}

	/**
	 * Only nameText is filled by this adapter.
	 */
	public final class ViewHolder {
		public TextView nameText;
		public TextView secondText;
		public TextView thirdText;
	}
}
