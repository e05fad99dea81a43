/*
 * Holds one consumption record as eight String fields with plain getters and setters, none of
 * which transforms its value. Only cost_state is declared above the accessors; the other seven
 * fields are declared at the bottom of the class.
 */
package com.solnemex.client.module;

public class ConsumerDetail {
	private String cost_state;//消费状态
	public String getCost_state() {
		return cost_state;
	}
	public String getCost_type() {
		return cost_type;
	}
	public String getIs_appale_buy() {
		return is_appale_buy;
	}
	public String getShijian() {
		return shijian;
	}
	public String getTicheng() {
		return ticheng;
	}
	public String getTo_user_id() {
		return to_user_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getZuan() {
		return zuan;
	}
	public void setCost_state(String cost_state) {
		this.cost_state = cost_state;
	}
	public void setCost_type(String cost_type) {
		this.cost_type = cost_type;
	}
	public void setIs_appale_buy(String is_appale_buy) {
		this.is_appale_buy = is_appale_buy;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	public void setTicheng(String ticheng) {
		this.ticheng = ticheng;
	}
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setZuan(String zuan) {
		this.zuan = zuan;
	}
	/**
	 * Remaining fields, all Strings like cost_state, so any arithmetic or comparison on them needs
	 * parsing first.
	 */
	private String cost_type;//消费类型
	private String is_appale_buy;
	private String shijian;
	private String ticheng;
	private String to_user_id;
	private String user_id;
	private String zuan;
}
