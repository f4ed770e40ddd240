/*
 * Shop record with ids, name, distance, contact details, text, an image and a list of items. Every
 * field starts at 0, empty text or an empty list.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;
import java.util.List;

public class ShopInfo implements IData{
	private static final long serialVersionUID = 5343947683302488819L;

	public static final String SHOPINFO="SHOPINFO";
	
	public int uid = 0;
	public int sid = 0;
	public String name = "";
	public float distance = 0.0f;
	public String phone = "";
	public String address = "";
	public String description = "";
	public String img = "";
	/**
	 * Created together with the object, so it is not null unless the field is reassigned.
	 */
	public List<CowryItem> cowrys = new ArrayList<CowryItem>();
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "ShopInfo [uid=" + uid + ", sid=" + sid + ", name=" + name
				+ ", distance=" + distance + ", phone=" + phone + ", address="
				+ address + ", description=" + description + ", cowrys="
				+ cowrys + "]";
	}
	
}
