/*
 * Keeps the last BusQueryLiveInfo in one static slot readable from anywhere; each set replaces the
 * previous one.
 */
package com.welvitor.dyt.config;

import com.welvitor.dyt.bus.model.BusQueryLiveInfo;

public class CurrentBusHolder {

	private static BusQueryLiveInfo currentBus;

	public static BusQueryLiveInfo getCurrentBus() {
		return currentBus;
	}

	public static void setCurrentBus(BusQueryLiveInfo busLiveInfo) {
		currentBus = busLiveInfo;
	}
	
	
}
