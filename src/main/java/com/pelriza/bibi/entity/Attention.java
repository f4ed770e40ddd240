/*
 * Followed-member record that extends MemberInfo with a remark name, the time added, a group and a
 * bind value. Its getters fill null text with HiPigApp.defaultText. removeRepeat collapses entries
 * that share a uid.
 */
package com.pelriza.bibi.entity;

import android.util.SparseArray;

import com.pelriza.bibi.common.HiPigApp;

import java.util.List;

/**
 * 关注人信息
 * */
public class Attention extends MemberInfo   implements IData{

	private static final long serialVersionUID = -23326844571372929L;

	public String remarkName; // 备注名
	public long time; // 添加时间
	public String group; // 所属分组
    public String bind;  //环信ID
    
	public boolean isCheck; // 选中否

	public Attention() {
	}

	/**
	 * Copies profile values into the inherited MemberInfo fields; remarkName, time and bind stay
	 * unset.
	 */
	public Attention(int _uid, String nickName, String icon, String distance,
			String description, boolean isOnline, long lastLoginTime,
			String group
			) {
		this.uid = _uid;
		this.nickname = nickName;
		this.favicon = icon;
		this.distance = distance;
		this.mySignature = description;
		this.isOnLine = isOnline;
		this.lastLoginTime = lastLoginTime;
		this.group = group;
	}

	public String getRemarkName() {

		if (remarkName == null) {
			remarkName = HiPigApp.defaultText;
		}

		return remarkName;
	}

	public String getGroup() {

		if (group == null) {
			group = HiPigApp.defaultText;
		}
		return group;
	}

	/**
	 * 去除重复数据
	 * */
	public static final List<Attention> removeRepeat(List<Attention> attenList) {
		// Modifies and returns the same list, and a null list gives null. Entries are keyed by uid
		// in a SparseArray, so a later entry overwrites an earlier one with the same uid. The
		// rebuilt list comes out in ascending uid order: uids [7, 3, 7] become [3, 7], holding the
		// second 7. Every element must be non-null.
		if (attenList != null) {

			SparseArray<Attention> attentionSA = new SparseArray<Attention>(
					attenList.size());

			for (Attention attention : attenList) {

				attentionSA.put(attention.uid, attention);
			}

			attenList.clear();

			for (int i = 0; i < attentionSA.size(); i++) {
				attenList.add(attentionSA.valueAt(i));
			}
			return attenList;
		}
		return null;
	}

}
