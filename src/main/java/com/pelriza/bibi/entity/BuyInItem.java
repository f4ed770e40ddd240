/*
 * Purchase record with a picture path, content, nickname, id, time, status and count.
 * getPartyPicPath turns the stored picture name into a sized one, and equals compares only BuyID.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.PictureUtil;

public class BuyInItem  implements IData {

	
	private static final long serialVersionUID = 5343947683302488819l;
	
	
	public String buyPicPath;
	public String content;
	public String nickName;
	public int BuyID;
	public Long buyTime;
	public int status;
	public int BuyNum;
	
	public int getBuyNum() {
		return BuyNum;
	}
	public int getStatus() {
		return status;
	}
	
	public String getnickName() {
		return nickName;
	}
	public String getContent() {
		return content;
	}
	public int getBuyID() {
		return BuyID;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public long getTime() {
		return buyTime;
	}
	
	public String getPartyPicPath(int pixelWidth, int pixelHeight) {

		// Returns null when the path is null or blank. On a display wider than 540 pixels, a
		// square request is forced to 158 by 158; for example, 100x100 on a 720-pixel screen
		// becomes 158x158. The sized name is written back into buyPicPath, so later getBuyPicPath
		// calls return it.
		if (buyPicPath != null) {

			// 平板上使用固定尺寸
			if (pixelWidth == pixelHeight
					&& HiPigApp.instance.getDisplayMetrics().widthPixels > 540) {
				pixelHeight = pixelWidth = 158;

			}
			buyPicPath = buyPicPath.trim();
			if (!"".equals(buyPicPath)) {
				buyPicPath = PictureUtil.getPicNameWithSize(buyPicPath, pixelWidth,
						pixelHeight);
				return buyPicPath;
			}

		}
		return null;
	}
	
	public String getBuyPicPath()
	{
		return buyPicPath;
	}
	
	@Override
	public boolean equals(Object o) {
		// o must be a BuyInItem. Two items are equal when their BuyID matches, whatever their
		// other fields hold.
		return BuyID == ((BuyInItem)o).BuyID;
	}
	
	
}
