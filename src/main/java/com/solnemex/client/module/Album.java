/*
 * Holds one album's data as plain String fields with getters and setters, and can be serialized.
 * Only the cover image is read differently from how it is stored: getAlbum_skin passes the stored
 * value through CommonUtils.fullImageUrl on every call, while setAlbum_skin keeps whatever it is
 * given.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

public class Album implements Serializable {
	
	/**
	 * Fixed serialization id; changing it makes previously serialized Album instances fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 4130129475391412356L;
	
	/**
	 * Times are kept as Strings exactly as received; this class does no parsing or formatting of
	 * them.
	 */
	private String add_time;
	private String album_id;
	/**
	 * 相册描述
	 */
	private String album_info;
	/**
	 * 相册名称
	 */
	private String album_name;
	/**
	 * 相册封面图
	 */
	private String album_skin;
	private String comments;
	private String is_pass;
	/**
	 * 相册照片数
	 */
	private String photo_num;
	/**
	 * 隐私设置
	 */
	private String privacy;
	private String tag;
	/**
	 * 更新时间
	 */
	private String update_time;
	/**
	 * 用户ID
	 */
	private String user_id;
	private String user_name;
	public String getAdd_time() {
		return add_time;
	}
	public String getAlbum_id() {
		return album_id;
	}
	public String getAlbum_info() {
		return album_info;
	}
	public String getAlbum_name() {
		return album_name;
	}
	/**
	 * Returns the expanded form from CommonUtils.fullImageUrl rather than the stored field, so the
	 * value read can differ from the value set.
	 */
	public String getAlbum_skin() {
		return CommonUtils.fullImageUrl(album_skin);
	}
	public String getComments() {
		return comments;
	}
	public String getIs_pass() {
		return is_pass;
	}
	public String getPhoto_num() {
		return photo_num;
	}
	public String getPrivacy() {
		return privacy;
	}
	public String getTag() {
		return tag;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}
	public void setAlbum_info(String album_info) {
		this.album_info = album_info;
	}
	public void setAlbum_name(String album_name) {
		this.album_name = album_name;
	}
	/**
	 * Stores the raw value; expansion into a full image URL happens only when the getter is
	 * called.
	 */
	public void setAlbum_skin(String album_skin) {
		this.album_skin = album_skin;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}
	public void setPhoto_num(String photo_num) {
		this.photo_num = photo_num;
	}
	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
