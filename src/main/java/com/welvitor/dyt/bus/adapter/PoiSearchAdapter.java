/*
 * Shows Baidu map PoiInfo search results, one name and address per row. setPoiList swaps the whole
 * list and redraws. A null list counts as empty.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.welvitor.dyt.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

	private Context context;

	private List<PoiInfo> poiList;

	public PoiSearchAdapter(Context context, List<PoiInfo> poiList) {
		super();
		this.context = context;
		this.poiList = poiList;
	}

	/**
	 * Replaces the list rather than copying into it, and notifyDataSetChanged makes the list view
	 * re-read the count and rows.
	 */
	public void setPoiList(List<PoiInfo> poiList) {
		this.poiList = poiList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return (null == poiList ? 0 : poiList.size());
	}

	@Override
	public Object getItem(int position) {
		return (null == poiList ? null : poiList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			// Inflates with the stored context each time a new row is needed.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_input_list_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.transfer_input_listText1);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.transfer_input_listText2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PoiInfo poiInfo = (PoiInfo) this.getItem(position);
		// Guards against the null that getItem returns when no list is set.
		if (null != poiInfo) {
			holder.nameText.setText(poiInfo.name);
			holder.addressText.setText(poiInfo.address);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView nameText;
		TextView addressText;
	}
}
