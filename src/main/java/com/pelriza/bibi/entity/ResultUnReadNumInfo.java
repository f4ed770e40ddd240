/*
 * A single int field, orderingCount, named after its reply key.
 */
package com.pelriza.bibi.entity;

/**
 * The number of orders in progress.
 */
public class ResultUnReadNumInfo {
	public int orderingCount;
}
