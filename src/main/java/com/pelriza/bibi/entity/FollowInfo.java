/*
 * Activity entry from a followed seller. It holds the seller's id, nickname, photo and favicon,
 * and one product's id, price, stock, status, photos and description. It also has a text with an
 * address, a creation string, and a type that starts as "normal". Getters and setters pass values
 * through unchanged. equals and hashCode both use uid alone, so entries from the same seller
 * collapse into one in hash-based collections.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注动态信息
 * 
 * */
public class FollowInfo implements IData {

	private static final long serialVersionUID = 5343947683302488819l;

	public static final String FollowKeyName = "FOLLOWINFO";
	
	public int uid = 0;                            //卖家ID
	public String nickname = "";                     //卖家姓名
	public String photo = "";                        //卖家头像
	/**
	 * favicon has no getter or setter; it is assigned directly and shown by toString.
	 */
	public  String favicon = ""; 
	public int id_cowry = 0;                         //商品id
	public double price = 0;                              //商品单价
	public int stock = 0;                         //商品库存量
	public String status = "";
	public List<String> cowry_photo = new ArrayList<String>();   //商品
	public String cowry_des = "";                          //商品描述
	public String dyn_des = "";                        //动态描述(带地址) 
	public String created = "";                         //创建时间
	
	public String type = "normal";
	
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public int getId_cowry() {
		return id_cowry;
	}
	public void setId_cowry(int id_cowry) {
		this.id_cowry = id_cowry;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns the live list, so changes the caller makes show up in this object.
	 */
	public List<String> getCowry_photo() {
		return cowry_photo;
	}
	/**
	 * Keeps the list reference passed in; a null argument leaves cowry_photo null.
	 */
	public void setCowry_photo(List<String> cowry_photo) {
		this.cowry_photo = cowry_photo;
	}
	public String getCowry_des() {
		return cowry_des;
	}
	public void setCowry_des(String cowry_des) {
		this.cowry_des = cowry_des;
	}
	public String getDyn_des() {
		return dyn_des;
	}
	public void setDyn_des(String dyn_des) {
		this.dyn_des = dyn_des;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	
	public static String getFollowkeyname() {
		return FollowKeyName;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public boolean equals(Object o) {
		// Rejects null and other types through instanceof, then compares uid only. For example,
		// two entries with uid 12 but different id_cowry are equal.
		return o instanceof FollowInfo && uid == ((FollowInfo)o).uid;
	}
	@Override
	public int hashCode() {
		// Returns uid itself, which keeps equal entries on the same hash.
		return uid;
	}
	
	/**
	 * Omits type.
	 */
	@Override
	public String toString() {
		return "FollowInfo [uid=" + uid + ", nickname=" + nickname + ", photo="
				+ photo + ", favicon=" + favicon + ", id_cowry=" + id_cowry
				+ ", price=" + price + ", stock=" + stock + ", status="
				+ status + ", cowry_photo=" + cowry_photo + ", cowry_des="
				+ cowry_des + ", dyn_des=" + dyn_des + ", created=" + created
				+ "]";
	}

}
