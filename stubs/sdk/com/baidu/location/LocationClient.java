/*
 * Stand-in for the Baidu location SDK (a device and a map service that cannot run here). It
 * reports the place given by the system property bibi.location ("latitude,longitude") as a
 * network fix, with bibi.location.province, bibi.location.city and bibi.location.address; with no
 * setting it reports that no fix could be found (TypeCriteriaException). A fix is delivered to
 * the listeners on the main thread after requestLocation().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = currentLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	static BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String setting = System.getProperty("bibi.location");
		if (setting != null && setting.contains(",")) {
			String[] parts = setting.split(",");
			location.locType = BDLocation.TypeNetWorkLocation;
			location.latitude = Double.parseDouble(parts[0].trim());
			location.longitude = Double.parseDouble(parts[1].trim());
			location.province = System.getProperty("bibi.location.province", "");
			location.city = System.getProperty("bibi.location.city", "");
			location.address = System.getProperty("bibi.location.address", "");
		}
		return location;
	}
}
