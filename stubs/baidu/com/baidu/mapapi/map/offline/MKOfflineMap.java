// Stand-in for the Baidu SDK's MKOfflineMap: a few Guizhou cities; a download adds 10 to the ratio every 100 ms on the
// main looper and tells the listener. As on a device, downloads are kept for the app's process and shared by every
// MKOfflineMap; a running one goes on to 100 % when its screen closes, and the screen opened next is told of it.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	private static final Map<Integer, MKOLUpdateElement> started = new LinkedHashMap<>();
	/** The newest screen's listener: the one told of every download. */
	private static MKOfflineMapListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKOfflineMapListener own;

	public void init(MKOfflineMapListener listener) { MKOfflineMap.listener = own = listener; }
	public MKOLUpdateElement getUpdateInfo(int cityID) { return started.get(cityID); }

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		ArrayList<MKOLSearchRecord> list = new ArrayList<>();
		// A fixed list here; the SDK returns the server's city list.
		list.add(new MKOLSearchRecord(259, "都匀市", 4718592));
		list.add(new MKOLSearchRecord(146, "贵阳市", 14155776));
		list.add(new MKOLSearchRecord(262, "遵义市", 9437184));
		list.add(new MKOLSearchRecord(263, "安顺市", 5767168));
		list.add(new MKOLSearchRecord(261, "凯里市", 4194304));
		return list;
	}

	/** Begins a download; a started or finished one goes on as it is. */
	public void start(int cityID) {
		MKOLUpdateElement e = started.get(cityID);
		for (MKOLSearchRecord r : getOfflineCityList()) {
			if (e == null && r.cityID == cityID) {
				started.put(cityID, e = new MKOLUpdateElement());
				e.cityID = cityID;
				e.cityName = r.cityName;
				e.status = MKOLUpdateElement.DOWNLOADING;
				tick(e);
			}
		}
	}

	/** Steps a download until it is finished or removed. */
	private void tick(MKOLUpdateElement e) {
		handler.postDelayed(() -> {
			if (started.get(e.cityID) != e) {
				return;
			}
			e.ratio = Math.min(100, e.ratio + 10);
			if (e.ratio == 100) {
				e.status = MKOLUpdateElement.FINISHED;
			} else {
				tick(e);
			}
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, e.cityID);
			}
		}, 100);
	}

	/**
	 * Only forgets the state here; the SDK also deletes the downloaded data.
	 */
	public void remove(int cityID) { started.remove(cityID); }

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return started.isEmpty() ? null : new ArrayList<>(started.values());
	}

	/** Stops telling this object's listener; downloads go on. */
	public void destroy() {
		if (listener == own) {
			listener = null;
		}
	}
}
