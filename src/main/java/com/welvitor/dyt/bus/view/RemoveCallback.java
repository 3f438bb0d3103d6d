/*
 * Callback that receives the position of the removed row.
 */
package com.welvitor.dyt.bus.view;

/**
 * Told by StationListAdapter which row was removed.
 */
public interface RemoveCallback {
	void onRemove(int position);
}
