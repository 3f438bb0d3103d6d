/*
 * Runs once when the process starts, before any screen opens. It picks the environment and server
 * from system properties, then starts locating and the data store.
 */
package com.welvitor.dyt;

import android.app.Application;

import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.map.MapLocationManager;
import com.welvitor.dyt.util.storage.AppDataStore;

/**
 * Sets the app going: the environment and server from settings, locating and the data store.
 */
public class DytApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.initEnvironment(System.getProperty("dyt.env"));
		String server = System.getProperty("dyt.server");
		// Without a dyt.server property, AppConfig.serverUrl keeps whatever value it already had.
		if (server != null) {
			AppConfig.serverUrl = server;
		}
		MapLocationManager.initLocation(this);
		AppDataStore.getInstance().init(this);
	}
}
