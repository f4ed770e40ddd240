/*
 * Two distinct request codes, 1 and 2, so onActivityResult can tell which chooser returned.
 */
package com.pelriza.bibi.util;

/**
 * Request codes of the picture choosers.
 */
public class PublicConstantCode {
	public static final int OPT_CAMERA = 1;
	public static final int OPT_SD = 2;
}
