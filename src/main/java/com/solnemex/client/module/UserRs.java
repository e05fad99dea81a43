/*
 * Holds one configurable profile item as plain strings: its id, display name, preset values, input
 * type, the value selected by default and its position in the list. It is a serializable value
 * holder with getters and setters only and no logic.
 */
package com.solnemex.client.module;

import java.io.Serializable;

public class UserRs implements Serializable {
	private static final long serialVersionUID = -1755823445686477258L;

	// 信息项编号
	private String info_id;
	// 信息项名称
	private String info_name;
	// 预设值
	private String info_values;
	// 项目类型
	private String input_type;
	// 默认选中的值
	private String checked;
	// 排列顺序
	private String sort;

	public String getChecked() {
		return checked;
	}

	public String getInfo_id() {
		return info_id;
	}

	public String getInfo_name() {
		return info_name;
	}

	public String getInfo_values() {
		return info_values;
	}

	public String getInput_type() {
		return input_type;
	}

	/**
	 * Held as text, so ordering by it as a String puts "10" before "2"; numeric order needs the
	 * value parsed first.
	 */
	public String getSort() {
		return sort;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public void setInfo_name(String info_name) {
		this.info_name = info_name;
	}

	public void setInfo_values(String info_values) {
		this.info_values = info_values;
	}

	public void setInput_type(String input_type) {
		this.input_type = input_type;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
