/*
 * Address-book entry for a contact: name, phone, street address, province, city, an address id,
 * coordinates and a default flag. It has getters and setters for most fields and a toString for
 * logging.
 */
package com.pelriza.bibi.entity;

public class AddPlaceItem implements IData{
	
	private static final long serialVersionUID = 7794061857500046988L;
	
	/**
	 * Key for passing this item; getPlaceitemname returns it.
	 */
	public static final String PlaceItemName = "AddPlaceItem";
	
	public String name = "";   //联系人姓名
	public String phone = "";  //联系人电话
	public String address = "";  //街道地址
	public String province = "";
	public String city = "";
	public int aid = 0;  //地址id
	public double lon =0;
	public double lat = 0;
	public int is_default =0;  //是否为默认地址 0：否，1：是
	public int show = 0;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	} 
	
	public int getAid() {
		return aid;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public double getLon() {
		return lon;
	}
	/**
	 * Takes a long and widens it into the double field, so only whole values pass through this
	 * setter; setLat works the same way.
	 */
	public void setLon(long lon) {
		this.lon = lon;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(long lat) {
		this.lat = lat;
	}
	/**
	 * getDef and setDef read and write is_default, where 1 marks the default address and 0 any
	 * other.
	 */
	public int getDef() {
		return is_default;
	}
	public void setDef(int def) {
		this.is_default = def;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public static String getPlaceitemname() {
		return PlaceItemName;
	}
	/**
	 * Leaves out province, city and show.
	 */
	@Override
	public String toString() {
		return "AddPlaceItem [name=" + name + ", phone=" + phone + ", address="
				+ address + ", aid=" + aid + ", lon=" + lon + ", lat=" + lat
				+ ", is_default=" + is_default + "]";
	}
	

	
}
