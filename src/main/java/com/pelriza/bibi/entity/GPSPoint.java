/*
 * Longitude and latitude pair stored as j_gps and w_gps; valid treats the point (0, 0) as unset.
 */
package com.pelriza.bibi.entity;

/**
 * GPS点信息
 */
public class GPSPoint implements IData {

    private static final long serialVersionUID = -3446964779249698293L;
    public double j_gps;
    public double w_gps;


    public GPSPoint() {
        super();
        j_gps = 0;
        w_gps = 0;
    }


    public GPSPoint(double lon, double lat) {
        super();
        this.j_gps = lon;
        this.w_gps = lat;
    }

    public double getJ_gps() {
        return j_gps;
    }

    public double getW_gps() {
        return w_gps;
    }
    
    
    /**
     * True when either coordinate is nonzero: (0, 31.2) is valid and (0, 0) is not.
     */
    public boolean valid(){
    	return j_gps!=0 || w_gps!=0;
    }
}
