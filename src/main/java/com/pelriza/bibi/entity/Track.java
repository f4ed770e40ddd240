/*
 * Track data: the user's own GPS points plus other members' entries. Both lists are returned as
 * stored and may be null.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

public class Track implements IData{
    private static final long serialVersionUID = -2550441561540997448L;
    public ArrayList<GPSPoint> myGpsPoints;
    public ArrayList<PartyMember> othersPoints;
    public ArrayList<GPSPoint> getMyGpsPoints() {
        return myGpsPoints;
    }
    public ArrayList<PartyMember> getOthersPoints() {
        return othersPoints;
    }
}
