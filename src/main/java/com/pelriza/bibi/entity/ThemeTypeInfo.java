/*
 * Theme type entry with a tag, a name and an id that start at "dist", a default name and 0.
 * toString shows only the name and the id.
 */
package com.pelriza.bibi.entity;

public class ThemeTypeInfo implements IData{
	private static final long serialVersionUID = 5343947683302488819L;

	public static final String ThemeTypeInfoName = "themeType";
	
	public String tag = "dist";	//广播，附近
	public String name = "全部";
	public int id_tag = 0;
	@Override
	public String toString() {
		return "ThemeTypeInfo [name=" + name + ", id_tag=" + id_tag + "]";
	}
	
}
