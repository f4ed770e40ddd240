/*
 * Result record with a numeric code and type, id, info and unique strings. Each starts as 0 or
 * empty text, so reads never see null unless null is set. toString prints all five values.
 */
package com.pelriza.bibi.entity;

public class ResultInfo implements IData  {
	private static final long serialVersionUID = 7794061857500046988L;
	
	/**
	 * Fixed key name, also returned by getPlaceitemname.
	 */
	public static final String ResultInfo="ResultInfo";
	
	/**
	 * Stays 0 until setCode or a direct field write changes it.
	 */
	public int code = 0;
	public String Type = "";
	public String Id = "";
	public String info = "";
	public String Unique = "";
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getUnique() {
		return Unique;
	}
	public void setUnique(String unique) {
		Unique = unique;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public static String getPlaceitemname() {
		return ResultInfo;
	}
	@Override
	public String toString() {
		return "ResultInfo [code=" + code + ", Type=" + Type + ", Id=" + Id
				+ ", info=" + info + ", Unique=" + Unique + "]";
	}
	
}
