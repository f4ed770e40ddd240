/*
 * Chat thread with one member, holding the member's id and info, its private messages, and the
 * sender and receiver ids that the overridden getters return.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

public class SingleChatMsg extends Msg{
    private static final long serialVersionUID = -4767634773966754964L;
    
    public int memberID;
    public ArrayList<PrivateMsg> privateMsg;
    public MemberInfo memberInfo;
    public boolean ifShowTime;
    public int senderID;
    public int getterID;
    public boolean isIfShowTime() {
        return ifShowTime;
    }
    @Override
    public int getGetterID() {
        return getterID;
    }
    @Override
    public int getSenderID() {
        return senderID;
    }
    /**
     * Creates and stores an empty MemberInfo when none is set; getPrivateMsg does the same with an
     * empty list.
     */
    public MemberInfo getFriendBaseInfo() {
        if (memberInfo == null) {
            memberInfo = new MemberInfo();
        }
        return memberInfo;
    }
    public ArrayList<PrivateMsg> getPrivateMsg() {
        if (privateMsg == null) {
            privateMsg = new ArrayList<PrivateMsg>();
        }
        return privateMsg;
    }
}
