/*
 * Offline party data that adds fee, location, route stops, address and district to the base party
 * info. Several getters create an empty default on first access and store it, so callers can use
 * the result without null checks.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

public class PartyOffline extends PartyBaseInfo implements IData{
    private static final long serialVersionUID = -1130505161757741908L;
    
    public PartyFee partyFee;
    public GPSPoint gpsPoint;
    public ArrayList<Travel> travels;
    public String address;
    public int district;
    public int costStatus;//费用确认状态
    
    public int getCostStatus() {
        return costStatus;
    }
    public PartyFee getPartyFee() {
        if (partyFee == null) {
            partyFee = new PartyFee();
        }
        return partyFee;
    }
    public GPSPoint getGpsPoint() {
        return gpsPoint;
    }
    public ArrayList<Travel> getTravels() {
        if (travels == null) {
            travels = new ArrayList<Travel>();
        }
        return travels;
    }
    public String getAddress() {
        if (address == null) {
            address = "";
        }
        return address;
    }
    public int getDistrict() {
        return district;
    }
    /**
     * Returns the same gpsPoint field as getGpsPoint, which may be null because no default is
     * created for it.
     */
    public GPSPoint getGeoPoint() {
        return gpsPoint;
    }
}
