// Stand-in for the Baidu SDK's LocationClient: Android's last known location (gps, network, passive), city from
// PlaceBook, to the listeners on the main looper at start() and each scan span until stop(); null when none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements Runnable {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) { this.context = context; }
	public void setLocOption(LocationClientOption option) { this.option = option; }

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		stop();
		started = true;
		handler.post(this);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// The SDK locates through Baidu's own service, whereas this stub only reads Android's last
		// known location.
		BDLocation fix = fix();
		for (BDLocationListener l : new ArrayList<>(listeners)) {
			l.onReceiveLocation(fix);
		}
		// Repeats for any positive span, unlike the SDK, which repeats only at 1000 ms or more.
		if (started && option.scanSpan > 0) {
			handler.postDelayed(this, option.scanSpan);
		}
	}

	private BDLocation fix() {
		try {
			// The device's location service is the current application's (a test run makes a new one).
			Context app = android.app.ActivityThread.currentApplication();
			LocationManager lm = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
			for (String p : new String[] { "gps", "network", "passive" }) {
				Location l = lm.getLastKnownLocation(p);
				if (l != null) {
					BDLocation b = new BDLocation();
					b.setLatitude(l.getLatitude());
					b.setLongitude(l.getLongitude());
					b.setCity(PlaceBook.nearest(new LatLng(l.getLatitude(), l.getLongitude()))[1]);
					return b;
				}
			}
		} catch (SecurityException e) {
		}
		return null;
	}
}
