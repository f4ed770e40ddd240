/*
 * A serializable theme item: two int ids, then description, picture and price, all three kept as
 * text.
 */
package com.pelriza.bibi.entity;

/**
 * An item recommended to a theme.
 */
public class ThemeCowryInfo implements IData {
	private static final long serialVersionUID = 1L;
	public int cid;
	public int uid;
	public String description;
	public String img;
	public String price;
}
