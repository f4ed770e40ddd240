/*
 * Product detail with a shipping address, coordinates, ids, seller nickname, description, up or
 * down status, a list of image names, quantity, and a price held as a string. Equality is by cid
 * only, and toString reports the image count rather than the names.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

/**
 * 商品信息
 * */
public class CowryDetailItem  implements IData {

	
	private static final long serialVersionUID = 5343947683302488819l;
	
	public static final String CowryKeyName = "CowryItem";
	
	
	public String address = "";           //发货地址
	public int aid = 0;                                   //地址ID
	/**
	 * lat and lon are longs here, so coordinates are held as whole numbers, unlike the doubles in
	 * CowryItem.
	 */
	public long lat = 0;                                //地址在地图中的纬度
	public String phone ="";
	public long lon = 0;                                   //地址在地图中的经度
	public int cid = 0;                                   //产品ID
	public int uid = 0;                                  //用户id
	public String nickName = "";                             //卖家昵称,在名片页面没用
	public String description = "";                           //描述
	public String status = "";                                 //是否上下架  up:上架  down:下架
	/**
	 * Starts empty rather than null, so img.size() in toString works on a fresh object.
	 */
	public ArrayList<String> img  = new ArrayList<String>();
	public int num = 0;                                      //数量
	public String price = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


    public String getPicPath(int pixelWidth, int pixelHeight) {
		return null;
	}
	
	
	
	@Override
	public boolean equals(Object o) {
		// o must be a CowryDetailItem; items with the same cid are equal regardless of their other
		// fields.
		return  cid == ((CowryDetailItem)o).cid;
	}



	@Override
	public String toString() {
		return "CowryDetailItem [address=" + address + ", lat=" + lat
				+ ", lon=" + lon + ", cid=" + cid + ", uid=" + uid
				+ ", nickName=" + nickName + ", description=" + description
				+ ", status=" + status + ", img="   + img.size() + ", num="
				+ num + ", price=" + price + "]";
	}
	
	
	
}
