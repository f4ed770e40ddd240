/*
 * Transaction record with a transaction id, user, order number, an amount string defaulting to
 * "0.00", a status, and start and end date strings. FINANCEKeyName is a fixed key string.
 */
package com.pelriza.bibi.entity;

/**
 * 财务信息
 * */
public class FinanceInfo implements IData{

	
	private static final long serialVersionUID = 5343947683302488819l;
	
	
	public static final String FINANCEKeyName = "financekey";
	
	public int fid = 0;              //交易id
	public int uid = 0;               //交易用户
	public String order_no = "0";          //订单号
	public String sum = "0.00";
    public int status = 0;
	public String sdate = "";             //交易时间
	public String tdate = "";            //交易截止时间
	
	
	
}
