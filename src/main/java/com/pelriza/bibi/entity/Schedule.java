/*
 * One schedule entry: day number, weight, time, duration text, address and description. All are
 * public fields read back through getters that do not guard against null.
 */
package com.pelriza.bibi.entity;

public class Schedule implements IData{
    private static final long serialVersionUID = 3652086188576438849L;
    public int day, weight;
    public String time, timeConsuming, address, description;
    public int getDay() {
        return day;
    }
    public String getTime() {
        return time;
    }
    public String getTimeConsuming() {
        return timeConsuming;
    }
    public String getAddress() {
        return address;
    }
    public String getDescription() {
        return description;
    }
    public int getWeight() {
        return weight;
    }
}
