/*
 * Declares only the serial version required by IData and holds no dates.
 */
package com.pelriza.bibi.entity;

/**
 * The dates of a party.
 */
public class PartyDate implements IData {
	private static final long serialVersionUID = 1L;
}
