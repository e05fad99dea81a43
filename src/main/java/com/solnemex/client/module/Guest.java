/*
 * Holds one guest record together with a nested VistorInfoBean. Two getters derive their result
 * instead of returning a field: getGuest_user_ico passes the stored icon through
 * CommonUtils.fullImageUrl, and getTimeLetter returns CommonUtils.toDateOnly(add_time), while
 * getAdd_time still returns the raw time.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

public class Guest {
	private String add_time;
	private String guest_id;
	private String guest_user_ico;
	private String guest_user_id;
	private String guest_user_name;
	/**
	 * Unlike the other fields this is an int, so it reads 0 when never set.
	 */
	private int is_friend;
	private String user_id;
	private VistorInfoBean vistor_info;
	public String getAdd_time() {
		return add_time;
	}
	public String getGuest_id() {
		return guest_id;
	}
	public String getGuest_user_ico() {
		return CommonUtils.fullImageUrl(guest_user_ico);
	}
	public String getGuest_user_id() {
		return guest_user_id;
	}
	public String getGuest_user_name() {
		return guest_user_name;
	}
	public int getIs_friend() {
		return is_friend;
	}
	/**
	 * Has no backing field; it recomputes from add_time on each call, so it follows any later
	 * setAdd_time.
	 */
	public String getTimeLetter() {
		return CommonUtils.toDateOnly(add_time);
	}
	public String getUser_id() {
		return user_id;
	}
	public VistorInfoBean getVistor_info() {
		return vistor_info;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setGuest_id(String guest_id) {
		this.guest_id = guest_id;
	}
	public void setGuest_user_ico(String guest_user_ico) {
		this.guest_user_ico = guest_user_ico;
	}
	public void setGuest_user_id(String guest_user_id) {
		this.guest_user_id = guest_user_id;
	}
	public void setGuest_user_name(String guest_user_name) {
		this.guest_user_name = guest_user_name;
	}
	public void setIs_friend(int is_friend) {
		this.is_friend = is_friend;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVistor_info(VistorInfoBean vistor_info) {
		this.vistor_info = vistor_info;
	}
	/**
	 * Static nested class, so it can be created and filled without a Guest instance; it holds a
	 * single String.
	 */
	public static class VistorInfoBean {
		private String user_shenfen;

		public String getUser_shenfen() {
			return user_shenfen;
		}

		public void setUser_shenfen(String user_shenfen) {
			this.user_shenfen = user_shenfen;
		}
	}
}
