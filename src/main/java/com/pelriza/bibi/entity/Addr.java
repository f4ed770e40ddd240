/*
 * Region record with an id, name, level and upid, read through getters. getName swaps a null name
 * for HiPigApp.defaultText and stores it, so callers never get null from it.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

/**
 * 地址信息
 * */
public class Addr implements IData {

	private static final long serialVersionUID = 2229053223395464674L;
	
	public int id = 0;
	public String name = "";
	public int level = 0;
   public int upid = 0;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getName() {
		if (name == null){
			name = HiPigApp.defaultText;
		}
		return name;
	}

	public final int getId() {
		return id;
	}

	public final int getLevel() {
		return level;
	}
	
	
	public final int getUpid(){
		return upid;
	}
	
	
	@Override
	public String toString() {
		return "Addr [id=" + id + ", name=" + name + ", level=" + level
				+ ", upid=" + upid + "]";
	}
	
	
}
