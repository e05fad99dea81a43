/*
 * Holds one user record as mostly string fields with getters and setters, and orders users
 * alphabetically by the initials of their name. getFirstLetters turns a name into initials by
 * mapping each Chinese character, through pinyin4j, to the first letter of its first reading.
 * compareTo orders users by those initials, and getFirstLetter reduces them to a single A–Z index
 * letter or "#". setBirthday and birthday convert between a "year-month-day" string and the three
 * birth fields. A few getters substitute "0" for empty values or rewrite the icon path, so they do
 * not always return the stored field as is.
 */
package com.solnemex.client.module;

import android.text.TextUtils;

import com.solnemex.client.util.CommonUtils;

import java.io.Serializable;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UserRow implements Comparable<UserRow>, Serializable {
	/**
	 * Kept fixed so that serialized instances stay readable after compatible changes to the class;
	 * a computed default would change whenever the field list changes.
	 */
	private static final long serialVersionUID = -5368098823297603122L;
	// 用户主键id
	private Long id;
	// 用户ID
	private String user_id;
	// 用户邮箱
	private String user_email;
	// 用户名
	private String user_name;
	// 密码
	private String user_pws;
	// 用户性别
	private String user_sex;
	// 出生省
	private String birth_province;
	// 出生市
	private String birth_city;
	// 居住省
	private String reside_province;
	// 居住市
	private String reside_city;
	// 头像地址url
	private String user_ico;
	// 是否通过审核
	private String is_pass;
	// 添加时间
	private String user_add_time;
	// 出生年
	private String birth_year;
	// 出生月
	private String birth_month;
	// 出生日
	private String birth_day;
	// 创建的群组
	private String creat_group;
	// 加入的群组
	private String join_group;
	// 访客总数
	private String guest_num;
	// 积分
	private String integral;
	// 是否限制访问
	private String access_limit;
	// 是否要提问
	private String access_questions;
	// 提问
	private String access_answers;
	// 是否限制留言
	private String inputmess_limit;
	// 是否限制邀请好友
	private String palsreq_limit;
	// 登入天数
	private String login_days;
	// 是否是vip会员
	private String free_char;
	// 用户身份
	private String user_shenfen;
	// 用户软妹币
	private String user_money;
	// 缘分开始时间
	private String begin_shijian;
	// 缘分结束时间
	private String end_shijian;
	// 本次登入时间
	private String lastlogin_datetime;
	private String tg_id;
	// 邀请该用户的用户的id
	private String invite_from_uid;
	// 隐藏回复我的
	private String hidden_pals_id;
	// 隐藏留言
	private String hidden_type_id;
	// 登入ip
	private String login_ip;
	// 全站推荐级别
	private String is_recommend;
	// 时尚形象描述
	private String dressup;
	// 使用插件
	private String use_plugins;
	// 使用应用
	private String use_apps;
	// 用户所在组
	private String user_group;
	// 找回密码的验证码
	private String forget_pass;
	// 账户激活码
	private String activation_id;
	// 注册来源
	private String reg_from;
	// 是否黑名单
	private String is_blacklist;
	// 用户魅力
	private String meili;
	// 是否是好友
	private int is_friend;
	// 年龄
	private String age;


	public String getAccess_answers() {
		return access_answers;
	}

	public String getAccess_limit() {
		return access_limit;
	}

	public String getAccess_questions() {
		return access_questions;
	}

	public String getActivation_id() {
		return activation_id;
	}

	public String getAge() {
		return age;
	}

	public String getBegin_shijian() {
		return begin_shijian;
	}

	public String getBirth_city() {
		return birth_city;
	}

	public String getBirth_day() {
		return birth_day;
	}

	public String getBirth_month() {
		return birth_month;
	}

	public String getBirth_province() {
		return birth_province;
	}

	public String getBirth_year() {
		return birth_year;
	}

	public String getCreat_group() {
		return creat_group;
	}

	public String getDressup() {
		return dressup;
	}

	public String getEnd_shijian() {
		return end_shijian;
	}

	/**
	 * Index letter for grouping a list: the first initial of user_name if it is A–Z, otherwise
	 * "#". For example "张三" gives "ZS" and so "Z", while "123abc" or an all-symbol name gives "#".
	 * A null user_name throws inside getFirstLetters.
	 */
	public String getFirstLetter() {
		String pinyin = getFirstLetters(user_name).toUpperCase();
		// The initials can be empty when the name is empty, made only of punctuation, or made only
		// of characters pinyin4j has no reading for.
		if (pinyin.isEmpty()) {
			return "#";
		}
		pinyin = pinyin.substring(0, 1).toUpperCase();
		// On one-character strings this range check is a plain character test, so digits and "_",
		// which survive getFirstLetters, fall through to "#".
		if (pinyin.compareTo("A") >= 0 && pinyin.compareTo("Z") <= 0) {
			return pinyin;
		}
		return "#";
	}

	public String getForget_pass() {
		return forget_pass;
	}

	public String getFree_char() {
		// TextUtils.isEmpty covers both null and "", so callers always get at least "0" even
		// though the field itself may still be unset.
		if(TextUtils.isEmpty(free_char)){
			return "0";
		}
		return free_char;
	}

	public String getGuest_num() {
		return guest_num;
	}

	public String getHidden_pals_id() {
		return hidden_pals_id;
	}

	public String getHidden_type_id() {
		return hidden_type_id;
	}

	public Long getId() {
		return id;
	}

	public String getInputmess_limit() {
		return inputmess_limit;
	}

	public String getIntegral() {
		return integral;
	}

	public String getInvite_from_uid() {
		return invite_from_uid;
	}

	public String getIs_blacklist() {
		return is_blacklist;
	}

	public int getIs_friend() {
		return is_friend;
	}

	public String getIs_pass() {
		return is_pass;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public String getJoin_group() {
		return join_group;
	}

	public String getLastlogin_datetime() {
		return lastlogin_datetime;
	}

	public String getLogin_days() {
		return login_days;
	}

	public String getLogin_ip() {
		return login_ip;
	}

	public String getMeili() {
		return meili;
	}

	public String getPalsreq_limit() {
		return palsreq_limit;
	}

	public String getReg_from() {
		return reg_from;
	}

	public String getReside_city() {
		return reside_city;
	}

	public String getReside_province() {
		return reside_province;
	}

	public String getTg_id() {
		return tg_id;
	}

	public String getUse_apps() {
		return use_apps;
	}

	public String getUse_plugins() {
		return use_plugins;
	}

	public String getUser_add_time() {
		return user_add_time;
	}

	public String getUser_email() {
		return user_email;
	}

	public String getUser_group() {
		return user_group;
	}

	public String getUser_ico() {
		// The stored value is passed through CommonUtils.fullImageUrl on every read, while the
		// setter and constructor keep the raw value, so reading and then setting again stores the
		// converted form.
		return CommonUtils.fullImageUrl(user_ico);
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_money() {
		// Same default as getFree_char: null or empty reads as "0".
		if(TextUtils.isEmpty(user_money)){
			return "0";
		}
		return user_money;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_pws() {
		return user_pws;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public String getUser_shenfen() {
		// Null or empty reads as "0", as with getFree_char and getUser_money.
		if(TextUtils.isEmpty(user_shenfen)){
			return "0";
		}
		
		return user_shenfen;
	}

	public void setAccess_answers(String access_answers) {
		this.access_answers = access_answers;
	}

	public void setAccess_limit(String access_limit) {
		this.access_limit = access_limit;
	}

	public void setAccess_questions(String access_questions) {
		this.access_questions = access_questions;
	}

	public void setActivation_id(String activation_id) {
		this.activation_id = activation_id;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBegin_shijian(String begin_shijian) {
		this.begin_shijian = begin_shijian;
	}

	public void setBirth_city(String birth_city) {
		this.birth_city = birth_city;
	}

	public void setBirth_day(String birth_day) {
		this.birth_day = birth_day;
	}

	public void setBirth_month(String birth_month) {
		this.birth_month = birth_month;
	}

	public void setBirth_province(String birth_province) {
		this.birth_province = birth_province;
	}

	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}

	/**
	 * Splits a "year-month-day" string on "-" and stores each part without leading zeros:
	 * "1990-03-07" sets birth_year "1990", birth_month "3" and birth_day "7".
	 */
	public void setBirthday(String birthday) {
		String[] time = birthday.split("-");
		
		// Parts are parsed before any field is written, so a string with fewer than three parts or
		// a non-numeric part throws and leaves all three birth fields unchanged; a null argument
		// throws at split.
		int year = Integer.valueOf(time[0]);
		int month = Integer.valueOf(time[1]);
		int day = Integer.valueOf(time[2]);
		
		// Going through int is what strips leading zeros, so the stored month and day are not
		// zero-padded.
		birth_year = String.valueOf(year);
		birth_month = String.valueOf(month);
		birth_day = String.valueOf(day);
	}

	public void setCreat_group(String creat_group) {
		this.creat_group = creat_group;
	}

	public void setDressup(String dressup) {
		this.dressup = dressup;
	}

	public void setEnd_shijian(String end_shijian) {
		this.end_shijian = end_shijian;
	}

	public void setForget_pass(String forget_pass) {
		this.forget_pass = forget_pass;
	}

	public void setFree_char(String free_char) {
		this.free_char = free_char;
	}

	public void setGuest_num(String guest_num) {
		this.guest_num = guest_num;
	}

	public void setHidden_pals_id(String hidden_pals_id) {
		this.hidden_pals_id = hidden_pals_id;
	}

	public void setHidden_type_id(String hidden_type_id) {
		this.hidden_type_id = hidden_type_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInputmess_limit(String inputmess_limit) {
		this.inputmess_limit = inputmess_limit;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setInvite_from_uid(String invite_from_uid) {
		this.invite_from_uid = invite_from_uid;
	}

	public void setIs_blacklist(String is_blacklist) {
		this.is_blacklist = is_blacklist;
	}

	public void setIs_friend(int is_friend) {
		this.is_friend = is_friend;
	}

	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setJoin_group(String join_group) {
		this.join_group = join_group;
	}

	public void setLastlogin_datetime(String lastlogin_datetime) {
		this.lastlogin_datetime = lastlogin_datetime;
	}

	public void setLogin_days(String login_days) {
		this.login_days = login_days;
	}

	public void setLogin_ip(String login_ip) {
		this.login_ip = login_ip;
	}

	public void setMeili(String meili) {
		this.meili = meili;
	}

	public void setPalsreq_limit(String palsreq_limit) {
		this.palsreq_limit = palsreq_limit;
	}

	public void setReg_from(String reg_from) {
		this.reg_from = reg_from;
	}

	public void setReside_city(String reside_city) {
		this.reside_city = reside_city;
	}

	public void setReside_province(String reside_province) {
		this.reside_province = reside_province;
	}

	public void setTg_id(String tg_id) {
		this.tg_id = tg_id;
	}

	public void setUse_apps(String use_apps) {
		this.use_apps = use_apps;
	}

	public void setUse_plugins(String use_plugins) {
		this.use_plugins = use_plugins;
	}

	public void setUser_add_time(String user_add_time) {
		this.user_add_time = user_add_time;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public void setUser_group(String user_group) {
		this.user_group = user_group;
	}

	public void setUser_ico(String user_ico) {
		this.user_ico = user_ico;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_pws(String user_pws) {
		this.user_pws = user_pws;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public void setUser_shenfen(String user_shenfen) {
		this.user_shenfen = user_shenfen;
	}

	/**
	 * Rebuilds a "year-month-day" string from the birth fields, or returns "" when birth_year is
	 * null or empty, whatever month and day hold. A missing month or day becomes "01", but stored
	 * parts are not padded: year "1990", month "3", day empty gives "1990-3-01".
	 */
	public String birthday() {
		String result = "";
		if (!TextUtils.isEmpty(birth_year)) {
			result += birth_year;
			if (!TextUtils.isEmpty(birth_month)) {
				result += "-" + birth_month;
			} else {
				result += "-" + "01";
			}
			if (!TextUtils.isEmpty(birth_day)) {
				result += "-" + birth_day;
			} else {
				result += "-" + "01";
			}
		}
		return result;
	}

	// 汉字转换为汉语拼音首字母，英文字符不变
	public static String getFirstLetters(String chines) {
		// Builds the initials one character at a time; a null argument throws at toCharArray.
		StringBuffer pinyinfirstLetters = new StringBuffer();
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// Characters up to 128 are copied unchanged, so ASCII letters keep their case; only
			// characters above 128 are looked up as Chinese.
			if (nameChar[i] > 128) {
				try {
					String[] strs = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					// pinyin4j returns null for characters it has no reading for, and those are
					// dropped. For a character with several readings, only the first reading's
					// first letter is used, so the result depends on the library's order.
					if (strs != null)
						pinyinfirstLetters.append(strs[0].charAt(0));
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				// Spaces, digits and punctuation pass through here and are only removed later by
				// the \W filter.
				pinyinfirstLetters.append(nameChar[i]);
			}
		}
		// \W removes every character that is not a letter, digit or underscore, spaces included:
		// "张三 Tom!" becomes "zs Tom!" and then "zsTom". Because spaces are already gone, trim has
		// nothing left to remove.
		String result = pinyinfirstLetters.toString().replaceAll("\\W", "")
				.trim();
		return result;
	}

	@Override
	public int compareTo(UserRow another) {
		// Both names are converted to initials and uppercased on every comparison, so sorting a
		// list repeats the pinyin lookups. Null user_name on either side throws.
		String pinyin = getFirstLetters(this.user_name).toUpperCase();
		String anotherPinyin = getFirstLetters(another.user_name).toUpperCase();

		// Plain String order on the initials, so "LS" sorts before "ZS" and a prefix sorts first
		// ("Z" before "ZS"). Names with digit initials sort before A and names with "_" sort after
		// Z, which differs from the single "#" bucket of getFirstLetter. Equal initials compare as
		// 0 even for different users.
		return pinyin.compareTo(anotherPinyin);
	}

	/**
	 * Leaves every reference field null and is_friend at 0, so the defaulting getters return "0"
	 * until values are set.
	 */
	public UserRow() {
	}

	/**
	 * Assigns each argument to the field of the same name without conversion or checks, so
	 * user_ico is stored raw and the birth fields are kept exactly as given, unlike setBirthday.
	 */
	public UserRow(Long id, String user_id, String user_email,
			String user_name, String user_pws, String user_sex,
			String birth_province, String birth_city, String reside_province,
			String reside_city, String user_ico, String is_pass,
			String user_add_time, String birth_year, String birth_month,
			String birth_day, String creat_group, String join_group,
			String guest_num, String integral, String access_limit,
			String access_questions, String access_answers,
			String inputmess_limit, String palsreq_limit, String login_days,
			String free_char, String user_shenfen, String user_money,
			String begin_shijian, String end_shijian,
			String lastlogin_datetime, String tg_id, String invite_from_uid,
			String hidden_pals_id, String hidden_type_id, String login_ip,
			String is_recommend, String dressup, String use_plugins,
			String use_apps, String user_group, String forget_pass,
			String activation_id, String reg_from, String is_blacklist,
			String meili, int is_friend, String age) {
		this.id = id;
		this.user_id = user_id;
		this.user_email = user_email;
		this.user_name = user_name;
		this.user_pws = user_pws;
		this.user_sex = user_sex;
		this.birth_province = birth_province;
		this.birth_city = birth_city;
		this.reside_province = reside_province;
		this.reside_city = reside_city;
		this.user_ico = user_ico;
		this.is_pass = is_pass;
		this.user_add_time = user_add_time;
		this.birth_year = birth_year;
		this.birth_month = birth_month;
		this.birth_day = birth_day;
		this.creat_group = creat_group;
		this.join_group = join_group;
		this.guest_num = guest_num;
		this.integral = integral;
		this.access_limit = access_limit;
		this.access_questions = access_questions;
		this.access_answers = access_answers;
		this.inputmess_limit = inputmess_limit;
		this.palsreq_limit = palsreq_limit;
		this.login_days = login_days;
		this.free_char = free_char;
		this.user_shenfen = user_shenfen;
		this.user_money = user_money;
		this.begin_shijian = begin_shijian;
		this.end_shijian = end_shijian;
		this.lastlogin_datetime = lastlogin_datetime;
		this.tg_id = tg_id;
		this.invite_from_uid = invite_from_uid;
		this.hidden_pals_id = hidden_pals_id;
		this.hidden_type_id = hidden_type_id;
		this.login_ip = login_ip;
		this.is_recommend = is_recommend;
		this.dressup = dressup;
		this.use_plugins = use_plugins;
		this.use_apps = use_apps;
		this.user_group = user_group;
		this.forget_pass = forget_pass;
		this.activation_id = activation_id;
		this.reg_from = reg_from;
		this.is_blacklist = is_blacklist;
		this.meili = meili;
		this.is_friend = is_friend;
		this.age = age;
	}

}
