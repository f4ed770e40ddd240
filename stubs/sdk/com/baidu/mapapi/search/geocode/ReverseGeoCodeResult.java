/*
 * Stand-in for the Baidu map SDK's reverse geocoding answer (see GeoCoder.java). The app asks for
 * none; its listener only has to accept one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	String address = "";

	public String getAddress() {
		return address;
	}
}
