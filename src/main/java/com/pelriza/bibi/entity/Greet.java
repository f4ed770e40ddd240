/*
 * Request notification carrying a member id and message content, read through getters; content can
 * be null.
 */
package com.pelriza.bibi.entity;

/**
 * 请求添加通知
 */
public class Greet implements IData {

    private static final long serialVersionUID = 5735506814061887480L;

    public int memberID;
    public String content;

    public String getContent() {
        return content;
    }


    public int getMemberID() {
        return memberID;
    }

}
