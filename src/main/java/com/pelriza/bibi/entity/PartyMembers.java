/*
 * Holds one party member's role, sign-in flag, status text, join time and related strings on top
 * of the inherited member fields.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

public class PartyMembers extends MemberInfo implements IData{
	private static final long serialVersionUID = 1582258677199107169L;
    public int memberRole;
    public String registration;
    public String status;
    public String registrationIcon;
    public String content;
    public int is_registration;//是否签到 0未签到 1签到
    public long joinTime;//加入活动时间
    
	public int getMemberRole() {
        return memberRole;
    }
    public String getContent() {
        return content == null? "" : content;
    }
    public String getRegistrationIcon() {
        return registrationIcon;
    }
    public int getIs_registration() {
        return is_registration;
    }
    public final String getRegistration() {
        return registration;
    }
	public String getStatus() {
		// A null status is replaced by the app default text and stored in the field, so it stays
		// set afterwards.
		if(status == null){
			status = HiPigApp.defaultText;
		}
		return status;
	}
    public long getJoinTime() {
        return joinTime;
    }
    /**
     * Only 1 counts as signed in; any other value reads as not signed.
     */
    public boolean isSign() {
        return is_registration == 1;
    }
}
