/*
 * One route stop with name, content, vehicle, address, weight, state, time and an action list. The
 * weight also serves as the index, and removeRepeat uses it to keep one stop per weight value.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Travel implements IData{
    private static final long serialVersionUID = -3594836225754869499L;
    public String travelName,content, vehicle,address;
    public int weight,state;
    public long time;
    public List<String> travelActions;
    public int getWeight() {
        return weight;
    }
    public String getVehicle() {
        return vehicle;
    }
    public long getTime() {
        return time;
    }
    public int getIndex() {
        return weight;
    }
    public String getAddress() {
        return address;
    }
    /**
     * Creates and stores an empty list on first access when none is set.
     */
    public List<String> getTravelActions() {
        if (travelActions == null) {
            travelActions = new ArrayList<String>();
        }
        return travelActions;
    }
    public String getContent() {
        return content;
    }
    public String getTravelName() {
        return travelName;
    }
    public int getState() {
        return state;
    }

    /**
     * Keeps one stop per weight, the last one met for each: stops 2a, 1b, 2c leave 1b and 2c.
     * Input order is not kept, because stops come back in HashMap key order.
     */
    public static final void removeRepeat(List<Travel> needDeletedList){
        int num = needDeletedList.size();
        Map map = new HashMap();
        for (int i = 0; i < num; i++){
            map.put(needDeletedList.get(i).getIndex(), needDeletedList.get(i));
        }
        needDeletedList.clear();
        Set set = map.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()){
            int key = (Integer) iterator.next();
            needDeletedList.add((Travel) map.get(key));
        }
    }
}
