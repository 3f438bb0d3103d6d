/*
 * Process-wide singleton; init must run before either getter, because both stores are built lazily
 * from the saved application context on first request. The getters are synchronized, so concurrent
 * first calls create only one instance of each store.
 */
package com.welvitor.dyt.util.storage;

import android.content.Context;

/**
 * The app's one data store: the saved home and company roads and the transfer history.
 */
public class AppDataStore {

	private static final AppDataStore instance = new AppDataStore();

	private Context context;
	private RoadDao roadDao;
	private TransferHistoryStore transferHistoryStore;

	public static AppDataStore getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		// Dropping both stores makes the next getter rebuild them with the new context.
		roadDao = null;
		transferHistoryStore = null;
	}

	public synchronized RoadDao getRoadDao() {
		if (roadDao == null) {
			roadDao = new RoadDao(context);
		}
		return roadDao;
	}

	public synchronized TransferHistoryStore getTransferHistoryStore() {
		if (transferHistoryStore == null) {
			transferHistoryStore = new TransferHistoryStore(context);
		}
		return transferHistoryStore;
	}

	/**
	 * The home and company addresses saved on the map are the saved roads.
	 */
	public RoadDao getHomeCompanyStore() {
		return getRoadDao();
	}
}
