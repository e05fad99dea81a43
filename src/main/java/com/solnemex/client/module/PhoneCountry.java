/*
 * Holds a country name, dialling code and ISO code, built empty, from a JSON object, or as the
 * fixed China entry.
 */
package com.solnemex.client.module;

import java.io.Serializable;

import org.json.JSONObject;

public class PhoneCountry implements Serializable {
	public String country = ""; //country name
	public String country_code = "";
	public String iso_code = "";

	/***
	 * china
	 */
	public static PhoneCountry getChina() {
		PhoneCountry c = new PhoneCountry();
		c.country = "China";
		c.country_code = "86";
		c.iso_code = "cn";

		return c;
	}

	public String getCountryCode() {
		return "+" + country_code;
	}

	/***
	 * 获取国家名称第一个字母
	 */
	public String getFirstLetter() {
		if (country == null || country.isEmpty()) {
			return "#";
		}
		// Upper-cases the first character and keeps it only inside A to Z by string comparison,
		// e.g. "china" gives "C", while "1st" or an accented letter gives "#".
		String f = country.substring(0, 1).toUpperCase();
		if (f.compareTo("A") >= 0 && f.compareTo("Z") <= 0) {
			return f;
		} else {
			return "#";
		}
	}

	public PhoneCountry(){
		
	}
	
	public PhoneCountry(JSONObject object) {
		// Missing keys become "" through the optString defaults.
		country = object.optString("country", "");
		country_code = object.optString("country_code", "");
		iso_code = object.optString("iso_code", "");
	}
	
}
