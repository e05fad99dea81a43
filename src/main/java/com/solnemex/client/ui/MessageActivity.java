/*
 * Shows a one-to-one chat with the user passed in the "toUser" extra and lets the local user send
 * text, images and videos to them. The messages list is first filled from local storage under a
 * key made from both user ids. It is then replaced by the server's list when the query with
 * request code 109 succeeds. Each outgoing message is appended at once with send status 1 and
 * posted to the server; on success the server's copy replaces it, is saved, and is echoed over a
 * WebSocket opened with the token from request 137. A failed send sets status 2, which shows a
 * resend control. A language popup sets targetLanguageMode, which buildMessage turns into
 * translation fields, and a long press offers copy, delete, revoke and translate.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dmcbig.mediapicker.PickerActivity;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.maopao.ContentArea;
import com.solnemex.client.module.Message;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.FileUtils;
import com.solnemex.client.util.GsonRequest;
import com.solnemex.client.util.HttpClientHelper;
import com.solnemex.client.util.ImageClickListener;
import com.solnemex.client.util.ImageCompressor;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.Logger;
import com.solnemex.client.util.PreferencesHelper;
import com.solnemex.client.util.TextFilter;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.util.VolleyRequestManager;
import com.solnemex.client.widget.ResourceImageGetter;
import com.solnemex.client.widget.input.InputActionListener;
import com.solnemex.client.widget.input.MainInputView;
import com.solnemex.client.widget.input.TranslateListener;
import com.solnemex.client.widget.photopick.CameraCaptureUtils;
import com.solnemex.client.widget.photopick.ImageInfo;
import com.solnemex.client.widget.photopick.PhotoPickActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import lib.status.bar.StatusBarUtil;

/**
 * Acts as its own input-bar listener, translate listener, request callback (onSuccess/onFail) and
 * item-click listener for the language popup; handleMessage returns false, so Handler messages
 * pass through unhandled.
 */
