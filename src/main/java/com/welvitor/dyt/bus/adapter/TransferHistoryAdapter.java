/*
 * Shows the transfer history, one row per RouteSegment: its start text, an arrow and its end text,
 * e.g. "A → B". A row's remove button calls the fragment's removeHistoryItem with that row's item.
 * The list only changes on screen when a new one arrives through setHistoryList.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.TransferQueryFragment;
import com.welvitor.dyt.bus.model.RouteSegment;

import java.util.List;

/**
 * History rows "start → end", each with a remove button that hands the row to the fragment.
 */
public class TransferHistoryAdapter extends BaseAdapter {

	private List<RouteSegment> historyList;
	private Context context;
	private TransferQueryFragment fragment;

	public TransferHistoryAdapter(List<RouteSegment> historyList, Context context, TransferQueryFragment fragment) {
		this.historyList = historyList;
		this.context = context;
		this.fragment = fragment;
	}

	public void setHistoryList(List<RouteSegment> historyList) {
		this.historyList = historyList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any history is loaded.
		return historyList == null ? 0 : historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.transfer_history_item, parent, false);
		}
		final RouteSegment item = historyList.get(position);
		((TextView) convertView.findViewById(R.id.transfer_history_text)).setText(item.getId() + " → "
				+ item.getName());
		// The listener is set again on every bind, so a recycled row removes the item it now
		// shows, not the one it first showed.
		convertView.findViewById(R.id.transfer_history_remove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.removeHistoryItem(item);
			}
		});
		return convertView;
	}
}
