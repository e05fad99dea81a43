/*
 * Holds one gift offer's text, prices, image and two type strings; prices stay strings, and getImg
 * passes the stored img through CommonUtils.fullImageUrl while setImg keeps the raw value.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

/**
 * 实物礼品
 *
 */
public class RealGift implements Serializable{

	/**
	 * A fixed serialVersionUID lets serialized instances still load after compatible field changes
	 * instead of failing on a derived ID.
	 */
	private static final long serialVersionUID = -1962922030272310287L;
	private String content;
	private String huiyuan_money;
	private String id;
	private String img;
	private String money;
	private String title;
	private String type;
	private String type_two;
	
	public String getContent() {
		return content;
	}
	public String getHuiyuan_money() {
		return huiyuan_money;
	}
	public String getId() {
		return id;
	}
	/**
	 * Resolved on every call, not stored.
	 */
	public String getImg() {
		return CommonUtils.fullImageUrl(img);
	}
	public String getMoney() {
		return money;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getType_two() {
		return type_two;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHuiyuan_money(String huiyuan_money) {
		this.huiyuan_money = huiyuan_money;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setType_two(String type_two) {
		this.type_two = type_two;
	}
	
}
