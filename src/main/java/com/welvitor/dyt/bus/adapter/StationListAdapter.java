/*
 * Lists stations by name for a list of LineStation. Tapping a row's holder view removes that row
 * through RemoveItemClickListener, which reads items and removeListener directly. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.model.LineStation;
import com.welvitor.dyt.bus.view.RemoveCallback;

import java.util.ArrayList;

public class StationListAdapter extends BaseAdapter {
	/**
	 * Package-visible so RemoveItemClickListener can remove from it.
	 */
	ArrayList<LineStation> items;
	private LayoutInflater inflater;
	RemoveCallback removeListener;
	private float scaleX;
	private float scaleY;

	public StationListAdapter(Context context,ArrayList<LineStation> items,RemoveCallback removeListener) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.removeListener = removeListener;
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
		// The row position itself is used as the id, so ids shift after a removal.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.activity_history_list_item, null);
		
			
			holder = new ViewHolder();

			holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.holder = (ViewGroup) convertView.findViewById(R.id.holder);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		String stationName = items.get(position).getStationName();
		holder.nameText.setText(stationName);
		
		// A new listener carries this bind's position. After a removal notifyDataSetChanged
		// rebinds the rows, so each row gets its shifted position.
		holder.holder.setOnClickListener(new RemoveItemClickListener(this,position));

		return convertView;
	}

	private class ViewHolder {
		TextView alphaText;
		TextView nameText;
		ViewGroup holder;
	}
}