public class MessageActivity extends BaseActivity
		implements InputActionListener, Handler.Callback, ResultCallback, AdapterView.OnItemClickListener, TranslateListener {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult: this one is
	 * for PhotoPickActivity (from onDismiss2), the next for the media picker (action 1), the last
	 * for the camera (action 2).
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 1003;
	private static final int REQUEST_CODE_PICK_VIDEO = 1004;
	private static final int REQUEST_CODE_PICK_IMAGE_CAPTURE = 1005;

	@BindView(R.id.activity_message)
	LinearLayout activityMessage;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.info)
	TextView info;
	@BindView(R.id.right)
	RelativeLayout right;
	@BindView(R.id.rightImage)
	ImageView rightImage;
	@BindView(R.id.loadingImage)
	ImageView loadingImage;
	@BindView(R.id.loading)
	RelativeLayout loading;
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.mEnterLayout)
	MainInputView mEnterLayout;
	@BindView(R.id.bage)
	TextView bage;

	/**
	 * Sends the message query (109) and socket-token (137) requests, whose results arrive in
	 * onSuccess/onFail; setupListView creates it, and onCreate creates one only if it is still
	 * null.
	 */
	private TimedEventLogger requestExecutor;
	/**
	 * Compresses picked images before upload; created in onCreate after initViews, so it exists
	 * before any pick result can arrive.
	 */
	ImageCompressor fileEncoder;
	/**
	 * Filled from an EventBus UserRow event and opened in a new MessageActivity by the right
	 * button.
	 */
	private UserRow toUserRow;
	/**
	 * The other party of the chat, read from the "toUser" extra in onCreate; its id and name go
	 * into every message and request.
	 */
	private UserRow chatUser;
	/**
	 * Backing list of messageAdapter; the adapter reads this field on every call, so setupListView
	 * can replace the list object and the adapter follows.
	 */
	private ArrayList<Message> messages;
	private int unreadCount;
	ImageClickListener popupHelper;
	View.OnClickListener sendClickListener;
	ResourceImageGetter contentHelper;
	private int avatarPadding = 0;
	/**
	 * Pixel size of media cells, handed to each ContentArea when its row is inflated; set in
	 * initViews.
	 */
	private int mediaItemSize = 0;
	private ListView popupList;
	private PopupWindow translatePopup;
	/**
	 * Popup rows in order: index 0 is a title, 1 to 8 are languages, 9 is the "no translation"
	 * entry, and these indexes are the values of targetLanguageMode.
	 */
	private ArrayList<String> translateLanguages = new ArrayList<>();
	/**
	 * Starts at 9, the "no translation" row; onItemClick sets it to 1..8 or 9, and buildMessage
	 * maps 1..8 to a language code.
	 */
	private int targetLanguageMode = 9;
	/**
	 * Shared by every ContentArea; reads the Message from the view tag and passes its upgrade
	 * status to handleUpgrade, so values other than 1 or 2 do nothing.
	 */
	View.OnClickListener resendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Message o = (Message) v.getTag();
			handleUpgrade(o.getUpgrade_status());
		}
	};
	BaseAdapter messageAdapter;
	/**
	 * Builds a minimal User holding only the sender's id and name from the tagged message and
	 * opens that user's detail.
	 */
	protected View.OnClickListener avatarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Message o = (Message) v.getTag();

			User user = new User();
			UserRow userInfo = new UserRow();
			userInfo.setUser_id(o.getUser_id());
			userInfo.setUser_name(o.getUser());
			user.setUser_row(userInfo);
			gotoUserDetail(user);
		}
	};
	/**
	 * Set before the camera is launched; the camera writes the photo to EXTRA_OUTPUT, so
	 * onActivityResult reads this field instead of the result intent.
	 */
	private Uri cameraUri;
	/**
	 * Local storage key "<myId>_<otherId>", for example "12_34" for user 12 chatting with 34; set
	 * in initViews before setupListView loads from it.
	 */
	private String chatStorageKey;
	private WebSocketClient webSocketClient;

	/**
	 * Builds the list adapter and the send listener; both capture the activity's fields and are
	 * only used after onCreate has bound the views.
	 */
	public MessageActivity() {
		messages = new ArrayList<Message>();
		popupHelper = new ImageClickListener(this);
		contentHelper = new ResourceImageGetter(this);
		messageAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return messages.size();
			}

			@Override
			public Object getItem(int position) {
				return messages.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			// Type 0 is a message from someone other than the logged-in user (left layout), type 1
			// is one of the user's own messages (right layout).
			@Override
			public int getItemViewType(int position) {
				Message message = (Message) getItem(position);
				if (!user.getUser_id().equals(message.getUser_id())) {
					return 0;
				} else {
					return 1;
				}
			}

			@Override
			public boolean isEnabled(int position) {
				return true;
			}

			// Recycled views are reused only within the same view type, so a convertView always
			// already holds the layout matching isLeft.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Message o = (Message) getItem(position);
				boolean isLeft = getItemViewType(position) == 0;

				MessageViewHolder holder;
				// A holder is built once per inflated row, and listeners that do not depend on the
				// message are attached only here.
				if (convertView == null) {
					int layout = isLeft ? R.layout.message_list_list_item_left : R.layout.message_list_list_item_right;
					convertView = layoutInflater.inflate(layout, parent, false);
					holder = new MessageViewHolder();
					holder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
					holder.avatarView.setOnClickListener(avatarClickListener);
					holder.timeView = (TextView) convertView.findViewById(R.id.time);
					holder.contentArea = new ContentArea(convertView, resendClickListener, popupHelper, contentHelper,
							getImageLoad(), mediaItemSize);
					holder.contentArea.clearConentLongClick();
					holder.resendView = convertView.findViewById(R.id.resend);
					holder.sendingView = convertView.findViewById(R.id.sending);
					convertView.setTag(holder);
				} else {
					holder = (MessageViewHolder) convertView.getTag();
				}
				// Tags are reset on every bind because recycled rows show different messages, and
				// the click listeners read the message from the tag.
				holder.avatarView.setTag(o);
				holder.contentArea.setTag(o);

				ImageLoader.displayImage(o.getUser_ico(), holder.avatarView, displayOptions);


				// The time header is hidden when this message is under 30 minutes after the
				// previous one: 10:00 then 10:20 is 1,200,000 ms, below 1,800,000, so hidden;
				// 10:00 then 10:31 shows it. The first row compares against 0, so a parsed time
				// always shows its header there.
				long prevMessageTime = position > 0 ? CommonUtils.parseDateTime(((Message) getItem(position - 1)).getAdd_time())
						: 0;
				// An empty add_time gives 0, and 0 minus any previous time is below the limit, so
				// such a row shows no time.
				long messageTime = !TextUtils.isEmpty(o.getAdd_time()) ? CommonUtils.parseDateTime(o.getAdd_time()) : 0;
				boolean timeWithinHalfHour = isWithinHalfHour(messageTime, prevMessageTime);
				if (timeWithinHalfHour) {
					holder.timeView.setVisibility(View.GONE);
				} else {
					holder.timeView.setVisibility(View.VISIBLE);
					holder.timeView.setText(CommonUtils.formatRelativeTime(o.getAdd_time()));
				}

				// Status 2 is failed (resend shown), 1 is sending (spinner shown), any other value
				// is treated as sent and shows neither.
				if (o.getSendStatus() == 2) {
					holder.resendView.setVisibility(View.VISIBLE);
					holder.sendingView.setVisibility(View.INVISIBLE);
					// The listener is set on every bind because it captures this row's message;
					// only text messages (request type 0) are sent again, while other types just
					// refresh the row.
					holder.resendView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//重新发送
							if (o.getRequestType() == 0) {
								o.setSendStatus(1);
								sendMessage(o);
							}
							messageAdapter.notifyDataSetChanged();
						}
					});
				} else if (o.getSendStatus() == 1) {
					holder.resendView.setVisibility(View.INVISIBLE);
					holder.sendingView.setVisibility(View.VISIBLE);
				} else {
					holder.resendView.setVisibility(View.INVISIBLE);
					holder.sendingView.setVisibility(View.INVISIBLE);
				}

				String contentMessage = o.getMess_content();
				String videoSrc = o.getFilesrc();
				// A null fy_type also enters this branch, since only the exact empty string skips
				// it. Flag "1" appends the translated text on a new line and flag "0" appends a
				// placeholder.
				if (!"".equals(o.getFy_type())) {
					// 翻译成功
					if ("1".equals(o.getFlag())) {
						if (!TextUtils.isEmpty(o.getFy_content())) {
							contentMessage = contentMessage + "\n" + o.getFy_content();
						}
					} else if ("0".equals(o.getFlag())) {
						contentMessage += "\nBeing translated...";
					}
				}
				// The request type picks how ContentArea draws the row: 0 is text, 1 an image and
				// 2 a video, as set by sendImage and sendVideo.
				holder.contentArea.setData(o.getRequestType(), contentMessage, videoSrc);

				return convertView;
			}
			@Override
			public void notifyDataSetChanged() {
				super.notifyDataSetChanged();
			}

			@Override
			public int getViewTypeCount() {
				// Must equal the number of distinct values from getItemViewType, or recycling
				// could hand back a row of the wrong layout.
				return 2;
			}

			/**
			 * 判断两条消息的时间间隔是否在30分钟以内
			 */
			private boolean isWithinHalfHour(long currentTime, long prevTime) {
				// A negative difference, where the previous message is newer, also counts as
				// within the window and hides the header.
				return currentTime - prevTime < 1800 * 1000;
			}
		};

		sendClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens when TextFilter.checkContentNotEmpty returns true. Otherwise the
				// row is added and shown with its spinner before the network call, and the input
				// is cleared last.
				String src = mEnterLayout.getContent();
				if (TextFilter.checkContentNotEmpty(v.getContext(), src))
					return;
				String mess_content = CommonUtils.tagToEmoji(src);
				Message o = buildMessage(mess_content);
				messages.add(o);
				listview.setSelection(messages.size());
				listview.smoothScrollToPosition(messages.size());
				messageAdapter.notifyDataSetChanged();

				sendMessage(o);

				mEnterLayout.clearText();
			}
		};
	}

	private Message buildMessage(String mess_content) {
		// For example, mode 9 gives if_fy "0" and an empty fy_type_2, while mode 4 gives if_fy "1"
		// and fy_type_2 "jp".
		String if_fy = targetLanguageMode == 9 ? "0" : "1";//是否需要翻译 1需要 0 不需要 否-0
		Message o = new Message();
		// Starts in the sending state with no mess_id; the server's copy replaces it when the send
		// succeeds.
		o.setSendStatus(1);
		o.setMess_content(mess_content);
		o.setFy_content("");
		o.setTo_user_id(this.chatUser.getUser_id());
		o.setTo_user(this.chatUser.getUser_name());
		o.setTo_user_ico(this.chatUser.getUser_ico());
		o.setUser_id(this.user.getUser_id());
		o.setUser(user.getUser_name());
		o.setUser_ico(user.getUser_row().getUser_ico());
		o.setState("2");
		o.setTo_state("2");
		o.setFy_type("");
		o.setFlag("0");
		o.setFilesrc("");
		o.setIf_fy(if_fy);
		o.setFy_type_1("en");
		String fy_type_2 = "";
		if (targetLanguageMode == 1) {
			fy_type_2 = "en";
		} else if (targetLanguageMode == 2) {
			fy_type_2 = "zh";
		} else if (targetLanguageMode == 3) {
			fy_type_2 = "cht";
		} else if (targetLanguageMode == 4) {
			fy_type_2 = "jp";
		} else if (targetLanguageMode == 5) {
			fy_type_2 = "de";
		} else if (targetLanguageMode == 6) {
			fy_type_2 = "spa";
		} else if (targetLanguageMode == 7) {
			fy_type_2 = "kor";
		} else if (targetLanguageMode == 8) {
			fy_type_2 = "ru";
		}
		o.setFy_type_2(fy_type_2);
		// Uses the same "yyyy-MM-dd HH:mm:ss" local-time form that the adapter parses to decide
		// whether to show the time header.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		o.setAdd_time(date);
		return o;
	}

	/**
	 * A failed message (status 2) is removed only locally, and a sent one (status 0) only after
	 * the server confirms. A message still sending (status 1) is left untouched.
	 */
	private void deleteMessage(final Message message) {
		//发送失败的信息直接删除
		if (message.getSendStatus() == 2) {
			messages.remove(message);
			messageAdapter.notifyDataSetChanged();

		} else if (message.getSendStatus() == 0) {
			final HashMap<String, String> map = this.user.toDeleteMsgWithMessid(message.getMess_id(),message.getTable_name());
			Request<ResponseBean> request = new GsonRequest<ResponseBean>(ApiParams.address("http://api.example/mobileapi_do.php"), new com.google.gson.reflect.TypeToken<ResponseBean>() {
			}.getType(), new Response.Listener<ResponseBean>() {

				@Override
				public void onResponse(ResponseBean o) {
					// Status 0 is a refusal with a message to show; status 1 removes the message
					// by server id and saves the list.
					if (o.getStatus() == 0) {
						showButtomToast(o.getMessage());
					} else if (o.getStatus() == 1) {
						removeMessageById(message.getMess_id());
						User.saveMessages(mContext, chatStorageKey, messages);
					}
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					showButtomToast(error.getLocalizedMessage());
				}
			}) {

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					return map;
				}

			};
			// 添加到请求队列
			request.setShouldCache(true);
			request.setTag(MessageActivity.class.getSimpleName());
			//设置请求失败后的 重试策略
			request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.f));
			VolleyRequestManager.getInstance().getRequestQueue().add(request);
		}
	}

	/**
	 * Fills the ten popup rows in the order that targetLanguageMode indexes and creates the
	 * popup's ListView, so showLanguagePopup needs initViews to have run first.
	 */
	private void initTranslateLanguages() {

		translateLanguages.add(getResources().getString(R.string.tr_title));
		translateLanguages.add(getResources().getString(R.string.tr_en));
		translateLanguages.add(getResources().getString(R.string.tr_zh));
		translateLanguages.add(getResources().getString(R.string.tr_zh_tw));
		translateLanguages.add(getResources().getString(R.string.tr_jp));
		translateLanguages.add(getResources().getString(R.string.tr_de));
		translateLanguages.add(getResources().getString(R.string.tr_spa));
		translateLanguages.add(getResources().getString(R.string.tr_kor));
		translateLanguages.add(getResources().getString(R.string.tr_ru));
		translateLanguages.add(getResources().getString(R.string.tr_no));


		popupList = new ListView(this);
		popupList.setDivider(null);
		popupList.setCacheColorHint(0);
	}

	/**
	 * The token string from request 137 is appended to the socket URL; connect() returns without
	 * waiting, which is why sendSocketMessage checks isOpen before each send.
	 */
	private void connectSocket(String data) {

		URI uri = null;
		try {
			//服务地址
			uri = new URI(ApiParams.address("ws://203.0.113.10:8282/") + data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		org.java_websocket.drafts.Draft_6455 draft = new org.java_websocket.drafts.Draft_6455();
		webSocketClient = new WebSocketClient(uri, draft) {
			@Override
			public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
				Log.d("", "run() returned: " + "连接到服务器");
			}

			@Override
			public void onMessage(final String message) {
				Log.d("", "run() returned: " + message);
				// Frames arrive on the socket library's own thread, so their handling is posted to
				// the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							message.split("\\$\\$\\$\\$\\$\\$\\$\\$");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onError(Exception e) {
				Log.d("", "onError() returned: " + e);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				Log.d("", "onClose() returned: " + reason);
			}
		};
		webSocketClient.connect();
	}

	/**
	 * The dialog cannot be dismissed by back or by touching outside; the positive button passes
	 * the status to handleUpgrade, and 1 and 2 lead to different upgrade actions.
	 */
	private void showUpgradeDialog(final int upgradeStatus, String message) {
		androidx.appcompat.app.AlertDialog.Builder buider = new androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice))
				.setMessage(message).setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.Cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(getResources().getString(R.string.msg_upgrade), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						handleUpgrade(upgradeStatus);
					}
				});
		buider.show();
	}

	/**
	 * Revoking sends the same server request as deleting a sent message.
	 */
	private void revokeMessage(Message o) {
		deleteMessage(o);
	}

	/**
	 * Posts the message's form fields plus the compressed JPEG under "img" as a multipart request.
	 * A compression failure throws out to sendImage before anything is sent.
	 */
	private void uploadImageMessage(final Message o, Uri uri) throws Exception {
		HashMap<String, String> param = this.user.toWriteMsgWithUserid(this.chatUser.getUser_id(), this.chatUser.getUser_name(), o);
		RequestParams requestParams = new RequestParams(param);
		requestParams.put("img", fileEncoder.compressUri(uri), "image/jpeg");

		HttpClientHelper.getClient(mContext).post(mContext, ApiParams.address("http://api.example/mobileapi_do.php"), requestParams, new com.loopj.android.http.AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable thrown) {
				if (o == null) {
					messages.remove(o);
				} else {
					o.setSendStatus(2);
				}

				messageAdapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseInfo = new String(responseBody);
				final ResponseBean response = JSON.parseObject(responseInfo, ResponseBean.class);
				// Status 0 marks the message failed, then shows either a toast (upgrade_status 0)
				// or an upgrade dialog (1 or 2).
				if (response.getStatus() == 0) {
					if (o == null) {
						messages.remove(o);
					} else {
						o.setSendStatus(2);
					}

					listview.setSelection(messages.size());
					listview.smoothScrollToPosition(messages.size());
					messageAdapter.notifyDataSetChanged();
					if (response.getUpgrade_status() == 0) {
						showButtomToast(response.getMessage());
					} else if (response.getUpgrade_status() == 1) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					} else if (response.getUpgrade_status() == 2) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					}
				} else if (response.getStatus() == 1) {
					// On success the server copy takes the local message's position; if the local
					// message is no longer found by indexOf, the copy is appended. The list is
					// then saved and the copy is echoed over the socket.
					Message returnObj = JSON.parseObject(response.getData().toString(), Message.class);
					if (returnObj != null && returnObj.getUser_id() != null) {
						int pos = messages.indexOf(o);
						if (pos == -1) {
							messages.remove(o);
							messages.add(returnObj);
						} else {
							messages.set(pos, returnObj);
						}
						User.saveMessages(mContext, chatStorageKey, messages);

						listview.setSelection(messages.size());
						listview.smoothScrollToPosition(messages.size());
						messageAdapter.notifyDataSetChanged();

						//发送socket
						String socket = returnObj.buildSocketJson();
						sendSocketMessage(socket);
					}
				}
			}
		});

	}

	/**
	 * Sends a text message as a form-encoded Volley request with the same success and failure
	 * handling as the upload methods; a message resent from the adapter goes through here again.
	 */
	private void sendMessage(final Message o) {
		final HashMap<String, String> map = this.user.toWriteMsgWithUserid(this.chatUser.getUser_id(), this.chatUser.getUser_name(), o);
		Request<ResponseBean> request = new GsonRequest<ResponseBean>(ApiParams.address("http://api.example/mobileapi_do.php"), new com.google.gson.reflect.TypeToken<ResponseBean>() {
		}.getType(), new Response.Listener<ResponseBean>() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getStatus() == 0) {


					if (o == null) {
						messages.remove(o);
					} else {
						o.setSendStatus(2);
					}

					messageAdapter.notifyDataSetChanged();
					if (response.getUpgrade_status() == 0) {
						showButtomToast(response.getMessage());
					} else if (response.getUpgrade_status() == 1) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					} else if (response.getUpgrade_status() == 2) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					}
				} else if (response.getStatus() == 1) {
					Logger.e("发消息：" + response.getData().toString());
					Message returnObj = JSON.parseObject(response.getData().toString(), Message.class);
					if (returnObj != null && returnObj.getUser_id() != null) {
						int pos = messages.indexOf(o);
						if (pos == -1) {
							messages.remove(o);
							messages.add(returnObj);
						} else {
							messages.set(pos, returnObj);
						}
						User.saveMessages(mContext, chatStorageKey, messages);
					}
					listview.setSelection(messages.size());
					listview.smoothScrollToPosition(messages.size());
					messageAdapter.notifyDataSetChanged();

					//发送socket
					if (returnObj != null) {
						String socket = returnObj.buildSocketJson();
						sendSocketMessage(socket);
					}
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (o == null) {
					messages.remove(o);
				} else {
					o.setSendStatus(2);
				}

				listview.setSelection(messages.size());
				listview.smoothScrollToPosition(messages.size());
				messageAdapter.notifyDataSetChanged();
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}

		};
		// 添加到请求队列
		request.setShouldCache(true);
		request.setTag(MessageActivity.class.getSimpleName());
		//设置请求失败后的 重试策略
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.f));
		VolleyRequestManager.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Image messages have empty text, request type 1 and the local URI as filesrc, so the row can
	 * draw the picture before the upload finishes.
	 */
	private void sendImage(Uri uri) throws Exception {
		String imgSrc = uri.toString();
		Message o = buildMessage("");
		o.setFilesrc(imgSrc);
		o.setRequestType(1);
		this.messages.add(o);
		// The message is already in the list, so a compression or upload error marks it failed
		// before the error is rethrown for the caller to report.
		try {
			uploadImageMessage(o, uri);
		} catch (Exception e) {
			o.setSendStatus(2);
			throw e;
		}
	}

	/**
	 * Sending is posted to the UI thread, and a frame is silently dropped when the socket is
	 * missing or not yet open.
	 */
	private void sendSocketMessage(final String json) {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webSocketClient != null && webSocketClient.isOpen()) {
						Logger.e("send socket " + json);
						webSocketClient.send(json);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadVideoMessage(final Message o, Uri uri) throws Exception {
		HashMap<String, String> param = this.user.toWriteMsgWithUserid(this.chatUser.getUser_id(), this.chatUser.getUser_name(), o);
		RequestParams requestParams = new RequestParams(param);
		String content = FileUtils.getFilePathFromUri(this, uri);
		String url = content.toLowerCase().startsWith("file://") ? content.substring(7, content.length()) : content;
		requestParams.put("img", new File(url), "video/*");

		HttpClientHelper.getClient(mContext).post(mContext, ApiParams.address("http://api.example/mobileapi_do.php"), requestParams, new com.loopj.android.http.AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable thrown) {
				if (o == null) {
					messages.remove(o);
				} else {
					o.setSendStatus(2);
				}

				listview.setSelection(messages.size());
				listview.smoothScrollToPosition(messages.size());
				messageAdapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseInfo = new String(responseBody);
				final ResponseBean response = JSON.parseObject(responseInfo, ResponseBean.class);
				if (response.getStatus() == 0) {
					if (o == null) {
						messages.remove(o);
					} else {
						o.setSendStatus(2);
					}

					listview.setSelection(messages.size());
					listview.smoothScrollToPosition(messages.size());
					messageAdapter.notifyDataSetChanged();
					if (response.getUpgrade_status() == 0) {
						showButtomToast(response.getMessage());
					} else if (response.getUpgrade_status() == 1) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					} else if (response.getUpgrade_status() == 2) {
						showUpgradeDialog(response.getUpgrade_status(), response.getMessage());
					}
				} else if (response.getStatus() == 1) {
					Message returnObj = JSON.parseObject(response.getData().toString(), Message.class);
					if (returnObj != null && returnObj.getUser_id() != null) {
						int pos = messages.indexOf(o);
						if (pos == -1) {
							messages.remove(o);
							messages.add(returnObj);
						} else {
							messages.set(pos, returnObj);
						}
						User.saveMessages(mContext, chatStorageKey, messages);

						listview.setSelection(messages.size());
						listview.smoothScrollToPosition(messages.size());
						messageAdapter.notifyDataSetChanged();

						//发送socket
						String socket = returnObj.buildSocketJson();
						sendSocketMessage(socket);
					}
				}
			}
		});
	}

	/**
	 * Video messages use request type 2; any error from resolving or uploading the file is passed
	 * to onActivityResult.
	 */
	private void sendVideo(Uri uri) throws Exception {
		String imgSrc = uri.toString();
		Message o = buildMessage("");
		o.setFilesrc(imgSrc);
		o.setRequestType(2);
		this.messages.add(o);
		uploadVideoMessage(o, uri);
	}

	/**
	 * Both statuses wrap the chat partner in a User: status 1 calls upgradeAction with it alone,
	 * status 2 also passes 7, and any other value does nothing.
	 */
	private void handleUpgrade(final int upgradeStatus) {
		if (upgradeStatus == 1) {
			User upgradeUser = new User();
			upgradeUser.setUser_row(chatUser);
			upgradeAction(upgradeUser);
		} else if (upgradeStatus == 2) {
			User upgradeUser = new User();
			upgradeUser.setUser_row(chatUser);
			upgradeAction(upgradeUser, 7);
		}
	}

	private void showTranslateDialog(final Message o) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		// This list has no title row, so its indexes are one lower than targetLanguageMode:
		// English is 0 here but 1 in the input popup.
		String[] paramName = new String[]{getResources().getString(R.string.tr_en),
				getResources().getString(R.string.tr_zh),
				getResources().getString(R.string.tr_zh_tw),


				getResources().getString(R.string.tr_jp),
				getResources().getString(R.string.tr_de),
				getResources().getString(R.string.tr_spa),
				getResources().getString(R.string.tr_kor),
				getResources().getString(R.string.tr_ru)
		};
		builder.setItems(paramName, (dialog, which) -> {
			String fy_type_1 = "en";
			if (which == 0) {
				fy_type_1 = "en";
			} else if (which == 1) {
				fy_type_1 = "zh";
			} else if (which == 2) {
				fy_type_1 = "cht";
			} else if (which == 3) {
				fy_type_1 = "jp";
			} else if (which == 4) {
				fy_type_1 = "de";
			} else if (which == 5) {
				fy_type_1 = "spa";
			} else if (which == 6) {
				fy_type_1 = "kor";
			} else if (which == 7) {
				fy_type_1 = "ru";
			}

			translateMessage(o, fy_type_1);
		});
		builder.show();
	}

	/**
	 * On success the message gets flag "1", the returned fy_content and fy_type "auto|en"; it is
	 * replaced in the list by its server id and the list is saved.
	 */
	private void translateMessage(final Message o, String fytype) {

		final HashMap<String, String> map = this.user.toTranslateMsgWithMessid(o, fytype);
		Request<ResponseBean> request = new GsonRequest<ResponseBean>(ApiParams.address("http://api.example/mobileapi_do.php"), new com.google.gson.reflect.TypeToken<ResponseBean>() {
		}.getType(), new Response.Listener<ResponseBean>() {

			@Override
			public void onResponse(ResponseBean response) {
				if (response.getStatus() == 0) {
					showButtomToast(response.getMessage());
				} else if (response.getStatus() == 1) {
					JSONObject data = (JSONObject) response.getData();
					o.setFlag("1");
					o.setFy_type("auto|en");
					o.setFy_content(data.getString("fy_content"));
					replaceMessageById(o.getMess_id(), o);
					User.saveMessages(mContext, chatStorageKey, messages);
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				showButtomToast(error.getLocalizedMessage());

			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}

		};
		// 添加到请求队列
		request.setShouldCache(true);
		request.setTag(MessageActivity.class.getSimpleName());
		//设置请求失败后的 重试策略
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.f));
		VolleyRequestManager.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Only the first message with this id is removed; unsent messages have a null mess_id, so they
	 * never match.
	 */
	void removeMessageById(String id) {
		for (int i = 0; i < messages.size(); i++) {
			Message o = messages.get(i);
			if (o.getMess_id() != null && o.getMess_id().equals(id)) {
				messages.remove(i);
				messageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Needs chatStorageKey to be set. An empty cache shows the loading animation until request 109
	 * answers, and a non-empty cache keeps only entries that have both user ids.
	 */
	void setupListView() {
		info.setText(chatUser.getUser_name());
		PreferencesHelper.putString2(this.mContext, "chatuser", chatUser.getUser_id());
		messages = User.loadMessages(this, chatStorageKey);
		if (messages.isEmpty()) {
			loadingImage.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.title_loading);
			LinearInterpolator lin = new LinearInterpolator();
			anim.setInterpolator(lin);
			loadingImage.setAnimation(anim);
		} else {
			ArrayList<Message> compatibleList = new ArrayList<Message>();
			for (Message o : messages) {
				if (o.getUser_id() != null && o.getTo_user_id() != null) {
					compatibleList.add(o);
				}
			}
			messages.clear();
			messages.addAll(compatibleList);
		}

		// Hides the keyboard when a touch starts on the list and returns false so the list still
		// scrolls.
		listview.setOnTouchListener((view, e) -> {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				mEnterLayout.hideKeyboard();
			}
			return false;
		});
		listview.setOnItemLongClickListener((parent, view, position, id) -> {
			// The adapter's getItemId returns the position, so the id can index messages directly.
			final Message o = messages.get((int) id);
			String str = CommonUtils.formatHtmlContent(CommonUtils.stripEmojiBrackets(o.getMess_content()));

			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

			// Text that is empty after emoji and HTML processing, as for media messages, gets only
			// delete, and revoke for the sender's own messages.
			if (TextUtils.isEmpty(str)) {
				String paramName0 = getResources().getString(R.string.msg_delete);
				String paramName1 = getResources().getString(R.string.msg_revoke);

				String[] names;

				boolean isCanRevoke = user.isMessageSender(o);
				if (isCanRevoke) {
					names = new String[]{paramName0, paramName1};
				} else {
					names = new String[]{paramName0};
				}

				builder.setItems(names, (dialog, which) -> {
					if (which == 0) {
						deleteMessage(o);
					} else if (which == 1) {
						revokeMessage(o);
					}

				});
			} else {
				String paramName0 = getResources().getString(R.string.msg_copy);
				String paramName1 = getResources().getString(R.string.msg_delete);
				String paramName2 = getResources().getString(R.string.msg_revoke);
				String paramName3 = getResources().getString(R.string.msg_translate);
				String[] names;
				// Translate is offered only when the message has no translation yet, and revoke
				// only when user.isMessageSender says the user sent it.
				if (org.apache.commons.lang3.StringUtils.isEmpty(o.getFy_content())) {
					boolean isCanRevoke = user.isMessageSender(o);
					if (isCanRevoke) {
						names = new String[]{paramName0, paramName1, paramName2, paramName3};
					} else {
						names = new String[]{paramName0, paramName1, paramName3};
					}
				} else {
					boolean isCanRevoke = user.isMessageSender(o);
					if (isCanRevoke) {
						names = new String[]{paramName0, paramName1, paramName2};
					} else {
						names = new String[]{paramName0, paramName1};
					}
				}

				builder.setItems(names, (dialog, which) -> {
					if (which == 0) {
						CommonUtils.copyToClipboard(this, str);
						showButtomToast("已复制");
					} else if (which == 1) {
						deleteMessage(o);
					} else if (which == 2) {
						// Index 2 is ambiguous: with four items it is revoke, but a three-item
						// menu is either copy/delete/revoke or copy/delete/translate, so the label
						// decides.
						if (names.length == 4) {
							revokeMessage(o);
						}
						if (names.length == 3) {
							String name = names[which];
							if (name.equals(paramName2)) {
								revokeMessage(o);
							} else if (name.equals(paramName3)) {
								showTranslateDialog(o);
							}
						}
					} else if (which == 3) {
						showTranslateDialog(o);
					}
				});
			}
			builder.show();
			return true;
		});
		// When the list gets shorter, for example from 1600 to 900 px as the keyboard opens, it
		// jumps to the last message; a taller list does nothing.
		listview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			int _yLast;
			@Override
			public void onGlobalLayout() {
				int _yNow = listview.getHeight();
				if (_yLast > _yNow) {
					listview.clearFocus();
					listview.setSelection(messages.size());
				}
				_yLast = _yNow;
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			int orginalY = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int currentY, int visibleItemCount, int totalItemCount) {
				if (currentY != orginalY) {
					orginalY = currentY;
					Jzvd current = Jzvd.CURRENT_JZVD;
					if (current != null && current.screen != Jzvd.SCREEN_FULLSCREEN) {
						Jzvd.releaseAllVideos();
					}
				}
			}
		});
		// The adapter is attached after the listeners are set, and the view scrolls to the end
		// before the server query starts.
		listview.setAdapter(messageAdapter);
		listview.setSelection(messages.size());
		listview.smoothScrollToPosition(messages.size());
		messageAdapter.notifyDataSetChanged();

		// The server list (request 109) later replaces the cached one in onSuccess.
		this.requestExecutor = new ApiResponseHandler(this);
		HashMap<String, String> param = user.toQueryMsgWithUserid(chatUser.getUser_id());
		this.requestExecutor.sendRequest(MessageActivity.class.getSimpleName(), 109, param);
	}

	/**
	 * The cell size is the screen width minus 150 dp, split three ways: at 1080 px wide and
	 * density 3 that is (1080 - 450) / 3 = 210 px. Without a chat user the list is never set up,
	 * but the language popup is still prepared.
	 */
	protected final void initViews() {

		mEnterLayout.setSendListener(this.sendClickListener);
		mEnterLayout.setTranslateListener(this);
		this.mediaItemSize = (MyApplication.screenWidth - UiUtils.dpToPx(144 + 6)) / 3;
		this.avatarPadding = UiUtils.dpToPx(3);
		if (chatUser != null) {
			String currentUser = user.getUser_id();
			chatStorageKey = currentUser + "_" + chatUser.getUser_id();
			setupListView();
		}

		initTranslateLanguages();
	}

	/**
	 * Action 1 opens the media picker for a single item, 2 the camera, and 3 and 4 the gift
	 * screens for the chat partner; other values do nothing.
	 */
	@Override
	public void onAction(int action) {
		if (action == 1) {
			Intent intent = new Intent(this, PickerActivity.class);
			//默认选择模式
			intent.putExtra("select_mode", 101);
			intent.putExtra("max_select_size", 31457280L);
			intent.putExtra("max_select_count", 1);
			intent.putExtra("default_list", new ArrayList<>());
			this.startActivityForResult(intent, REQUEST_CODE_PICK_VIDEO);
		} else if (action == 2) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraUri = CameraCaptureUtils.createImageUri();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_CAPTURE);
		} else if (action == 3) {
			User user = new User();
			user.setUser_row(chatUser);
			Intent intent = new Intent(mContext, GiftListActivity.class);
			intent.putExtra("toUser", user);
			mContext.startActivity(intent);

		} else if (action == 4) {
			User user = new User();
			user.setUser_row(chatUser);
			Intent intent = new Intent(mContext, GiftCardActivity.class);
			intent.putExtra("toUser", user);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Replaces the first message whose server id matches and refreshes the list; messages without
	 * an id are skipped.
	 */
	void replaceMessageById(String id, Message message) {
		for (int i = 0; i < messages.size(); i++) {
			Message o = messages.get(i);
			if (o.getMess_id() != null && o.getMess_id().equals(id)) {
				messages.set(i, message);
				messageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onTranslate() {
		showLanguagePopup();
	}

	/**
	 * Opens the image picker; its result is read under REQUEST_CODE_PICK_IMAGE.
	 */
	@Override
	public void onDismiss2() {
		this.startActivityForResult(new Intent(this, PhotoPickActivity.class), REQUEST_CODE_PICK_IMAGE);
	}

	void showLanguagePopup() {
		popupList.setOnItemClickListener(this);
		// Height is ten rows of 40 dp plus 5 px, so at density 2 it is 805 px. The popup is placed
		// that far above the input bar's top edge, so with the bar at y = 1500 its top is at 695.
		int popupheight = UiUtils.dpToPx(40) * 10 + 5;
		translatePopup = new PopupWindow(popupList, UiUtils.dpToPx(200), popupheight, true);
		translatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		// A new adapter is set on each show, so the highlighted row reflects the current
		// targetLanguageMode.
		TranslateLanguageAdapter adapter = new TranslateLanguageAdapter();
		popupList.setAdapter(adapter);

		translatePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		int[] xy = new int[2];
		mEnterLayout.getLocationInWindow(xy);
		translatePopup.showAtLocation(activityMessage, Gravity.NO_GRAVITY, xy[0], xy[1] - popupheight);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picked image goes through sendImage, and the first exception stops the loop and
		// shows a toast. The list is then scrolled and refreshed once, whatever the outcome.
		if (requestCode == REQUEST_CODE_PICK_IMAGE) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					ArrayList<ImageInfo> images = (ArrayList<ImageInfo>) data.getSerializableExtra("data");
					for (ImageInfo imageInfo : images) {
						this.sendImage(Uri.parse(imageInfo.path));
					}
				} catch (Exception e) {
					showMiddleToast("缩放图片失败");
					e.printStackTrace();
				}
				listview.setSelection(messages.size());
				listview.smoothScrollToPosition(messages.size());
				messageAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == REQUEST_CODE_PICK_VIDEO && resultCode == 19901026) {

			ArrayList<com.dmcbig.mediapicker.entity.Media> select = data.getParcelableArrayListExtra("select_result");
			//处理选择回来的参数
			try {
				for (com.dmcbig.mediapicker.entity.Media entity : select) {
					if (entity.mediaType == 3) {
						this.sendVideo(Uri.parse("file://" + entity.path));
					} else {
						this.sendImage(Uri.parse("file://" + entity.path));
					}
				}
			} catch (Exception e) {
				showMiddleToast("缩放图片失败");
				e.printStackTrace();
			}
			listview.setSelection(messages.size());
			listview.smoothScrollToPosition(messages.size());
			messageAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_CODE_PICK_IMAGE_CAPTURE) {
			if (resultCode == Activity.RESULT_OK) {
				// The photo location comes from cameraUri, saved before launch, since the camera
				// writes its output there.
				ImageInfo o = new ImageInfo(cameraUri.toString());
				Uri imageUri = Uri.parse(o.path);
				try {
					this.sendImage(imageUri);
				} catch (Exception e) {
					showMiddleToast("缩放图片失败");
					e.printStackTrace();
				}
				listview.setSelection(messages.size());
				listview.smoothScrollToPosition(messages.size());
				messageAdapter.notifyDataSetChanged();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Back first closes the input panel, then lets the video player leave full screen, and only
	 * then finishes with RESULT_OK.
	 */
	@Override
	public void onBackPressed() {
		if (mEnterLayout.isPanelShown()) {
			mEnterLayout.resetKeyboard();
		} else if (Jzvd.backPress()) {

		} else {
			this.setResult(RESULT_OK);
			this.finish();
		}
	}

	@OnClick({R.id.back, R.id.right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				setResult(RESULT_OK);
				finish();
				break;
			// Opens a new chat with the user from the last UserRow event and closes this one.
			case R.id.right:
				Intent intent = new Intent(mContext, MessageActivity.class);
				intent.putExtra("toUser", toUserRow);
				mContext.startActivity(intent);
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Views must be bound before initViews uses them, and chatUser must be read before
		// initViews builds the storage key.
		super.onCreate(bundle);
		setContentView(R.layout.activity_message);
		ButterKnife.bind(this);
		StatusBarUtil.setColor(this, Color.WHITE, true);
		chatUser = (UserRow) getIntent().getSerializableExtra("toUser");
		back.setVisibility(View.VISIBLE);
		this.initViews();
		fileEncoder = new ImageCompressor(this.mContext, user.getPassKey());
		if (requestExecutor == null) {
			requestExecutor = new ApiResponseHandler(this);
		}

		// The socket token request uses a tag that differs from the message query's, and its
		// result reaches connectSocket through onSuccess.
		HashMap<String, String> param = this.user.getSocketToken();
		requestExecutor.sendRequest(MessageActivity.class.getSimpleName() + 137, 137, param);
	}

	@Override
	protected void onDestroy() {
		// Closes the socket opened after request 137 so it does not outlive the screen.
		if (webSocketClient != null) {
			webSocketClient.close();
		}
		super.onDestroy();
	}

	@Override
	public void onFail(int requestCode, int resultCode, String message) {
		// Only a failed message query stops the loading animation; a failed token request leaves
		// the socket unopened without notice.
		if (requestCode == 109) {
			loadingImage.clearAnimation();
			loadingImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Row 0 is the title and is ignored; rows 1 to 9 become targetLanguageMode, where 9
		// switches translation off.
		if (pos != 0) {
			String targetlanguage = translateLanguages.get(pos);
			targetLanguageMode = pos;
			mEnterLayout.setLanguage(pos);
			translatePopup.dismiss();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEventBus(Object event) {
		// The refresh string runs the message query again, the count string shows the right
		// button, and a UserRow sets the chat that button opens.
		if (event instanceof String) {
			if (event.toString().equals("KRefreshChatListNotification")) {
				//刷新列表
				HashMap<String, String> param = user.toQueryMsgWithUserid(chatUser.getUser_id());
				this.requestExecutor.sendRequest(MessageActivity.class.getSimpleName(), 109, param);
			} else if (event.toString().equals("KRefreshChatCountNotification")) {
				right.setVisibility(View.VISIBLE);
			}
		} else if (event instanceof UserRow) {
			this.toUserRow = (UserRow) event;
			right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any inline video when the screen leaves the foreground.
		Jzvd.releaseAllVideos();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records that this chat is on screen, so other code can read which chat is open.
		PreferencesHelper.putString2(this.mContext, "currentview", MessageActivity.class.getSimpleName());
		PreferencesHelper.putString2(this.mContext, "chatuser", chatUser.getUser_id());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// When chat A opens chat B, B's onResume writes B's id before A stops, so A sees another
		// id and leaves B's entries in place.
		if (!chatUser.getUser_id().equals(PreferencesHelper.getString2(this.mContext, "chatuser", ""))) {
			return; // a newer chat has taken over
		}
		PreferencesHelper.putString2(this.mContext, "currentview", "");
		PreferencesHelper.putString2(this.mContext, "chatuser", "");
	}

	@Override
	public void onSuccess(int requestCode, int resultCode, Object message) {
		// Request 109 results are added in reverse of the server's order. An empty result keeps
		// the cached list, though it is still saved.
		if (requestCode == 109) {
			loadingImage.clearAnimation();
			loadingImage.setVisibility(View.GONE);
			if (resultCode == 1) {
				ArrayList<Message> os = (ArrayList<Message>) message;
				if (os.size() > 0) {
					messages.clear();
					for (int i = os.size() - 1; i >= 0; i--) {
						Message o = os.get(i);
						messages.add(o);
					}
				}
				messageAdapter.notifyDataSetChanged();
				listview.setSelection(messages.size());
				User.saveMessages(this.mContext, chatStorageKey, messages);
			} else {
				showButtomToast((String) message);
			}
		} else if (requestCode == 137) {
			// The token string is used to open the WebSocket.
			if (resultCode == 1) {
				connectSocket((String) message);
			}
		}
	}

	@Override
	public boolean handleMessage(android.os.Message message) {
		return false;
	}

	/**
	 * Renders the popup rows, marking the row whose index equals targetLanguageMode as selected;
	 * each row is inflated anew with no recycling.
	 */
	public class TranslateLanguageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return translateLanguages.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View o = LayoutInflater.from(mContext).inflate(R.layout.item_trans_pop, null);
			TextView tab = (TextView) o.findViewById(R.id.tv_pop_trans);
			String targetlanguage = translateLanguages.get(position);
			tab.setText(targetlanguage);
			if (targetLanguageMode == position) {
				tab.setSelected(true);
			} else {
				tab.setSelected(false);
			}
			return o;
		}
	}

	/**
	 * Holds the row's views so a recycled row needs no findViewById calls.
	 */
	static class MessageViewHolder {
		ImageView avatarView;
		ContentArea contentArea;
		TextView timeView;
		View resendView;
		View sendingView;
	}
}
