/*
 * Holds one payment row as six string fields with plain getters and setters. Amounts such as money
 * and money_true stay strings, so any numeric parsing or checks fall to callers; unlike the other
 * records here it does not implement Serializable.
 */
package com.solnemex.client.module;

public class PaymentDetail {

	private String id;
	private String money;
	private String money_true;
	private String shijian;
	private String user_id;
	private String zuan;
	
	public String getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getMoney_true() {
		return money_true;
	}
	public String getShijian() {
		return shijian;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getZuan() {
		return zuan;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMoney_true(String money_true) {
		this.money_true = money_true;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setZuan(String zuan) {
		this.zuan = zuan;
	}
}
