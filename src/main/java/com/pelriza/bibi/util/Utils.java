/*
 * Debounces clicks with one static timestamp shared by every caller.
 */
package com.pelriza.bibi.util;

public class Utils {
    private static long lastClickTime;

    /**
     * True within 1000 ms of the last accepted call. Rejected calls keep the old timestamp, and a
     * 0 ms gap counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000 ) {
            return true;
        }     
        lastClickTime = time;
        return false;    
    }
}
