/*
 * Holds one message row: a type string (TYPE_ACTIVITY or TYPE_TALK), a time, content, and nested
 * party, talk and member objects. Its getters create an object or fill in a default when a field
 * is null. equals matches messages on time, type and content, and hashCode uses only time, so
 * equal messages share a hash. removeDouble relies on equals to drop repeats from a list.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息( action表 ) action_type = "activity" 有活动id,活动标题,图片,动态(talk),
 * action_type = "talk" 动态id
 * */
public class Action implements IData {

	private static final long serialVersionUID = -85016487008231861L;

	public static final String TYPE_ACTIVITY = "activity";
	public static final String TYPE_TALK = "talk";

	public String type;

	public long time;
	public boolean isShowTime; // 消息列表是否显示时间

	public String content;

	public PartyBaseInfo partyBaseInfo = new PartyBaseInfo();

	// Talk 表
	public Talk talk;

	public int dynamic_status; // 0 default 1 删除

	public MemberInfo memberInfo = new MemberInfo();

	public String getContent() {
		if (content == null) {
			content = HiPigApp.defaultText;
		}
		return content;
	}

	public String getType() {
		
		if (type == null){
			type = HiPigApp.defaultText;
		}
		
		return type;
	}

	public final long getTime() {
		return time;
	}

	public Talk getTalk() {
		if (talk == null) {
			talk = new Talk();
		}
		
		
		return talk;
	}

	public PartyBaseInfo getPartyBaseInfo() {
		if (partyBaseInfo == null) {
			partyBaseInfo = new PartyBaseInfo();
		}
		return partyBaseInfo;
	}

	public MemberInfo getMemberBaseInfo() {
		if (memberInfo == null) {
			memberInfo = new MemberInfo();
		}
		return memberInfo;
	}

	/**
	 * Actions are the same message when type, time and content match.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Action)) {
			return false;
		}
		Action other = (Action) o;
		// Calling getType and getContent here replaces a null type or content on both objects with
		// HiPigApp.defaultText, so two messages that both have null content end up comparing
		// equal.
		return time == other.time && getType().equals(other.getType()) && getContent().equals(other.getContent());
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits of time into the low 32. This stays consistent with equals,
		// because equal messages always have equal time.
		return (int) (time ^ (time >>> 32));
	}

	/**
	 * 去除重复行 item
	 * */
	public static List<Action> removeDouble(List<Action> srcList) {
		// Keeps the first of each group of equal messages in their original order and skips null
		// entries; srcList itself must not be null. Each item is compared with every earlier one,
		// so cost grows with the square of the size. Example: [a(t=5,"x"), null, b(t=6,"x"),
		// c(t=5,"x")] gives [a, b].
		int srcSize = srcList.size();
		List<Action> dstList = new ArrayList<Action>();
		for (int i = 0; i < srcSize; i++) {
			Action itemsOri = srcList.get(i);
			if (itemsOri == null) {
				continue;
			}
			boolean isRepeat = false;
			for (int a = 0; a < i; a++) {
				Action items = srcList.get(a);
				if (items == null) {
					continue;
				}
				if (itemsOri.equals(items)) {
					isRepeat = true;
					break;
				}
			}
			if (!isRepeat) {
				dstList.add(itemsOri);
			}
		}
		return dstList;
	}
}
