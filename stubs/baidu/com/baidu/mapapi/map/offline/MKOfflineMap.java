// Stand-in for the Baidu SDK's MKOfflineMap: a few Guizhou cities; a download adds 10 to the ratio every 100 ms on the
// main looper and tells the listener. Downloads live in this object only.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<Integer, MKOLUpdateElement> started = new LinkedHashMap<>();
	private MKOfflineMapListener listener;

	public void init(MKOfflineMapListener listener) { this.listener = listener; }
	public MKOLUpdateElement getUpdateInfo(int cityID) { return started.get(cityID); }

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		ArrayList<MKOLSearchRecord> list = new ArrayList<>();
		list.add(new MKOLSearchRecord(259, "都匀市", 4718592));
		list.add(new MKOLSearchRecord(146, "贵阳市", 14155776));
		list.add(new MKOLSearchRecord(262, "遵义市", 9437184));
		list.add(new MKOLSearchRecord(263, "安顺市", 5767168));
		list.add(new MKOLSearchRecord(261, "凯里市", 4194304));
		return list;
	}

	/** Begins a download; a finished one stays as it is. */
	public void start(int cityID) {
		MKOLUpdateElement e = started.get(cityID);
		for (MKOLSearchRecord r : getOfflineCityList()) {
			if (e == null && r.cityID == cityID) {
				started.put(cityID, e = new MKOLUpdateElement());
				e.cityID = cityID;
				e.cityName = r.cityName;
			}
		}
		if (e != null && e.status != MKOLUpdateElement.FINISHED) {
			handler.removeCallbacksAndMessages(e);
			e.status = MKOLUpdateElement.DOWNLOADING;
			tick(e);
		}
	}

	private void tick(MKOLUpdateElement e) {
		handler.postAtTime(() -> {
			e.ratio = Math.min(100, e.ratio + 10);
			if (e.ratio == 100) {
				e.status = MKOLUpdateElement.FINISHED;
			} else {
				tick(e);
			}
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, e.cityID);
			}
		}, e, SystemClock.uptimeMillis() + 100);
	}

	public void remove(int cityID) {
		MKOLUpdateElement e = started.remove(cityID);
		if (e != null) {
			handler.removeCallbacksAndMessages(e);
		}
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return started.isEmpty() ? null : new ArrayList<>(started.values());
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
