/*
 * Pairs a conversation's UserRow with its last Message and derives the unread flag from them.
 */
package com.solnemex.client.module;

import java.io.Serializable;

public class MsgGroup implements Serializable {
	private boolean hasUnRead;
	private Message lastinfo;
	private UserRow user_row;
	
	public Message getLastinfo() {
		return lastinfo;
	}
	public UserRow getUser_row() {
		return user_row;
	}
	/**
	 * Ignores the hasUnRead field: false when user_row's ID equals lastinfo's to_user_id,
	 * otherwise true unless to_state is "2"; both objects must be set first.
	 */
	public boolean isHasUnRead(){
		if(user_row.getUser_id().equals(lastinfo.getTo_user_id())){
			return false;
		}
			return !lastinfo.getTo_state().equals("2");
	}
	public void setHasUnRead(boolean hasUnRead) {
		this.hasUnRead = hasUnRead;
	}
	public void setLastinfo(Message lastinfo) {
		this.lastinfo = lastinfo;
	}
	public void setUser_row(UserRow user_row) {
		this.user_row = user_row;
	}
}
