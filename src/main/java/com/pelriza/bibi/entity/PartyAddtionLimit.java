/*
 * Pairs a code with a name; both fields are package-private with no accessors.
 */
package com.pelriza.bibi.entity;

public class PartyAddtionLimit implements IData {
	String code;
	String name;
	private static final long serialVersionUID = 3113492121947170549L;

}
