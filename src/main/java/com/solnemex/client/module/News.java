/*
 * Holds a posted item with its author fields and an ArrayList of nested Comment records, all
 * values kept as strings. Getters return fields as stored except getUser_ico and
 * Comment.getVisitor_ico, which pass the raw value through CommonUtils.fullImageUrl. comment_total
 * is set separately from the comment list, and nothing here keeps the two in step.
 */
package com.solnemex.client.module;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class News implements Serializable{

	private String comment_total;
	private String content;
	private String date_time;
	private String for_content_id;
	private String id;
	private String mod_type;
	private String title;
	private String type_id;
	private String update_time;
	private String user_ico;
	private String user_id;
	private String user_name;
	/**
	 * Must hold only serializable elements for News to serialize; Comment implements Serializable,
	 * and the list stays null until setComment is called.
	 */
	private ArrayList<Comment> comment;
	

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this News.
	 */
	public ArrayList<Comment> getComment() {
		return comment;
	}
	public String getComment_total() {
		return comment_total;
	}
	public String getContent() {
		return content;
	}
	public String getDate_time() {
		return date_time;
	}
	public String getFor_content_id() {
		return for_content_id;
	}
	public String getId() {
		return id;
	}
	public String getMod_type() {
		return mod_type;
	}
	public String getTitle() {
		return title;
	}
	public String getType_id() {
		return type_id;
	}
	public String getUpdate_time() {
		return update_time;
	}
	/**
	 * Resolves the stored user_ico through CommonUtils.fullImageUrl on each call; the field keeps
	 * the raw value from setUser_ico.
	 */
	public String getUser_ico() {
		return CommonUtils.fullImageUrl(user_ico);
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setComment(ArrayList<Comment> comment) {
		this.comment = comment;
	}
	public void setComment_total(String comment_total) {
		this.comment_total = comment_total;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDate_time(String date_time) {
		this.date_time = date_time;
	}
	public void setFor_content_id(String for_content_id) {
		this.for_content_id = for_content_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMod_type(String mod_type) {
		this.mod_type = mod_type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUser_ico(String user_ico) {
		this.user_ico = user_ico;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * Static nested, so a Comment holds no reference to a News and can be built and serialized on
	 * its own; with no serialVersionUID, its serialized form is tied to its current fields.
	 */
	public static class Comment implements Serializable{
		private String add_time;
		private String comment_id;
		private String content;
		private String host_id;
		private String is_hidden;
		private String mood_id;
		private String visitor_ico;
		private String visitor_id;
		private String visitor_name;
		
		public String getAdd_time() {
			return add_time;
		}
		public String getComment_id() {
			return comment_id;
		}
		public String getContent() {
			return content;
		}
		public String getHost_id() {
			return host_id;
		}
		public String getIs_hidden() {
			return is_hidden;
		}
		public String getMood_id() {
			return mood_id;
		}
		/**
		 * Like News.getUser_ico, resolves visitor_ico through CommonUtils.fullImageUrl instead of
		 * returning the raw value.
		 */
		public String getVisitor_ico() {
			return CommonUtils.fullImageUrl(visitor_ico);
		}
		public String getVisitor_id() {
			return visitor_id;
		}
		public String getVisitor_name() {
			return visitor_name;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setHost_id(String host_id) {
			this.host_id = host_id;
		}
		public void setIs_hidden(String is_hidden) {
			this.is_hidden = is_hidden;
		}
		public void setMood_id(String mood_id) {
			this.mood_id = mood_id;
		}
		public void setVisitor_ico(String visitor_ico) {
			this.visitor_ico = visitor_ico;
		}
		public void setVisitor_id(String visitor_id) {
			this.visitor_id = visitor_id;
		}
		public void setVisitor_name(String visitor_name) {
			this.visitor_name = visitor_name;
		}
	}
}
