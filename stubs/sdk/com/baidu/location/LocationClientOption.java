/*
 * Stand-in for the Baidu location SDK: the options of a LocationClient. The stand-in keeps none
 * of them; it always reports the place that its settings name.
 */
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) { }
	public void setAddrType(String type) { }
	public void setCoorType(String type) { }
	public void setScanSpan(int ms) { }
	public void disableCache(boolean disable) { }
	public void setPoiNumber(int number) { }
	public void setPoiDistance(float distance) { }
	public void setPoiExtraInfo(boolean extra) { }
}
