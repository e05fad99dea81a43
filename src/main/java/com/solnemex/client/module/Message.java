/*
 * Holds one chat record between a sender (user_id, user, user_ico) and a recipient (to_user_id,
 * to_user, to_user_ico), with every field a string except three ints. Callers fill it through
 * setters, then read it back or call buildSocketJson to turn sender, recipient and
 * socket_mess_content into a JSON string. The icon and file getters pass the stored value through
 * CommonUtils.fullImageUrl, while buildSocketJson and toString use the raw fields. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing fields makes earlier serialized instances unreadable.
 */
package com.solnemex.client.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

/*********************************   
 * 聊天记录
 *********************************
 */
public class Message implements Serializable{

	/**
	 * Sent by buildSocketJson under the key "messId".
	 */
	private String mess_id;
	private String mess_content;
	private String fy_content;
	private String to_user_id;
	private String to_user;
	private String to_user_ico;
	private String user_id;
	private String user;
	private String user_ico;
	private String add_time;
	private String state;
	private String to_state;
	private String fy_type;
	private String flag;
	private String filesrc;
	private String if_fy;
	private String fy_type_1;
	private String fy_type_2;
	/**
	 * Zero unless set; neither this, requestType nor upgrade_status goes into buildSocketJson.
	 */
	private int sendStatus;
	private int requestType;
	private String end;
	private int upgrade_status;
	
