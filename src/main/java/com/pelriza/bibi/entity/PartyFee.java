/*
 * Pairs a fee type with an integer amount. The no-argument constructor leaves both at zero, and
 * the two-argument one sets both.
 */
package com.pelriza.bibi.entity;

/**费用*/
public class PartyFee implements IData{

	public PartyFee() {
		super();
	}
	public int feeType;
	public int feeAmount;
	
	
	public PartyFee(int feeType, int feeAmount) {
		super();
		this.feeType = feeType;
		this.feeAmount = feeAmount;
	}
	private static final long serialVersionUID = 811062610315641085L;
	public int getFeeType() {
		return feeType;
	}
	public int getFeeAmount() {
		return feeAmount;
	}
	
}
