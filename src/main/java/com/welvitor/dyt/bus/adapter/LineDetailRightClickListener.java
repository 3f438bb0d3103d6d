/*
 * Opens the live-bus screen for the stop the adapter passes in, which is the route's first stop
 * from the right panel. The route and stop are fixed when the listener is made.
 */
package com.welvitor.dyt.bus.adapter;

import android.content.Intent;
import android.view.View;

import com.welvitor.dyt.bus.BusQuery_LiveBus;
import com.welvitor.dyt.bus.model.BusQueryLiveInfo;
import com.welvitor.dyt.bus.model.RouteInfo;
import com.welvitor.dyt.bus.model.StopInfo;
import com.welvitor.dyt.config.CurrentBusHolder;

class LineDetailRightClickListener implements  View.OnClickListener {
	final LineDetailAdapter adapter;
	private final RouteInfo line;
	private final StopInfo stop;
	LineDetailRightClickListener(LineDetailAdapter adapter,RouteInfo line ,StopInfo stop){
		this.adapter = adapter;
		this.line = line;
		this.stop = stop;
	}
	@Override
	public void onClick(View v) {
		// The stop code must be a decimal integer string, or Integer.parseInt throws a
		// NumberFormatException. The live-bus info carries the route's name and remark and the
		// stop's name, alias and sequence.
		BusQueryLiveInfo busQueryLiveInfo = new BusQueryLiveInfo(line.getName(),"", line.getRemark(), stop.getName(), stop.getAlias(), "l2", stop.getSequence(), 0, 0,Integer.parseInt(stop.getCode()));
		busQueryLiveInfo.setLineName(line.getCode());
		// The selection goes through the static CurrentBusHolder, not through intent extras, so it
		// must be set before the activity starts.
		CurrentBusHolder.setCurrentBus(busQueryLiveInfo);
		adapter.context.startActivity(new Intent(adapter.context, BusQuery_LiveBus.class));
		
	}
	

}