	/**
	 * The table_name field is declared below these accessors, which Java allows; buildSocketJson
	 * sends it under the key "table".
	 */
	public String getTable_name() {
		return table_name;
	}
	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}
	private String table_name;
	private String to_user_del;
	private String user_del;


	/**
	 * Text sent as "content" by buildSocketJson; it is separate from mess_content, so setting only
	 * mess_content leaves the socket content null.
	 */
	private String socket_mess_content;
	
	public String getSocket_mess_content() {
		return socket_mess_content;
	}
	public void setSocket_mess_content(String socket_mess_content) {
		this.socket_mess_content = socket_mess_content;
	}
	/**
	 * Builds a fresh JSONObject on each call from the current field values, so the setters must
	 * run first; no field of this object is changed.
	 */
	public String buildSocketJson(){
		JSONObject message = new JSONObject();
		try {
			// Recipient ID, name and icon each go out as a one-element array, e.g. to_user_id "15"
			// becomes "to":["15"], while the sender fields stay plain values.
			JSONArray tos = new JSONArray();
			tos.add(to_user_id);
			JSONArray toNames = new JSONArray();
			toNames.add(to_user);
			JSONArray toIco = new JSONArray();
			toIco.add(to_user_ico);
			message.put("from", user_id);
			message.put("to", tos); //接收人ID数组
			message.put("content", socket_mess_content);
			message.put("date", add_time);
			// The message type is fixed at 3 on every call, whatever requestType holds.
			message.put("type", 3); 		//消息类型
			message.put("fromName", user);
			// The raw user_ico and to_user_ico fields are sent, not the getUser_ico and
			// getTo_user_ico results that go through CommonUtils.fullImageUrl.
			message.put("fromIco",user_ico);
			message.put("toName", toNames);
			message.put("toIco",toIco);
			message.put("fy_content",fy_content);
			message.put("flag",flag);
			message.put("fy_type",fy_type);
			message.put("end", end);
			message.put("to_user_del", to_user_del);
			message.put("messId", mess_id);
			message.put("table", table_name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message.toString();
	}
		
	public String getUser_del() {
		return user_del;
	}

	public void setUser_del(String user_del) {
		this.user_del = user_del;
	}

	public String getTo_user_del() {
		return to_user_del;
	}

	public void setTo_user_del(String to_user_del) {
		this.to_user_del = to_user_del;
	}
	/**
	 * @return the sendStatus
	 */
	public int getSendStatus() {
		return sendStatus;
	}
	/**
	 * @param sendStatus the sendStatus to set
	 */
	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}
	public int getRequestType() {
		return requestType;
	}
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getEnd() {
		return end;
	}
	/**
	 * Returns CommonUtils.fullImageUrl applied to the stored value; setFilesrc keeps the raw
	 * value, so a set-then-get round trip need not give back the same string.
	 */
	public String getFilesrc() {
		return CommonUtils.fullImageUrl(filesrc);
	}
	public String getFlag() {
		return flag;
	}
	public String getFy_content() {
		return fy_content;
	}
	public String getFy_type() {
		return fy_type;
	}
	public String getFy_type_1() {
		return fy_type_1;
	}
	public String getFy_type_2() {
		return fy_type_2;
	}
	public String getIf_fy() {
		return if_fy;
	}
	public String getMess_content() {
		return mess_content;
	}
	public String getMess_id() {
		return mess_id;
	}
	public String getState() {
		return state;
	}
	public String getTo_state() {
		return to_state;
	}
	public String getTo_user() {
		return to_user;
	}
	public String getTo_user_ico() {
		return CommonUtils.fullImageUrl(to_user_ico);
	}
	public String getTo_user_id() {
		return to_user_id;
	}
	public String getUser() {
		return user;
	}
	public String getUser_ico() {
		return CommonUtils.fullImageUrl(user_ico);
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public void setFilesrc(String filesrc) {
		this.filesrc = filesrc;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setFy_content(String fy_content) {
		this.fy_content = fy_content;
	}
	public void setFy_type(String fy_type) {
		this.fy_type = fy_type;
	}
	public void setFy_type_1(String fy_type_1) {
		this.fy_type_1 = fy_type_1;
	}
	public void setFy_type_2(String fy_type_2) {
		this.fy_type_2 = fy_type_2;
	}
	public void setIf_fy(String if_fy) {
		this.if_fy = if_fy;
	}
	public void setMess_content(String mess_content) {
		this.mess_content = mess_content;
	}
	public void setMess_id(String mess_id) {
		this.mess_id = mess_id;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTo_state(String to_state) {
		this.to_state = to_state;
	}
	public void setTo_user(String to_user) {
		this.to_user = to_user;
	}
	public void setTo_user_ico(String to_user_ico) {
		this.to_user_ico = to_user_ico;
	}
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public void setUser_ico(String user_ico) {
		this.user_ico = user_ico;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	
	public int getUpgrade_status() {
		return upgrade_status;
	}
	
	public void setUpgrade_status(int upgrade_status) {
		this.upgrade_status = upgrade_status;
	}	
	

	/**
	 * Lists raw field values, including user_ico, to_user_ico and filesrc before fullImageUrl, and
	 * leaves out upgrade_status.
	 */
	@Override
	public String toString() {
		return "Message{" +
				"mess_id='" + mess_id + '\'' +
				", mess_content='" + mess_content + '\'' +
				", fy_content='" + fy_content + '\'' +
				", to_user_id='" + to_user_id + '\'' +
				", to_user='" + to_user + '\'' +
				", to_user_ico='" + to_user_ico + '\'' +
				", user_id='" + user_id + '\'' +
				", user='" + user + '\'' +
				", user_ico='" + user_ico + '\'' +
				", add_time='" + add_time + '\'' +
				", state='" + state + '\'' +
				", to_state='" + to_state + '\'' +
				", fy_type='" + fy_type + '\'' +
				", flag='" + flag + '\'' +
				", filesrc='" + filesrc + '\'' +
				", if_fy='" + if_fy + '\'' +
				", fy_type_1='" + fy_type_1 + '\'' +
				", fy_type_2='" + fy_type_2 + '\'' +
				", sendStatus=" + sendStatus +
				", requestType=" + requestType +
				", end='" + end + '\'' +
				", table_name='" + table_name + '\'' +
				", to_user_del='" + to_user_del + '\'' +
				", user_del='" + user_del + '\'' +
				", socket_mess_content='" + socket_mess_content + '\'' +
				'}';
	}
}
