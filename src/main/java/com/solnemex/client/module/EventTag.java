/*
 * Defines integer tags for the client's events, one public static final int for each kind, so code
 * can tell events apart by comparing or switching on these values.
 */
package com.solnemex.client.module;

/**
 * 事件tag
 *
 */
public class EventTag {
	/**
	 * Values start at 101 and rise by one per line up to 139 with no gaps or repeats, so each of
	 * the 39 tags is distinct and can be used as a switch case. A new tag should take an unused
	 * value such as 140 to keep that true. Being compile-time constants, these values are copied
	 * into the code that uses them, so changing one requires recompiling every user.
	 */
	public final static int EventTag_getip = 101;
	public final static int EventTag_login = 102;
	public final static int EventTag_regist = 103;
	public final static int EventTag_findPassword = 104;
	public final static int EventTag_online_user = 105;
	public final static int EventTag_online_addFriend = 106;
	public final static int EventTag_online_like = 107;
	public final static int EventTag_tweet_msggroup = 108;
	public final static int EventTag_tweet_message = 109;
	public final static int EventTag_tweet_delete_msggroup = 110;
	public final static int EventTag_tweet_delete_message = 111;
	public final static int EventTag_news_all = 112;
	public final static int EventTag_news_comment = 113;
	public final static int EventTag_friends_all = 114;
	public final static int EventTag_userinfo = 115;
	public final static int EventTag_upgrade = 116;
	public final static int EventTag_self_dongtai = 117;
	public final static int EventTag_self_zhaopianqiang = 118;
	public final static int EventTag_self_update_info = 119;
	public final static int EventTag_trends_mood = 120;
	public final static int EventTag_guests = 121;
	public final static int EventTag_album = 122;
	public final static int EventTag_album_add = 123;
	public final static int EventTag_album_photo = 124;
	public final static int EventTag_album_delete_photo = 125;
	public final static int EventTag_user_change_pwd = 126;
	public final static int EventTag_user_add_vistor = 127;
	public final static int EventTag_gift_receive = 128;
	/**
	 * Sending a gift and buying one have separate tags, 129 and 132, so their events are handled
	 * apart.
	 */
	public final static int EventTag_gift_send = 129;//送礼物赠送
	public final static int EventTag_gift_mall = 130;
	public final static int EventTag_gift_detail = 131;//礼物详情
	public final static int EventTag_gift_buy = 132;//购买礼物
	public final static int EventTag_buy_gold = 133;//购买金币
	public final static int EventTag_buy_character = 134;//购买VIP角色
	public final static int EventTag_user_consmer = 135;//用户消费详情
	public final static int EventTag_user_payment = 136;//用户支付详情
	public final static int EventTag_user_token = 137;
	public final static int EventTag_giftcard_buy = 138;//购买会员礼品卡
	public final static int EventTag_gift_type = 139;
}
