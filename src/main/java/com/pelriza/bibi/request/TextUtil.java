/*
 * Holds a static string helper for the request package.
 */
package com.pelriza.bibi.request;

public class TextUtil {

    public static String toSafeString(String text) {
        return "";
    }

}
