/*
 * Theme record with tag, id, name, type, image, content, address, coordinates, distance, rule and
 * join count. Fields start at "dist", zero or empty text, and toString prints them all.
 */
package com.pelriza.bibi.entity;

public class ThemeInfo implements IData{
	private static final long serialVersionUID = 5343947683302488819L;

	public static final String ThemeKeyName = "THEMEINFO";
	
	public String tag = "dist";
	public int tid = 0;
	public String name = "";
	public String type = "";
	public String img = "";
	public String content = "";
	public String address = "";
	/**
	 * Latitude and longitude start at 0.0 until they are set.
	 */
	public double lat = 0.0;
	public double lon = 0.0;
	public double distance = 0.0;
	public String rule = "";
	public int join = 0;
	
	@Override
	public String toString() {
		return "ThemeInfo [tag=" + tag + ", tid=" + tid + ", name=" + name
				+ ", type=" + type + ", img=" + img + ", content=" + content
				+ ", address=" + address + ", lat=" + lat + ", lon=" + lon
				+ ", distance=" + distance + ", rule=" + rule + ", join="
				+ join + "]";
	}
	
}
