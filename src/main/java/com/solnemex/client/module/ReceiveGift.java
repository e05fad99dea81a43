/*
 * Holds one received-gift record: the gift ID, state, title and image, two users (user_id with
 * user_name and to_user_id with to_user_name), plus zengyan, zuan and shijian strings. getImg
 * passes the stored img through CommonUtils.fullImageUrl; every other getter returns the field as
 * set.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

/**
 * 礼品详情
 *
 */
public class ReceiveGift implements Serializable{
	/**
	 * Fixed so serialized instances stay loadable after compatible changes to the fields; changing
	 * this value makes existing serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -8838269887914834423L;
	private String gift_id;
	private String gift_state;
	private String img;
	private String shijian;
	private String title;
	private String to_user_id;
	private String to_user_name;
	private String user_id;
	private String user_name;
	private String zengyan;
	private String zuan;
	
	
	public String getGift_id() {
		return gift_id;
	}

	public String getGift_state() {
		return gift_state;
	}

	/**
	 * Resolved through fullImageUrl on each call; setImg stores the raw path, so saving getImg's
	 * result back through setImg would pass an already resolved value through fullImageUrl again.
	 */
	public String getImg() {
		return CommonUtils.fullImageUrl(img);
	}

	public String getShijian() {
		return shijian;
	}

	public String getTitle() {
		return title;
	}

	public String getTo_user_id() {
		return to_user_id;
	}

	public String getTo_user_name() {
		return to_user_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getZengyan() {
		return zengyan;
	}

	public String getZuan() {
		return zuan;
	}

	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}

	public void setGift_state(String gift_state) {
		this.gift_state = gift_state;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}

	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setZengyan(String zengyan) {
		this.zengyan = zengyan;
	}

	public void setZuan(String zuan) {
		this.zuan = zuan;
	}
	
	
}
