/*
 * Two long timestamps that bound the enrolment period, carried as IData.
 */
package com.pelriza.bibi.entity;

/**
 * The enrolment period of a party, in seconds.
 */
public class EnrollDate implements IData {
	private static final long serialVersionUID = 1L;
	public long startTime;
	public long endTime;
}
