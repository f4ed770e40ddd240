/*
 * Stand-in for the Baidu map SDK's geocoder (a map service that cannot be reached here). It
 * places every non-empty address at the point given by the system property bibi.geocode
 * ("latitude,longitude"); with no setting, or an empty address, the search fails with
 * RESULT_NOT_FOUND. The answer reaches the listener on the main thread, as the service's does,
 * unless destroy() has dropped the listener.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		String setting = System.getProperty("bibi.geocode");
		if (setting != null && setting.contains(",") && !option.address.trim().equals("")) {
			String[] parts = setting.split(",");
			result.location = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
