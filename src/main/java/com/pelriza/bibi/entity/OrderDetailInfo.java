/*
 * Describes one order: owner, order ids, state codes, quantity, address and goods item. Prices and
 * shipping cost are strings that default to "0", and addr and cowry start as new objects, so a
 * fresh instance has neither null.
 */
package com.pelriza.bibi.entity;

public class OrderDetailInfo implements IData{

	public static final String ORDERDETAIL = "orderdetail";
	
	private static final long serialVersionUID = -7797752038887023173L;
	/**
	 * 主人id
	 */
	public int uid = 0;
	/**
	 *  订单id
	 */
	public int oid = 0;
	/**
	 *     订单号码
	 */
	public int order_no = 0; 
	/**
	 * 交易号码
	 */
	public int trade_no = 0;
	/**
	 * 状态
	 */
	public int state = 0;
	/**
	 * 子状态
	 */
	public int status = 0;
	/**
	 * 运费
	 */
	public String extra = "0";
	/**
	 * 总共价钱
	 */
	public String total_price = "0";
	/**
	 * 总共数量
	 */
	public int total_num = 0;
	/**
	 * 地址信息
	 */
	public AddPlaceItem addr = new AddPlaceItem();
	/**
	 * 商品信息
	 */
	public CowryItem cowry = new CowryItem();
}
