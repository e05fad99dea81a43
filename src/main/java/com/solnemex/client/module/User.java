/*
 * Holds a user's id, name, email, a UserRow and a list of UserRs items, and turns them into
 * parameter maps for server requests; two static helpers store and restore a list of Message
 * objects in app-private files. Each builder puts user_id, user_name, an act action name and a
 * pass key derived from id and name, adds its own fields, and runs the map through
 * ApiParams.withCommonParams. The id, name and email getters fill their fields lazily from
 * user_row, so user_row should be set before the builders run. Purchase-style builders also add a
 * verify_key, an MD5 over the id, some request fields and a fixed suffix.
 */
package com.solnemex.client.module;

import android.content.Context;
import android.text.TextUtils;

import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.CommonUtils;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Being Serializable, writing a User also writes user_row and every element of information_rs, so
 * those types must be serializable too for that to succeed.
 */
public class User implements Serializable {
	/**
	 * Cached identity values; the getters below refill these from user_row whenever they are null
	 * or empty.
	 */
	private String user_id;
	private String user_name;
	private String user_email;
	
	/**
	 * Returns the list stored under filename in the app's files directory, or a new empty list
	 * when the file is absent, cannot be opened or read, or holds a null object; it never returns
	 * null. The element type is not checked at runtime, so a list of other objects only fails
	 * later, where its elements are used as Message.
	 */
	public static ArrayList<Message> loadMessages(Context context, String filename){
		File file = new File(context.getFilesDir(), filename);
		ArrayList<Message> messages = null;
		// The existence check looks in getFilesDir, the same directory openFileInput reads from,
		// so a missing file goes straight to the empty-list fallback without an exception.
		if (file.exists()) {
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(context.openFileInput(filename));
				messages = (ArrayList<Message>) ois.readObject();
			} catch (Exception e) {
				// Any failure here, including a stored object that is not an ArrayList and so
				// fails the cast, is only printed; messages stays null and is replaced below.
				e.printStackTrace();
			} finally {
				// Closing in finally releases the file even when readObject throws.
				if (ois != null) {
					try {
						ois.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (messages == null) {
			messages = new ArrayList<Message>();
		}
		return messages;
	}
	
	/**
	 * Replaces the contents of filename in the files directory with the serialized list; a null
	 * context makes the call do nothing. Errors are printed and swallowed, so the caller gets no
	 * sign that the write failed.
	 */
	public static void saveMessages(Context context, String filename, ArrayList<Message> messages){		
		if (context == null) {
			return;
		}
		
		File file = new File(context.getFilesDir(), filename);
		// The old file is removed first; openFileOutput with MODE_PRIVATE then creates it anew,
		// readable only by this app.
		if (file.exists()) {
			file.delete();
		}
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE));
			// A null list is written as a null reference, which loadMessages turns back into an
			// empty list.
			oos.writeObject(messages);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Profile row that the lazy getters, toUpdateInfoParams and toQueryOnlineWithSearchName read
	 * from.
	 */
	private UserRow user_row;
	/**
	 * Profile information items, looked up by info id in rsItemWithID.
	 */
	private ArrayList<UserRs> information_rs;

	/**
	 * Builds the add-friend request. Unlike the other builders, pass_key and other_id are put into
	 * the map returned by withCommonParams, so they are in the result even if that call returns a
	 * new map.
	 */
	public HashMap<String, String> addFriend(String otherUserID){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_add_mypals");
		
		params = ApiParams.withCommonParams(params);
		params.put("pass_key", this.getPassKey());
		params.put("other_id",otherUserID);
		return params;
	}
	
	public ArrayList<UserRs> getInformation_rs() {
		return information_rs;
	}

	// The pass key is a fixed slice of the hash of id, name and a constant suffix
	public String getPassKey(){
		// Joins id, name and the fixed suffix in that order; for id "42" and name "amy" the hashed
		// input is "42amy" followed by the suffix.
		String raw = this.getUser_id() + this.getUser_name() + "@marlow!@#$";
		String md5Key = CommonUtils.md5(raw);
		// Keeps the 12 characters at indices 9 through 20 of the MD5 result; a result shorter than
		// 21 characters would make substring throw. With no user_row, id and name are both "", so
		// the key is derived from the suffix alone.
		return md5Key.substring(9, 21);
	}
	
	/**
	 * Socket-token request made of the base fields only.
	 */
	public HashMap<String, String> getSocketToken(){

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_get_socket_token");
		params.put("pass_key", getPassKey());
		
		params =  ApiParams.withCommonParams(params);
		return params;
	}

	public HashMap<String, String> getUserInfoParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_get_user_info");
		params.put("pass_key", getPassKey());
		
		params =  ApiParams.withCommonParams(params);
		return params;
	}
	
	/**
	 * Lazily resolves the email: a null or empty field is refilled from user_row on each call, and
	 * becomes "" when user_row is null. Because "" still counts as empty, a call made after
	 * setUser_row picks up the row's value instead of keeping "".
	 */
	public String getUser_email() {
		if (TextUtils.isEmpty(user_email)) {
			if (getUser_row() != null) {
				user_email = getUser_row().getUser_email();
			} else {
				user_email = "";
			}
		}
		return user_email;
	}
	
	/**
	 * Same lazy rule as getUser_email. Example: with user_id null and no row, the first call
	 * stores and returns ""; after setUser_row with a row whose id is "42", the next call stores
	 * and returns "42". If the row's id is itself null, null is returned.
	 */
	public String getUser_id() {
		if (TextUtils.isEmpty(user_id)) {
			if (getUser_row() != null) {
				user_id = getUser_row().getUser_id();
			} else {
				user_id = "";
			}
		}
		return user_id;
	}
	
	/**
	 * Same lazy fill from user_row as the id and email getters.
	 */
	public String getUser_name() {
		if (TextUtils.isEmpty(user_name)) {
			if (getUser_row() != null) {
				user_name = getUser_row().getUser_name();
			} else {
				user_name = "";
			}
		}
		return user_name;
	}

	public UserRow getUser_row() {
		return user_row;
	}

	/**
	 * Compares this user's id with the message's sender id; a null sender id gives false, since
	 * equals(null) is false.
	 */
	public boolean isMessageSender(Message message) {
		if (getUser_id().equals(message.getUser_id())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Linear search returning the first UserRs whose info id equals infoID, or null when the list
	 * is null, empty or has no match.
	 */
	public UserRs rsItemWithID(String infoID){
		if (information_rs == null || information_rs.size() == 0) {
			return null;
		}

		for (UserRs rs : information_rs) {
			if (rs.getInfo_id().equals(infoID)) {
				return rs;
			}
		}
		return null;
	}

	/**
	 * Replacing the list changes what rsItemWithID and valueFromUserRsWithID see.
	 */
	public void setInformation_rs(ArrayList<UserRs> information_rs) {
		this.information_rs = information_rs;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	/**
	 * Setting the row does not overwrite an id, name or email already cached; only empty fields
	 * are refilled from it on the next getter call.
	 */
	public void setUser_row(UserRow user_row) {
		this.user_row = user_row;
	}
	
	/**
	 * Request recording a visit to the space of the user given by spaceUserId.
	 */
	public HashMap<String, String> toAddVistor(String spaceUserId){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_add_user_vistor");
		params.put("pass_key", this.getPassKey());
		params.put("space_userid",spaceUserId);
		
		params = ApiParams.withCommonParams(params);
		return params;
	}
	
	/**
	 * verify_key hashes id, zuan, the suffix and freeChar in that order; with id "42", zuan "100"
	 * and freeChar "1" the input is "42100marlow1". A null argument is joined as the text "null".
	 */
	public HashMap<String, String> toBuyCharacterParams(String zuan,
			String payment, String freeChar, String character) {
		String verifySuffix = "marlow";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_buy_user_zifu");
		params.put("pass_key", getPassKey());
		params.put("zuan", zuan);
		params.put("payment", payment);
		params.put("free_char", freeChar);
		params.put("re", character);
		params.put("verify_key", CommonUtils.md5(getUser_id() + zuan + verifySuffix + freeChar));
		
		params =  ApiParams.withCommonParams(params);		
		return params;
	}
	
	/**
	 * verify_key covers only id, giftID and the suffix, so the other gift fields are not part of
	 * it; id "42" and giftID "7" give the hash of "427marlow". toUID is sent under to_user_name.
	 */
	public HashMap<String, String> toBuyGift(String toUID, String fromName, String private_yn, String giftWord, String checkWord1, String checkWord2, String checkWord3, String giftID, String forGold, String re){
		String verifySuffix = "marlow";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_gift_do");
		params.put("pass_key", getPassKey());
		params.put("to_user_name", toUID);
		params.put("zengyan", fromName);
		params.put("radio", private_yn);
		params.put("beizhu_1", giftWord);
		params.put("beizhu_2", checkWord1);
		params.put("beizhu_3", checkWord2);
		params.put("beizhu_4", checkWord3);
		params.put("gift_id", giftID);
		params.put("payment",forGold);
		params.put("re", re);		
		params.put("verify_key", CommonUtils.md5(getUser_id() + giftID + verifySuffix));
		
		params =  ApiParams.withCommonParams(params);		
		return params;
	}

	/**
	 * verify_key is the hash of id, zuan and the suffix, e.g. "42100marlow" for id "42" and zuan
	 * "100"; payment, re and to_user_name are sent but not hashed.
	 */
	public HashMap<String, String> toBuyGiftcardParams(String zuan, String payment, String re, String to_user_name) {
		String verifySuffix = "marlow";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_buy_user_gift");
		params.put("pass_key", getPassKey());
		params.put("zuan", zuan);
		params.put("payment", payment);
		params.put("re", re);
		params.put("to_user_name", to_user_name);
		params.put("verify_key", CommonUtils.md5(getUser_id() + zuan + verifySuffix));
		
		params =  ApiParams.withCommonParams(params);		
		return params;
	}

	/**
	 * Same verify_key rule as toBuyGiftcardParams: id, then zuan, then the suffix.
	 */
	public HashMap<String, String> toBuyGoldParams(String zuan, String payment, String re) {
		String verifySuffix = "marlow";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_buy_user_gold");
		params.put("pass_key", getPassKey());
		params.put("zuan", zuan);
		params.put("payment", payment);
		params.put("re", re);
		params.put("verify_key", CommonUtils.md5(getUser_id() + zuan + verifySuffix));
		
		params =  ApiParams.withCommonParams(params);		
		return params;
	}

	/**
	 * Album creation request carrying the name, description and privacy value as given.
	 */
	public HashMap<String,String> toCeateUserAlbumWithName(String albumName, String albumInfo, String privacy) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_add_user_album");
		params.put("pass_key", this.getPassKey());
		params.put("album_name", albumName);
		params.put("album_info", albumInfo);
		params.put("privacy", privacy);

		params = ApiParams.withCommonParams(params);
		return params;
	}

    /**
     * Takes the target space user, content id and module type from the News item, so news must not
     * be null.
     */
    public HashMap<String, String> toCommentAffairWithNews(News news, String writeString) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_add_user_restore");
        params.put("pass_key", this.getPassKey());
        params.put("space_userid", news.getUser_id());
        params.put("mess_content", writeString);
        params.put("mod_id", news.getFor_content_id());
        params.put("mode_type", news.getMod_type());

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * Both ids are passed through unchanged to name the photo and its album.
     */
    public HashMap<String, String> toDeleteAlbumPhotoWithAlbumID(String album_id, String photo_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_del_user_album_photo");
        params.put("pass_key", this.getPassKey());
        params.put("album_id", album_id);
        params.put("photo_id", photo_id);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * msg_id and table_name together identify the message to delete.
     */
    public HashMap<String, String> toDeleteMsgWithMessid(String message_id, String table_name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_delete_user_msg");
        params.put("pass_key", this.getPassKey());
        params.put("msg_id", message_id);
        params.put("table_name", table_name);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * Deletes by conversation partner rather than by a single message id.
     */
    public HashMap<String, String> toDeleteMsgWithUserid(String other_userid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_delete_user_msg_by_group");
        params.put("pass_key", this.getPassKey());
        params.put("to_user_id", other_userid);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toGetGiftDetail(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_present_info");
        params.put("pass_key", this.getPassKey());
        params.put("id", id);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * page is sent as its decimal text, e.g. 3 becomes "3"; type and type_two are passed as given.
     */
    public HashMap<String, String> toGetGiftMall(int page, String presentType, String presentType2) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_present_list");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));
        params.put("type", presentType);
        params.put("type_two", presentType2);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toGetPresentType() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_present_type");
        params.put("pass_key", this.getPassKey());

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * Same shape as toGetSendGift below; the two differ only in their act value.
     */
    public HashMap<String, String> toGetReceiveGift(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_present_shoudao");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toGetSendGift(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_present_songchu");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * Version-check request with only the base fields.
     */
    public HashMap<String, String> toGetUpdateInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_mobile_version");
        params.put("pass_key", this.getPassKey());

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * content_id is sent as space_userid, the user whose recent activity is listed.
     */
    public HashMap<String, String> toQueryAffairWithUserid(String content_id, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_recent_affair");
        params.put("pass_key", this.getPassKey());
        params.put("space_userid", content_id);
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * totalID is sent as space_userid alongside the album id and page number.
     */
    public HashMap<String, String> toQueryAlbumPhotoWithAlbumID(String album_id, String totalID, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_album_photo");
        params.put("pass_key", this.getPassKey());
        params.put("album_id", album_id);
        params.put("space_userid", totalID);
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryAllImage(String otherID){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_all_album_photo");
        params.put("pass_key", this.getPassKey());
        params.put("space_userid",otherID);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryConsumerDetail(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_xiaofei_list");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * sort_id is always sent empty; only the search text and page vary.
     */
    public HashMap<String, String> toQueryFriendsWithSearchName(String key, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_friend");
        params.put("pass_key", this.getPassKey());
        params.put("sort_id", "");
        params.put("search_name", key);
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * currentPage becomes the page parameter as text.
     */
    public HashMap<String, String> toQueryMsgGroupWithPage(int currentPage) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_msg");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(currentPage));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryMsgWithUserid(String toUserID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_show_touser_contact_msg_new");
        params.put("pass_key", this.getPassKey());
        params.put("to_userid", toUserID);

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * Unlike the paged builders, the range is fixed at start_num "0" and show_num "200" rather
     * than taken from the caller.
     */
    public HashMap<String, String> toQueryNewsCommentsWithNews(News news) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_restore");
        params.put("pass_key", this.getPassKey());
        params.put("mod_id", news.getFor_content_id());
        params.put("mode_type", news.getMod_type());
        params.put("start_num", "0");
        params.put("show_num","200");

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * user_sex is read from the user_row field directly, not through a getter, so user_row must be
     * set before this call.
     */
    public HashMap<String, String> toQueryOnlineWithSearchName(String key, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_home_user_list");
        params.put("pass_key", this.getPassKey());
        params.put("user_sex", this.user_row.getUser_sex());
        params.put("search_name", key);
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryPaymentDetail(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_chongzhi_list");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryUserAlbum(String otherID, int currentPage) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_user_album");
        params.put("pass_key", this.getPassKey());
        params.put("space_userid", otherID);
        params.put("page", String.valueOf(currentPage));

        params = ApiParams.withCommonParams(params);
        return params;
    }

    public HashMap<String, String> toQueryVistors(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_get_vistor_list");
        params.put("pass_key", this.getPassKey());
        params.put("page", String.valueOf(page));

        params = ApiParams.withCommonParams(params);
        return params;
    }

	/**
	 * The three password strings are passed through as given; no comparison of the new and
	 * repeated password happens here.
	 */
	public HashMap<String, String> toResetPasswordParams(String oldPassword,
			String newPassword, String re_password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_set_user_password");
		params.put("pass_key", getPassKey());
		params.put("old_password", oldPassword);
		params.put("new_password", newPassword);
		params.put("new_password_repeat", re_password);
		
		params = ApiParams.withCommonParams(params);
		return params;
	}

    /**
     * Source language is fixed to "en" and the target comes from to; message id, recipient,
     * content and table name are copied from message.
     */
    public HashMap<String,String> toTranslateMsgWithMessid(Message message, String to) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_add_msg_translate");
        params.put("pass_key", this.getPassKey());
        params.put("mess_id", message.getMess_id());
        params.put("to_userid", message.getTo_user_id());
        params.put("mess_content", message.getMess_content());
        params.put("if_fy", "1");
        params.put("fy_type_1", "en");
        params.put("fy_type_2", to);
        params.put("top", "1");
        params.put("table_name", message.getTable_name());

        params = ApiParams.withCommonParams(params);
        return params;
    }

    /**
     * type is fixed to "ico"; only the base fields come with it.
     */
    public HashMap<String, String> toUpdateIconParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_set_user_icon");
		params.put("pass_key", getPassKey());
		params.put("type", "ico");
		
		params = ApiParams.withCommonParams(params);
		return params;
	}

	/**
	 * Requires user_row to be set: the birth fields are read from it without a null check, while
	 * reside_province alone falls back to "". The email comes through the lazy getter.
	 */
	public HashMap<String, String> toUpdateInfoParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_set_user_info");
		params.put("pass_key", getPassKey());
		
		params.put("user_email", getUser_email());
		params.put("birth_year", getUser_row().getBirth_year());
		params.put("birth_month", getUser_row().getBirth_month());
		params.put("birth_day", getUser_row().getBirth_day());
		params.put("reside_province", getUser_row().getReside_province() == null ? "" : getUser_row().getReside_province());
		// Each info[n] value is the "checked" field of the UserRs whose info id is n, or "" when
		// that item or value is missing.
		params.put("info[7]", valueFromUserRsWithID("7", "checked"));
		params.put("info[11]", valueFromUserRsWithID("11", "checked"));
		params.put("info[10]", valueFromUserRsWithID("10", "checked"));
		params.put("info[12]", valueFromUserRsWithID("12", "checked"));
		params.put("info[13]", valueFromUserRsWithID("13", "checked"));
		params.put("info[8]", valueFromUserRsWithID("8", "checked"));
		params.put("info[15]", valueFromUserRsWithID("15", "checked"));
		
		params = ApiParams.withCommonParams(params);
		return params;
	}

	/**
	 * verify_key hashes id, zuan, flag and the suffix in that order; with id "42", zuan "100" and
	 * flag "2" the input is "421002marlow". pengyou and payment are sent but not hashed.
	 */
	public HashMap<String, String> toUpgradeParams(String flag, String zuan,
			String pengyou, String payment, String re) {
		String verifySuffix = "marlow";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_upgrade_user_level");
		params.put("pass_key", getPassKey());
		params.put("flag", flag);
		params.put("zuan", zuan);
		params.put("pengyou", pengyou);
		params.put("payment", payment);
		params.put("re", re);
		params.put("verify_key", CommonUtils.md5(getUser_id() + zuan + flag + verifySuffix));
		
		params =  ApiParams.withCommonParams(params);		
		return params;
	}

	/**
	 * Album id and name are passed unchanged.
	 */
	public HashMap<String, String> toUploadAlbumPhotoWithAlbumID(String albumID, String albumName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", getUser_id());
        params.put("user_name", getUser_name());
        params.put("act", "mobileapi_add_user_album_photo");
        params.put("pass_key", this.getPassKey());
        params.put("album_id", albumID);
        params.put("album_name", albumName);
		
        params = ApiParams.withCommonParams(params);
        return params;
	}

	public HashMap<String, String> toWriteMoodWithMoodString(String moodStr) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_user_add_mood");
		params.put("pass_key", this.getPassKey());
		params.put("mood", moodStr);
		
		params = ApiParams.withCommonParams(params);
		return params;
	}

	/**
	 * Unlike toTranslateMsgWithMessid, the translation flags come from msg itself; top is fixed to
	 * "1".
	 */
	public HashMap<String, String> toWriteMsgWithUserid(String toUserId, String toUserName, Message msg) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", getUser_id());
		params.put("user_name", getUser_name());
		params.put("act", "mobileapi_add_msg_box_new");
		params.put("pass_key", this.getPassKey());
		params.put("to_userid", toUserId);
		params.put("to_user", toUserName);
		params.put("mess_content", msg.getMess_content());
		params.put("if_fy", msg.getIf_fy());
		params.put("fy_type_1", msg.getFy_type_1());
		params.put("fy_type_2", msg.getFy_type_2());
		params.put("top", "1");
		
		params =  ApiParams.withCommonParams(params);
		return params;
	}

	// Reads a String field of the matching UserRs by reflection; "" when missing
	public String valueFromUserRsWithID(String infoID, String fieldName){
		// value starts null so that any failure below ends in the "" fallback.
		String value = null;
		UserRs rs = rsItemWithID(infoID);
		if (rs != null) {			
			try {
				// getDeclaredField finds only fields declared in UserRs itself, not inherited
				// ones; setAccessible lets a private field be read.
				Field field = UserRs.class.getDeclaredField(fieldName);
				field.setAccessible(true);
				// A non-String field makes the cast throw; that, a missing field or an access
				// failure is caught, printed and leaves value null.
				value = (String) field.get(rs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null and empty both map to "", so callers never receive null.
		return TextUtils.isEmpty(value) ? "" : value;
	}
}
