/*
 * Describes one party: its dates, capacity, name, content, tags, participants, counters and
 * picture path. Several getters create an empty object or default text when a field is null and
 * store it back, so a read can change the object. The same happens for enroll date, party date,
 * join list, tag list, member name, party name, limit and content. Counters read through getters
 * are clamped: browse and likes never go below 0, and the current head count never goes below 1.
 * Equality and hash codes depend only on partyID, so hash-based collections treat two parties as
 * one by id alone.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class PartyBaseInfo implements IData{
	private static final long serialVersionUID = 7977812737280198130L;
	/**
	 * 当前可变
	 */
	public int partyState;
	
	/**
	 * 饭局时间
	 */
	public PartyDate partyDate;
	
	/**
	 * 注册日期
	 */
	public EnrollDate enrollDate;
	
    public int partyID ;
	/**
	 * 限制
	 */
	public String partyLimit ="all";
	
	/**
	 * A party holds 20 people unless the creator's value replaces this default.
	 */
	public int totalNum = 20;

	public int nowNum;
	public String partyName ;
	
	/**
	 * 饭局访问认证密码
	 */
	public String partyPsw;
	
	/**
	 * 饭局内容
	 */
	public String content;
	
	/**
	 * 固定值
	 */
	public int memberRole ;

	public String memberName ;
	
	public String partyPic;
	public String[] partyPics;
	public List<String> phones;
	/**
	 * 上传历史记录
	 */
	public String fileName;
	
	/***
	 * 标签
	 */
	public ArrayList<String> partyTag=null;
	
	public MemberInfo memberInfo;
	
	/**
	 * 饭局状态
	 */
	public int status;
	/**
	 * 饭局协议
	 */
	public String xieyi;
	/**
	 * 推荐指数
	 */
	public int likeNum;
	
	public boolean isStar = false;
	
	/**
	 * 饭局人员
	 */
	public ArrayList<String> joinInfo;
	/**
	 * 饭局浏览量
	 */
	public int browse;
	
	/**
	 * 饭局时间
	 */
	public long time;
	
	/**
	 * 创建
	 */
    public long createTime;
    /**
     * 饭局修改时间
     */
    public long updatedTime;
    /**
     * 饭局注册时间
     */
    public long regTime;
	/**
	 * Returns the field as stored and may give null; getDates creates a PartyDate instead.
	 */
	public PartyDate getPartyDate() {
		return partyDate;
	}
	public String getFileName() {
		return fileName;
	}
	public MemberInfo getMemberInfo() {
		return memberInfo;
	}
	public int getNewTalkNum() {
		return newTalkNum;
	}
	/**
	 * May return null; getJoininfo creates and stores an empty list instead.
	 */
	public ArrayList<String> getJoinInfo() {
		return joinInfo;
	}
	public String getXieyi() {
		return xieyi;
	}
	/**
	 * Returns the same field as getNewTalkNum.
	 */
	public int getNewTalkNumber() {
		return newTalkNum;
	}
	/**
	 * 讨论大小
	 */
	public int newTalkNum;
	public PartyBaseInfo() {
		super();
	}

	/**
	 * Creates and keeps an EnrollDate on first access, so later calls return that same object.
	 */
	public EnrollDate getEnrollDate() {
		if (enrollDate==null) {
			enrollDate = new EnrollDate();
		}
		return enrollDate;
	}
	public long getUpdatedTime() {
		return updatedTime;
	}
	public long getRegTime() {
		return regTime;
	}
	public ArrayList<String> getJoininfo() {
		if (joinInfo==null) {
			joinInfo = new ArrayList<String>();
		}
		return joinInfo;
	}
	public PartyDate getDates() {
			if (partyDate==null) {
				
				partyDate =new PartyDate();
		}
		return partyDate;
	}

	public String getMemberName(){
		if (memberName == null) {
			memberName = HiPigApp.defaultText;
		}
		return memberName;
	}
	public int getMemberRole() {
		return memberRole;
	}
	public int getTotalNum() {
		return totalNum;
	}
	

	public List<String> getPhones() {
		return phones;
	}

	public int getPartyState() {
		return partyState;
	}
	public String[] getPartyPics() {
		
		return partyPics;

	}
	/**
	 * Negative counts read as 0, for example -3 gives 0; the field itself is not changed.
	 */
	public int getBrowse() {
		return browse<0?0:browse;
	}

	public int getStatus() {
		return status;
	}
	
	
	/**
	 * 饭局名称
	 * @return
	 */
	public String getPartyName() {
		 if (partyName==null) {
			partyName =HiPigApp.defaultText;			}
		return partyName;
	}
	public String getPartyLimit() {
		 // Restores the "all" default when the field was set to null.
		 if (partyLimit==null) {
			 partyLimit ="all";	
			 }
		return partyLimit;
	}

	public String getPartyPsw() {
		return partyPsw;
	}
	/**
	 * 饭局内容
	 * @return
	 */
	public String getContent() {
		if (content==null) {
			content = HiPigApp.defaultText;
		}
		
		return content;
	}
	
	public List<String> getPartyTag() {
		// An empty list is also replaced by a new one. A caller still holding the old empty list
		// no longer shares it with this object.
		if (partyTag ==null||partyTag.isEmpty()) {
			partyTag=new ArrayList<String>();
		}
		return partyTag;
	}
	public int getPartyID() {
		return partyID;
	}
	public int getNowNum() {
		// Reports at least 1. For example, 0 gives 1 and 5 gives 5.
		return nowNum>1?nowNum:1;
	}
	@Override
	public boolean equals(Object o) {
		// Parties are equal when partyID matches; null and other types are not equal.
		if (!(o instanceof PartyBaseInfo)) {
			return false;
		}
		PartyBaseInfo another = (PartyBaseInfo)o;
		// Compares only ids, matching hashCode, so parties with the same id and different details
		// count as equal.
		return partyID == another.partyID;
	}
	@Override
	public int hashCode() {
		return partyID;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getPartyPic() {
		return partyPic;
	}
	public boolean isStar() {
		return isStar;
	}
	public long getTime() {
		return time;
	}
	public int getLikeNum() {
		return likeNum<0?0:likeNum;
	}
	public long getCreateTime() {
		return createTime;
	}
	
	public String partyPicPath;
	
	/**
	 * 获取指定大小图片
	 * @param w
	 * @param h
	 * @return
	 */
	public String getPartyPicPath(int w, int h) {
		// A null or blank path returns null. Otherwise the sized name from PictureUtil overwrites
		// partyPicPath, so getPartyPicPath() afterwards returns the sized name.
		if (partyPicPath != null) {
			// 正方形且屏幕宽度大于540时，改用158的尺寸
			if (w == h) {
				// A square request on a screen wider than 540 pixels becomes 158 by 158. For
				// example, 100 by 100 on a 720-pixel screen gives 158 by 158, while 100 by 80
				// keeps its size.
				if (HiPigApp.instance.getDisplayMetrics().widthPixels > 540) {
					w = h = 158;
				}
			}
			partyPicPath = partyPicPath.trim();
			if (!"".equals(partyPicPath)) {
				partyPicPath = PictureUtil.getPicNameWithSize(partyPicPath, w, h);
				return partyPicPath;
			}
		}
		return null;
	}
	public String getPartyPicPath() {
		return partyPicPath;
	}
   
}
