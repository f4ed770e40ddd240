package com.pelriza.bibi.common;

import com.pelriza.bibi.entity.GPSPoint;
import com.pelriza.bibi.entity.IData;

/**
 * 位置缓存类
 */

public class LocationData implements IData {
	private static final long serialVersionUID = 1805790955111150394L;
	
	/**
	 * Plain holder whose public fields are set directly by callers.
	 */
	public GPSPoint location;
	public long timestamp;
}
