/*
 * Stand-in for the Baidu location SDK (a device service that cannot run here): a location fix as
 * LocationClient reports it. Only the members the app calls.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	int locType = TypeCriteriaException;
	double latitude;
	double longitude;
	String city = "";
	String province = "";
	String address = "";
	String time = "";

	public int getLocType() { return locType; }
	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	/**
	 * Always 0 in this stub, unlike the Baidu SDK, which reports the fix's accuracy radius in
	 * metres.
	 */
	public float getRadius() { return 0f; }
	public String getAddrStr() { return address; }
	public String getCity() { return city; }
	public String getProvince() { return province; }
	public String getTime() { return time; }
	public boolean hasPoi() { return false; }
	public String getPoi() { return ""; }
	public float getSpeed() { return 0f; }
	public float getDirection() { return 0f; }
	public int getSatelliteNumber() { return 0; }
	public int getOperators() { return 0; }
	public List<String> getPoiList() { return new ArrayList<String>(); }
}
