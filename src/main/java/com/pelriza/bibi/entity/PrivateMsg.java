/*
 * Private message that keeps its own sender and receiver ids and a show-time flag, and returns
 * those ids from the overridden message getters.
 */
package com.pelriza.bibi.entity;

public class PrivateMsg extends Msg implements IData{
    private static final long serialVersionUID = -5042634911220727926L;
    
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
}
