/*
 * Holds mail, phone and cname strings with read-only getters; unlike most classes here, it is not
 * Serializable.
 */
package com.pelriza.bibi.entity;

public class Conditions {
	public String mail;
	public String phone;
	public String cname;
	
	
	public String getMail() {
		return mail;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getCname() {
		return cname;
	}
	

}
