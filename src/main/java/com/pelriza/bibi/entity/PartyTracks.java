/*
 * Position of one party member on the track: member id, role, nickname and location point, read
 * through plain getters that may return null.
 */
package com.pelriza.bibi.entity;

public class PartyTracks implements IData{
    private static final long serialVersionUID = -5200105948676343937L;
    public int memberID, memberRole;
    public String nickname;
    public GPSPoint gpsPoint;
    public int getMemberID() {
        return memberID;
    }
    public String getNickname() {
        return nickname;
    }
    public int getMemberRole() {
        return memberRole;
    }
    public GPSPoint getGpsPoint() {
        return gpsPoint;
    }
}
