/*
 * Holds string constants for database code, grouped in nested classes; the fields are not final.
 */
package com.pelriza.bibi.util;

public class DBConstant {

	public static class BBUser{
		public static String userid = "uid";
	}
}
