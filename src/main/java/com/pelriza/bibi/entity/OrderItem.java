package com.pelriza.bibi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Order with its goods. Amounts are strings; cowry, imgs, statues and addr start non-null.
 */
public class OrderItem implements IData {
	public static final String ORDERNAME = "order";
	private static final long serialVersionUID = -7797752038887023173L;
	// 位置
	public int cowryLocation = 0;
	// 宝物
	public ArrayList<CowryItem> cowry = new ArrayList<CowryItem>();
	// 判断是什么
	public int Category = 0;

	/** 订单id */
	public int oid;
	
	/** 商品id */
	public int cid = 0;
	/** 昵称 */
	public String nickname = "";
	/** 描述 */
	public String description = "";
	/** 系列 */
	public int type = 2;
	/** 价格 */
	public String price = "0";
	/** 库存 */
	public int num = 0;
	/** 添加时间 */
	public String addtime = "";
	

	public int getTotal_num() {
		return total_num;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	/** 状态 0 未付款 9 完成 其他 代付款 15 不显示*/
	public int status = 0;
	
	/** 总数量 */
	public int total_num = 0;
	
	/**
	 * Replaces the statues array, not the int status field. An array of any length is accepted.
	 */
	public void setStatus(int[] statues) {
		this.statues = statues;
	}

	/** 长度为8的数组 */
	public int[] statues = new int[8];
	/**图片*/
	public List<String> imgs = new ArrayList<>();
	/** 图片 */
	public String img = "";

	/** 额外的价格 */
	public String extra = "0";

	/** 总共的价格 */
	public String total_price = "0";
	/**主人id*/
	public int uid =0;
	/**地址信息*/
	public AddPlaceItem addr = new AddPlaceItem();
	public String out_trade_no = "0";
	public String trade_no = "0";
	public int state =0;
	public String payment="";
	public int reseverid = 0;
	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	/**
	 * Returns the array itself, so writes through it change this order.
	 */
	public int[] getStatus() {
		return statues;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Orders are equal when oid matches; null and other types are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OrderItem)) {
			return false;
		}
		OrderItem other = (OrderItem) o;
		return oid == other.oid;
	}

	@Override
	public int hashCode() {
		return oid;
	}

	/**
	 * 获得cowry
	 * 
	 * @param index
	 * @return
	 */
	public CowryItem getCowryItem(int index) {
		// Throws IndexOutOfBoundsException unless index is between 0 and size minus 1.
		return cowry.get(index);
	}

	/**
	 * 在list中插入cowry
	 * 
	 * @param cowry
	 * @param num
	 */
	public void addlistCowry(CowryItem cowry, int num) {
		// Adds num to buy_num before appending the same object. Example: buy_num 1 with num 2 gives 3.
		// Adding the same item twice lists it twice and raises its count both times.
		cowry.buy_num += num;
		this.cowry.add(cowry);
	}

	public int getCategory() {
		return Category;
	}

	public void setCategory(int category) {
		Category = category;
	}

	public int getCowryLocation() {
		return cowryLocation;
	}

	public void setCowryLocation(int cowryLocation) {
		this.cowryLocation = cowryLocation;
	}

	public ArrayList<CowryItem> getListCowry() {
		return cowry;
	}

	/**
	 * setListCowry and setCowry replace the same list.
	 */
	public void setListCowry(ArrayList<CowryItem> listCowry) {
		this.cowry = listCowry;
	}

	public int getOid() {
		return oid;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<CowryItem> getCowry() {
		return cowry;
	}

	public void setCowry(ArrayList<CowryItem> cowry) {
		this.cowry = cowry;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public AddPlaceItem getAddr() {
		return addr;
	}

	public void setAddr(AddPlaceItem addr) {
		this.addr = addr;
	}

	public static String getOrdername() {
		return ORDERNAME;
	}


	
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}


	@Override
	public String toString() {
		// Shows only the number of images, not their names.
		return "OrderItem [cowryLocation=" + cowryLocation + ", cowry=" + cowry
				+ ", Category=" + Category + ", oid=" + oid + ", nickname="
				+ nickname + ", description=" + description + ", addtime="
				+ addtime + ", status=" + status   + ", img=" + imgs.size() + ", total_num=" + total_num + ", total_price=" + total_price + ", uid=" + uid + ", addr=" + addr + "]";
	}
}
