/*
 * Product listing with a shipping address, contact, coordinates, ids, seller nickname,
 * description, up or down status, a single image name plus a cover list, quantity, price, purchase
 * count, purchase state, distance and a selection flag. getPicPath converts img into a sized
 * picture name. equals treats items with the same cid as the same product.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息
 * 
 * */
public class CowryItem implements IData {

	private static final long serialVersionUID = 5343947683302488819L;

	public static final String CowryKeyName = "CowryItem";

	public String address = ""; // 发货地址
	public String name = "";
	public String phone = ""; // 发货电话
	public int aid = 0; // 地址ID
	public double lat = 0; // 地址在地图中的纬度
	public double lon = 0; // 地址在地图中的经度
	public int cid = 0; // 产品ID
	public int uid = 0; // 用户id
	public String nickname = ""; // 卖家昵称,在名片页面没用
	public String description = ""; // 描述
	/**
	 * A new item is listed as "up" unless another value is assigned.
	 */
	public String status = "up"; // 是否上下架 up:上架 down:下架
	public String img = "";
	public List<String> cowimg = new ArrayList<String>(); // 封面
	public int num = 0; // 数量
	public String price="0";
	public int buy_num = 0;
	public int isBuy = 0; // 0:默认没买
							// 1:买过但评论了
							// 2:买了还没评论的
	public float distance;

	public boolean isChecked = false;

	public CowryItem() {
	}

	/**
	 * lat and lon arrive as longs and are widened into the double fields; name, phone, ids and
	 * cowimg keep their defaults.
	 */
	public CowryItem(int num, String description, String price, String status,
			String address, long lat, long lon, String img) {
		this.address = address;
		this.lat = lat;
		this.lon = lon;
		this.description = description;
		this.status = status;
		this.img = img;
		this.num = num;
		this.price = price;

	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPicPath(int pixelWidth, int pixelHeight) {

		// A null or blank img gives null. A square request on a display wider than 540 pixels
		// becomes 158 by 158, so 120x120 on a 1080-pixel screen turns into 158x158, while a 120x90
		// request passes through unchanged. The result of PictureUtil.getPicNameWithSize replaces
		// img, so the next call starts from the already-sized name.
		if (img != null) {

			// 平板上使用固定尺寸
			if (pixelWidth == pixelHeight
					&& HiPigApp.instance.getDisplayMetrics().widthPixels > 540) {
				pixelHeight = pixelWidth = 158;

			}
			img = img.trim();
			if (!"".equals(img)) {
				img = PictureUtil.getPicNameWithSize(img, pixelWidth,
						pixelHeight);
				return img;
			}

		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		// o must be a CowryItem; cid alone decides equality.
		return cid == ((CowryItem) o).cid;
	}

	@Override
	public String toString() {
		return "CowryItem [address=" + address + ", lat=" + lat + ", lon="
				+ lon + ", cid=" + cid + ", uid=" + uid + ", nickName="
				+ nickname + ", description=" + description + ", status="
				+ status + ", img=" + img + ", num=" + num + ", buy_num="
				+ buy_num + ", isBuy=" + isBuy + ", cowimg=" + cowimg
				+ ", price=" + price + ", distance=" + distance
				+ ", isChecked=" + isChecked + "]";
	}

}
