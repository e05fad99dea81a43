/*
 * Holds one photo's metadata as string fields with plain accessors. getPhoto_src and
 * getPhoto_thumb_src pass the stored paths through CommonUtils.fullImageUrl, while their setters
 * keep the raw values, so a value read back can differ from the one set. With no serialVersionUID
 * declared, Java serialization derives one from the class shape.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

public class Photo implements Serializable{
	/**
	 * All fields start null; the two image getters call fullImageUrl even then, so its null
	 * handling decides what they return.
	 */
	private String add_time;
	private String album_id;
	private String comments;
	private String is_pass;
	private String photo_id;
	private String photo_information;
	private String photo_name;
	private String photo_src;
	private String photo_thumb_src;
	private String privacy;
	private String tag;
	private String user_id;
	private String user_name;
	public String getAdd_time() {
		return add_time;
	}
	public String getAlbum_id() {
		return album_id;
	}
	public String getComments() {
		return comments;
	}
	public String getIs_pass() {
		return is_pass;
	}
	public String getPhoto_id() {
		return photo_id;
	}
	public String getPhoto_information() {
		return photo_information;
	}
	public String getPhoto_name() {
		return photo_name;
	}
	/**
	 * The full and thumbnail paths are resolved separately on each call; neither getter stores the
	 * result.
	 */
	public String getPhoto_src() {
		return CommonUtils.fullImageUrl(photo_src);
	}
	public String getPhoto_thumb_src() {
		return CommonUtils.fullImageUrl(photo_thumb_src);
	}
	public String getPrivacy() {
		return privacy;
	}
	public String getTag() {
		return tag;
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
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}
	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}
	public void setPhoto_information(String photo_information) {
		this.photo_information = photo_information;
	}
	public void setPhoto_name(String photo_name) {
		this.photo_name = photo_name;
	}
	public void setPhoto_src(String photo_src) {
		this.photo_src = photo_src;
	}
	public void setPhoto_thumb_src(String photo_thumb_src) {
		this.photo_thumb_src = photo_thumb_src;
	}
	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
