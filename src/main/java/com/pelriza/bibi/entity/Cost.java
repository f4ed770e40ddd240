/*
 * Serializable cost line with a name, an integer price and a boolean flag, exposed through
 * getters.
 */
package com.pelriza.bibi.entity;

public class Cost implements IData{
	
	private static final long serialVersionUID = -1231757739449791098l;

	public boolean flag;

	public String name;
	public int price;
	
	public boolean isFlag() {
		return flag;
	}
	public String getName() {
		return name;
	}
	public int getPrice() {
		return price;
	}
	

}
