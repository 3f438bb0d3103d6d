/*
 * Removes the row at a fixed position from a StationListAdapter, redraws the list, and then tells
 * the adapter's RemoveCallback which position was removed.
 */
package com.welvitor.dyt.bus.adapter;

import android.view.View;

class RemoveItemClickListener implements  View.OnClickListener {
	final StationListAdapter adapter;
	private final int position;
	RemoveItemClickListener(StationListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The item is removed before the callback runs, so the callback sees the list without it.
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		
		if(adapter.removeListener!=null){
			adapter.removeListener.onRemove(position);
		}
	}
	

}
