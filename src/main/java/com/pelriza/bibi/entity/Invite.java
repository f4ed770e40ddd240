/*
 * Invitation with an id, content, time and party details. getPartyBaseInfo creates an empty
 * PartyBaseInfo on first call when none is set, and getContent returns HiPigApp.defaultText in
 * place of null. Each getter stores its default in the field.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

/**
 * 邀请信息
 */
public class Invite implements IData {

    private static final long serialVersionUID = 1131681273395904079L;

    public int inviteId;
    public String content;
    public long time;

    public PartyBaseInfo partyBaseInfo;
    public PartyBaseInfo getPartyBaseInfo() {
    	if(partyBaseInfo == null){
    		partyBaseInfo = new PartyBaseInfo();
    	}
		return partyBaseInfo;
	}

	public String getContent() {

        if (content == null) {
            content = HiPigApp.defaultText;
        }
        return content;
    }

    public int getInviteId() {
        return inviteId;
    }

    public long getTime() {
        return time;
    }

}
