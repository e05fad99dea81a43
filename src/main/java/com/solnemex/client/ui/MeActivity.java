/*
 * Shows and edits the signed-in user's profile screen: the header avatar, counters, detail rows,
 * the latest trend entry and an album strip of up to four photos. Each onResume, unless a batch is
 * still running, opens one loading dialog and sends three requests through requestSender: reqid
 * 115 for the profile, 117 for trends and 118 for the album. Replies come back by reqid to
 * onSuccess or onFail, and the pendingRequests counter closes the dialog once all three have
 * answered. Picker dialogs and the date picker change the inherited user in place and send reqid
 * 119, whose reply rebinds the rows. Avatar changes go camera or gallery, then a 200 by 200 crop,
 * then a direct multipart upload outside requestSender.
 */
package com.solnemex.client.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.ContentFormatter;
import com.solnemex.client.util.FileUtils;
import com.solnemex.client.util.HttpClientHelper;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.News;
import com.solnemex.client.module.Photo;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.widget.DampView;
import com.solnemex.client.widget.DatePickerFragment;
import com.solnemex.client.widget.ResourceImageGetter;
import com.solnemex.client.widget.photopick.CameraCaptureUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * Acts as the ResultCallback for its own ApiResponseHandler and as the listener for
 * DatePickerFragment date picks. user is inherited, and it is replaced as a whole when reqid 115
 * succeeds, so later reads see the server copy.
 */
public class MeActivity extends BaseActivity implements ResultCallback, DatePickerFragment.DateSelectedListener {
	/**
	 * Every view field below is injected by ButterKnife.bind in onCreate and holds null before
	 * that call, so no method that touches them may run earlier.
	 */
	@BindView(R.id.back) ImageView back;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.shenfen) ImageView shenfen;
	@BindView(R.id.tv_meili_count) TextView tvMeiliCount;
	@BindView(R.id.tv_guest_count) TextView tvGuestCount;
	@BindView(R.id.default_iv) ImageView defaultIv;
	@BindView(R.id.tv_username_tag) TextView tvUsernameTag;
	@BindView(R.id.tv_username_info) TextView tvUsernameInfo;
	@BindView(R.id.tv_email_tag) TextView tvEmailTag;
	@BindView(R.id.tv_email_info) TextView tvEmailInfo;
	@BindView(R.id.tv_endshijian_tag) TextView tvEndshijianTag;
	@BindView(R.id.tv_endshijian_info) TextView tvEndshijianInfo;
	@BindView(R.id.tv_gender_tag) TextView tvGenderTag;
	@BindView(R.id.tv_gender_info) TextView tvGenderInfo;
	@BindView(R.id.tv_birthday_tag) TextView tvBirthdayTag;
	@BindView(R.id.tv_birthday_info) TextView tvBirthdayInfo;
	@BindView(R.id.iv_birthday_arrow) ImageView ivBirthdayArrow;
	@BindView(R.id.tv_age_tag) TextView tvAgeTag;
	@BindView(R.id.tv_age_info) TextView tvAgeInfo;
	@BindView(R.id.iv_age_arrow) ImageView ivAgeArrow;
	@BindView(R.id.tv_county_tag) TextView tvCountyTag;
	@BindView(R.id.tv_country_info) TextView tvCountryInfo;
	@BindView(R.id.iv_country_arrow) ImageView ivCountryArrow;
	@BindView(R.id.tv_height_tag) TextView tvHeightTag;
	@BindView(R.id.tv_height_info) TextView tvHeightInfo;
	@BindView(R.id.iv_height_arrow) ImageView ivHeightArrow;
	@BindView(R.id.tv_weight_tag) TextView tvWeightTag;
	@BindView(R.id.tv_weight_info) TextView tvWeightInfo;
	@BindView(R.id.iv_weight_arrow) ImageView ivWeightArrow;
	@BindView(R.id.tv_education_tag) TextView tvEducationTag;
	@BindView(R.id.tv_education_info) TextView tvEducationInfo;
	@BindView(R.id.iv_education_arrow) ImageView ivEducationArrow;
	@BindView(R.id.tv_job_tag) TextView tvJobTag;
	@BindView(R.id.tv_job_info) TextView tvJobInfo;
	@BindView(R.id.iv_job_arrow) ImageView ivJobArrow;
	@BindView(R.id.tv_marriage_tag) TextView tvMarriageTag;
	@BindView(R.id.tv_marriage_info) TextView tvMarriageInfo;
	@BindView(R.id.iv_marriage_arrow) ImageView ivMarriageArrow;
	@BindView(R.id.tv_about_tag) TextView tvAboutTag;
	@BindView(R.id.iv_state_arrow) ImageView ivStateArrow;
	@BindView(R.id.tv_state_content) TextView tvStateContent;
	@BindView(R.id.iv_last_state_pic) ImageView ivLastStatePic;
	@BindView(R.id.tv_about_info) TextView tvAboutInfo;
	@BindView(R.id.iv_picture_arrow) ImageView ivPictureArrow;
	@BindView(R.id.tv_picture) TextView tvPicture;
	@BindView(R.id.iv_pictrue_divider) ImageView ivPictrueDivider;
	@BindView(R.id.tv_state) TextView tvState;
	@BindView(R.id.album_no_data) TextView albumNoData;
	@BindView(R.id.album_show_layout) LinearLayout albumShowLayout;
	@BindView(R.id.username_layout) RelativeLayout usernameLayout;
	@BindView(R.id.endshijian_layout) RelativeLayout endshijianLayout;
	@BindView(R.id.birthday_layout) RelativeLayout birthdayLayout;
	@BindView(R.id.age_layout) RelativeLayout ageLayout;
	@BindView(R.id.country_layout) RelativeLayout countryLayout;
	@BindView(R.id.height_layout) RelativeLayout heightLayout;
	@BindView(R.id.weight_layout) RelativeLayout weightLayout;
	@BindView(R.id.email_layout) RelativeLayout emailLayout;
	@BindView(R.id.trends_layout) RelativeLayout trendsLayout;
	@BindView(R.id.album_layout) RelativeLayout albumLayout;
	@BindView(R.id.job_layout) RelativeLayout jobLayout;
	@BindView(R.id.gender_layout) RelativeLayout genderLayout;
	@BindView(R.id.marriage_layout) RelativeLayout marriageLayout;
	@BindView(R.id.about_layout) RelativeLayout aboutLayout;
	@BindView(R.id.title_layout) RelativeLayout titleLayout;
	@BindView(R.id.education_layout) RelativeLayout educationLayout;
	@BindView(R.id.img_about_line) ImageView imgAboutLine;
	@BindView(R.id.img_email_line) ImageView imgEmailLine;
	@BindView(R.id.img_endshijian_line) ImageView imgEndshijianLine;
	@BindView(R.id.my_top_head) ImageView myTopHead;
	@BindView(R.id.scrollMain) DampView scrollMain;
	@BindView(R.id.ll_main_content) LinearLayout llMainContent;
	@BindView(R.id.ll_person_zan_info) LinearLayout llPersonZanInfo;
	@BindView(R.id.ll_upload_parent) LinearLayout llUploadParent;
	@BindView(R.id.textview_upload_hint) TextView textviewUploadHint;

	/**
	 * Source image for the crop step: openCamera sets it to a fresh URI, or onActivityResult
	 * replaces it with the picked item's URI.
	 */
	private Uri cameraUri;
	/**
	 * Destination of the crop; it is created just before the crop starts and read back as a file
	 * path when REQUEST_CROP returns.
	 */
	private Uri cropUri;
	/**
	 * Both the camera capture and the gallery pick report under REQUEST_CAMERA, so one branch in
	 * onActivityResult handles either source before cropping.
	 */
	private final int REQUEST_CAMERA = 1005, REQUEST_CROP = 1006;
	/**
	 * Built in onCreate with this activity as the callback; each sendRequest takes a tag, a reqid
	 * that comes back in onSuccess or onFail, and the parameter map.
	 */
	private TimedEventLogger requestSender;

	/**
	 * Number of counted requests (reqids 115, 117 and 118) still awaiting a reply; the three load
	 * methods raise it and finishRequest lowers it. Reqid 119 saves are not counted.
	 */
	private int pendingRequests;
	/**
	 * True while a profile/trends/album reload started by onResume is in flight, so a resume during that
	 * time does not start a second batch.
	 */
	private boolean loaded;

	/**
	 * The camera app is told through EXTRA_OUTPUT to write the photo to cameraUri, so
	 * onActivityResult can crop from cameraUri even when the result Intent carries no image.
	 */
	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraUri = CameraCaptureUtils.createImageUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}
	/**
	 * Every increment must be matched by exactly one call here. Otherwise the count never returns
	 * to zero and the loading dialog stays open. When the last reply lands, loaded is cleared, so
	 * the next onResume fetches the profile, trends and album again.
	 */
	private void finishRequest(){
		pendingRequests--;
		if(pendingRequests == 0){
			loaded = false;
			UiUtils.dismissDialog();
		}
	}
	/**
	 * Counts itself before sending so finishRequest stays balanced; the tag is the class name plus
	 * the reqid, for example MeActivity118, and the reply is handled under reqid 118.
	 */
	private void loadAllImages(){
		pendingRequests ++;
		HashMap<String,String> params = user.toQueryAllImage(user.getUser_id());
		requestSender.sendRequest(MeActivity.class.getSimpleName() + 118,118,params);
	}
	/**
	 * Asks for the user's trends with a second argument of 1 and reply reqid 117; onSuccess shows
	 * only the first entry returned.
	 */
	private void loadTrends(){
		pendingRequests ++;
		HashMap<String,String> params = user.toQueryAffairWithUserid(user.getUser_id(),1);
		requestSender.sendRequest(MeActivity.class.getSimpleName() + 117,117,params);
	}

	/**
	 * The reply comes back as reqid 115. It is called from onResume with the trends and album
	 * loads, so values edited in SetUserInfoActivity or CountryPickerActivity show on return.
	 */
	private void loadUserInfo() {
		// Raised here to match the finishRequest call made in both the 115 success branch and the
		// 115 failure branch.
		pendingRequests ++;
		HashMap<String,String> params = user.getUserInfoParams();
		requestSender.sendRequest(MeActivity.class.getSimpleName() + 115,115,params);
	}
	/**
	 * A null or empty icon URL shows the upload prompt and hides the head image as INVISIBLE,
	 * which keeps its space; otherwise the prompt is removed and the image is loaded from the URL.
	 */
	private void showAvatar(UserRow row){
		if (TextUtils.isEmpty(row.getUser_ico())) {
			llUploadParent.setVisibility(View.VISIBLE);
			myTopHead.setVisibility(View.INVISIBLE);
		} else {
			llUploadParent.setVisibility(View.GONE);
			myTopHead.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(row.getUser_ico(), myTopHead, ImageOptions.defaultOptions);
		}
	}
	/**
	 * Copies the inherited user's row and info items into the detail rows; empty values show the
	 * no_data_hint_text string, except about, which shows blank. Called after a 115 reply, and
	 * after a 119 save reply to show the values just picked locally.
	 */
	private void bindUserInfo() {
		UserRow row = user.getUser_row();
		showAvatar(row);
		// user_shenfen picks the badge: "0" hides it, and "1" or "2" show sf_1 or sf_2; any other
		// value leaves the badge as it was.
		if (row.getUser_shenfen().equals("0")) {
			shenfen.setVisibility(View.GONE);
		} else if (row.getUser_shenfen().equals("1")) {
			shenfen.setVisibility(View.VISIBLE);
			shenfen.setImageResource(R.drawable.sf_1);
		} else if (row.getUser_shenfen().equals("2")) {
			shenfen.setVisibility(View.VISIBLE);
			shenfen.setImageResource(R.drawable.sf_2);
		}
		tvMeiliCount.setText(row.getMeili());
		tvGuestCount.setText(row.getGuest_num());
		tvUsernameInfo.setText(row.getUser_name());
		if (TextUtils.isEmpty(row.getUser_email())) {
			tvEmailInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvEmailInfo.setText(row.getUser_email());
		}
		// Any sex value other than "1", including an empty one, shows the female label.
		if (row.getUser_sex().equals("1")) {
			tvGenderInfo.setText(mContext.getResources().getString(R.string.male));
		} else {
			tvGenderInfo.setText(mContext.getResources().getString(R.string.female));
		}
		// The endshijian row and its divider follow the same shenfen test as the badge: hidden for
		// "0", and shown for any other value with end_shijian passed through
		// CommonUtils.toDateOnly.
		if (row.getUser_shenfen().equals("0")) {
			endshijianLayout.setVisibility(View.GONE);
			imgEndshijianLine.setVisibility(View.GONE);
		} else {
			endshijianLayout.setVisibility(View.VISIBLE);
			imgEndshijianLine.setVisibility(View.VISIBLE);
			String user_endshijian = row.getEnd_shijian();
			String dateStr = CommonUtils.toDateOnly(user_endshijian);
			tvEndshijianInfo.setText(dateStr);
		}

		String birthday = row.birthday();
		if(TextUtils.isEmpty(birthday)){
			tvBirthdayInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		}else{
			tvBirthdayInfo.setText(birthday);
		}

		// Info items are looked up by id, and "checked" holds the chosen value; "7" here and "11",
		// "10", "12", "13", "8", "15" below are the same ids the picker dialogs set and that
		// onClick passes as info_id.
		String age = user.valueFromUserRsWithID("7", "checked");
		if (TextUtils.isEmpty(age)) {
			tvAgeInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvAgeInfo.setText(age);
		}

		String country = row.getReside_province();
		if (TextUtils.isEmpty(country)) {
			tvCountryInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvCountryInfo.setText(country);
		}

		String height = user.valueFromUserRsWithID("11", "checked");
		if (TextUtils.isEmpty(height)) {
			tvHeightInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvHeightInfo.setText(height);
		}

		String weight = user.valueFromUserRsWithID("10", "checked");
		if (TextUtils.isEmpty(weight)) {
			tvWeightInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvWeightInfo.setText(weight);
		}

		String education = user.valueFromUserRsWithID("12", "checked");
		if (TextUtils.isEmpty(education)) {
			tvEducationInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvEducationInfo.setText(education);
		}

		String job = user.valueFromUserRsWithID("13", "checked");
		if (TextUtils.isEmpty(job)) {
			tvJobInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvJobInfo.setText(job);
		}

		String marriage = user.valueFromUserRsWithID("8", "checked");
		if (TextUtils.isEmpty(marriage)) {
			tvMarriageInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
		} else {
			tvMarriageInfo.setText(marriage);
		}

		// An empty about value clears the row rather than showing the hint text.
		String about = user.valueFromUserRsWithID("15", "checked");
		if (TextUtils.isEmpty(about)) {
			tvAboutInfo.setText("");
		} else {
			tvAboutInfo.setText(about);
		}
	}

	/**
	 * Options come from the item's info_values string, split on CRLF: "a\r\nb\r\nc" gives three
	 * rows, and tapping the second stores "b" as checked before saving. The list is then capped at
	 * 60% of the display height, so 1920 pixels gives 1152.
	 */
	private void showAgeDialog(){
		String values = user.valueFromUserRsWithID("7", "info_values");
		String[] list = values.split("\\r\\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] finalList = list;
		builder.setTitle(getResources().getString(R.string.info_age)).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// finalList is the same array that is shown, so index i maps straight to the
				// tapped text.
				user.rsItemWithID("7").setChecked(finalList[i]);
				saveUserInfo();
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Dialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		Point size = new Point();
		display.getSize(size);
		// The cast truncates the product, so a 1000-pixel display gives exactly 600 and 1001
		// pixels gives 600 as well.
		p.height = (int) (size.y * 0.6);
		dialog.getWindow().setAttributes(p);
	}

	/**
	 * Same flow as the age dialog, for info id "12": CRLF-split options, the tapped text stored as
	 * checked, a save, and a list capped at 60% of screen height.
	 */
	private void showEducationDialog(){
		String values = user.valueFromUserRsWithID("12", "info_values");
		String[] list = values.split("\\r\\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] finalList = list;
		builder.setTitle(getResources().getString(R.string.info_education)).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				user.rsItemWithID("12").setChecked(finalList[i]);
				saveUserInfo();
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Dialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		Point size = new Point();
		display.getSize(size);
		p.height = (int) (size.y * 0.6);
		dialog.getWindow().setAttributes(p);
	}

	/**
	 * Same flow as the age dialog, for info id "11".
	 */
	private void showHeightDialog(){
		String values = user.valueFromUserRsWithID("11", "info_values");
		String[] list = values.split("\\r\\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] finalList = list;
		builder.setTitle(getResources().getString(R.string.info_height)).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				user.rsItemWithID("11").setChecked(finalList[i]);
				saveUserInfo();
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Dialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		Point size = new Point();
		display.getSize(size);
		p.height = (int) (size.y * 0.6);
		dialog.getWindow().setAttributes(p);
	}

	/**
	 * Same flow as the age dialog, for info id "8".
	 */
	private void showMarriageDialog(){
		String values = user.valueFromUserRsWithID("8", "info_values");
		String[] list = values.split("\\r\\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] finalList = list;
		builder.setTitle(getResources().getString(R.string.info_marriage)).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				user.rsItemWithID("8").setChecked(finalList[i]);
				saveUserInfo();
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Dialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		Point size = new Point();
		display.getSize(size);
		p.height = (int) (size.y * 0.6);
		dialog.getWindow().setAttributes(p);
	}

	/**
	 * Same flow as the age dialog, for info id "10".
	 */
	private void showWeightDialog(){
		String values = user.valueFromUserRsWithID("10", "info_values");
		String[] list = values.split("\\r\\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String[] finalList = list;
		builder.setTitle(getResources().getString(R.string.info_weight)).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				user.rsItemWithID("10").setChecked(finalList[i]);
				saveUserInfo();
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Dialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		Point size = new Point();
		display.getSize(size);
		p.height = (int) (size.y * 0.6);
		dialog.getWindow().setAttributes(p);

	}

	/**
	 * Sends the whole edited user through toUpdateInfoParams as reqid 119, under the bare class
	 * name as the tag. This request is not counted in pendingRequests, so its reply dismisses the
	 * dialog directly in onSuccess or onFail.
	 */
	private void saveUserInfo(){
		UiUtils.showLoadingDialog(mContext, false);
		HashMap<String,String> params = user.toUpdateInfoParams();
		requestSender.sendRequest(MeActivity.class.getSimpleName(), 119, params);
	}

	/**
	 * Called by DatePickerFragment with the picked date; the save runs only when the date differs
	 * from the stored birthday, so confirming the same date sends nothing.
	 */
	@Override
	public void onDateSelected(String date, boolean isStartDate) {
		if(!user.getUser_row().birthday().equals(date)){
			user.getUser_row().setBirthday(date);
			saveUserInfo();
		}
	}
	
	/**
	 * Item 0 of R.array.camera_gallery opens the camera; any other index opens the gallery picker.
	 */
	private void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.change_avatar)).setItems(R.array.camera_gallery, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				if (paramInt == 0) {
					openCamera();
				} else {
					pickFromGallery();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * The picked image's URI arrives in the result Intent and replaces cameraUri in
	 * onActivityResult.
	 */
	private void pickFromGallery(){
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CAMERA);
	}
	
	/**
	 * Works in two stages: REQUEST_CAMERA results start a 200 by 200 crop into a new cropUri, and
	 * REQUEST_CROP results upload the cropped file. A cancelled or failed step returns at once, so
	 * nothing is uploaded and the avatar stays as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode != RESULT_OK) return;
			// A gallery pick returns its URI in data. For a camera capture with a null Intent, the
			// cameraUri set in openCamera is kept, as it is when the Intent carries no data URI.
			if(data != null && data.getData() != null){
				cameraUri = data.getData();
			}
			cropUri = CameraCaptureUtils.createImageUri();
			CommonUtils.cropImageSized(this, cameraUri, cropUri, 200, 200, REQUEST_CROP);
		} else if (requestCode == REQUEST_CROP) {
			if (resultCode != RESULT_OK) return;
			try {
				// The crop output is read as a file path and sent as a multipart attach[] part of
				// type image/jpeg, next to the toUpdateIconParams fields.
				String path = FileUtils.getFilePathFromUri(this, cropUri);
				HashMap<String,String> params = user.toUpdateIconParams();
				RequestParams requestParams = new RequestParams(params);
				requestParams.put("attach[]", new File(path), "image/jpeg");
				AsyncHttpResponseHandler httpHandler = new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// Decodes the body with the platform default charset. Status 0 shows the
						// failure toast; status 1 reads the new icon URL from data.filesrc, shows
						// it and saves the row through Login.doSaveUser. Other statuses change
						// nothing.
						String content = new String(responseBody);
						ResponseBean bean = JSON.parseObject(content,ResponseBean.class);
						if (bean.getStatus() == 0) {
							showButtomToast(mContext.getResources().getString(R.string.upload_avatar_fail));
						} else if (bean.getStatus() == 1) {
							JSONObject obj = JSON.parseObject(bean.getData().toString());
							user.getUser_row().setUser_ico(obj.getString("filesrc"));
							showAvatar(user.getUser_row());
							Login.doSaveUser(user.getUser_row());
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				};
				// This upload bypasses requestSender and pendingRequests, and no loading dialog is
				// shown for it.
				HttpClientHelper.getClient(mContext).post(mContext, ApiParams.address("https://www.app-server.example/mobileapi_do.php"), requestParams, httpHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * One handler serves every bound row. Rows other than back, the two avatar views and the guest
	 * count first call checkUserIspass and do nothing when it returns false. Screens that edit the
	 * profile get the current user as the "user" extra.
	 */
	@OnClick({ R.id.about_layout, R.id.age_layout, R.id.album_layout, R.id.back, R.id.birthday_layout,
			R.id.country_layout, R.id.default_iv, R.id.education_layout, R.id.height_layout, R.id.job_layout,
			R.id.marriage_layout, R.id.my_top_head, R.id.trends_layout, R.id.tv_guest_count, R.id.weight_layout })
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.default_iv:
			showAvatarDialog();
			break;
		case R.id.birthday_layout:{
			if (!checkUserIspass()){
				return;
			}
			DatePickerFragment dialogFragment = new DatePickerFragment();
			Bundle bundle = new Bundle();
			// The fragment gets PARAM_MAX_TODYA set to true and the stored birthday under "date".
			bundle.putBoolean("PARAM_MAX_TODYA", true);
			bundle.putString("date", user.getUser_row().birthday());
			dialogFragment.setArguments(bundle);
			dialogFragment.setCancelable(true);
			dialogFragment.show(getSupportFragmentManager(), "datePicker");
			// executePendingTransactions commits the show at once instead of on a later pass of
			// the main loop.
			getSupportFragmentManager().executePendingTransactions();
			break;
		}
		case R.id.my_top_head:
			showAvatarDialog();
			break;
		case R.id.marriage_layout:
			if (!checkUserIspass()){
				return;
			}
			showMarriageDialog();
			break;
		case R.id.trends_layout:
			if (!checkUserIspass()){
				return;
			}
			intent = new Intent(mContext, TrandsActivity.class);
			intent.putExtra("user", user);
			mContext.startActivity(intent);
			break;
		case R.id.album_layout:
			if (!checkUserIspass()){
				return;
			}
			intent = new Intent(mContext, AlbumActivity.class);
			intent.putExtra("user", user);
			mContext.startActivity(intent);
			break;
		case R.id.about_layout:{
			if (!checkUserIspass()){
				return;
			}
			intent = new Intent(mContext, SetUserInfoActivity.class);
			intent.putExtra("user", user);
			// info_id "15" matches the id bindUserInfo reads for tvAboutInfo.
			intent.putExtra("info_id", "15");
			mContext.startActivity(intent);
			break;
		}
		case R.id.job_layout:{
			if (!checkUserIspass()){
				return;
			}
			intent = new Intent(mContext, SetUserInfoActivity.class);
			intent.putExtra("user", user);
			// info_id "13" matches the id bindUserInfo reads for tvJobInfo.
			intent.putExtra("info_id", "13");
			mContext.startActivity(intent);
			break;
		}
		case R.id.age_layout:
			if (!checkUserIspass()){
				return;
			}
			showAgeDialog();
			break;
		case R.id.country_layout:{
			if (!checkUserIspass()){
				return;
			}
			intent = new Intent(mContext, CountryPickerActivity.class);
			intent.putExtra("user", user);
			mContext.startActivity(intent);
			break;
		}
		case R.id.height_layout:
			if (!checkUserIspass()){
				return;
			}
			showHeightDialog();
			break;
		case R.id.weight_layout:
			if (!checkUserIspass()){
				return;
			}
			showWeightDialog();
			break;
		case R.id.education_layout:
			if (!checkUserIspass()){
				return;
			}
			showEducationDialog();
			break;
		// The guest list opens without the checkUserIspass gate and without a user extra.
		case R.id.tv_guest_count:
			intent = new Intent(mContext, GuestActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * ButterKnife.bind must run after setContentView and before any view field is used; the header
	 * image is then handed to the DampView. No requests are sent here, because onResume follows
	 * and starts the first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		ButterKnife.bind(this);
		scrollMain.setImageView(myTopHead);
		requestSender = new ApiResponseHandler(this);
		// The title is set once here; bindUserInfo does not change it.
		title.setText(user.getUser_name());
	}

	/**
	 * Ids match the numbers passed to sendRequest. Counted ids call finishRequest even on failure, so
	 * the dialog still closes, and a failed trends or album load falls back to its empty state.
	 */
	@Override
	public void onFail(int reqid, int respid, String msg) {
		if(reqid == 115){
			finishRequest();
		}else if(reqid == 117){
			finishRequest();
			tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
			ivLastStatePic.setVisibility(View.INVISIBLE);
		}else if(reqid == 118){
			finishRequest();
			albumNoData.setVisibility(View.VISIBLE);
			albumShowLayout.setVisibility(View.GONE);
			albumShowLayout.removeAllViews();
		}else if(reqid == 119){
			// Reqid 119 is not counted, so the dialog is dismissed directly and the server message
			// is shown as a toast.
			UiUtils.dismissDialog();
			showButtomToast(msg);
		}
	}

	/**
	 * Skipped while a reload is in flight. Once finishRequest reaches zero, a later resume (for
	 * example, returning from AlbumActivity) refreshes the profile and both sections, so three
	 * requests share this one dialog.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(loaded){
			return;
		}
		loaded = true;
		UiUtils.showLoadingDialog(mContext,false);
		loadUserInfo();
		loadTrends();
		loadAllImages();
	}

	/**
	 * Routes replies by reqid: 115 replaces user and rebinds, 117 fills the latest-trend line, 118
	 * rebuilds the album strip, and 119 closes the save dialog and rebinds. For 117 and 118,
	 * respid 0 is treated as an empty result before obj is cast.
	 */
	@Override
	public void onSuccess(int reqid, int respid, Object obj) {
		if(reqid == 115){
			// finishRequest runs first in each counted branch, so the early returns below for
			// empty lists still keep the count balanced.
			finishRequest();
			user = (User)obj;
			Login.doSaveUser(user.getUser_row());
			bindUserInfo();
		}else if(reqid == 117){
			finishRequest();
			if(respid ==0){
				tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
				ivLastStatePic.setVisibility(View.INVISIBLE);
			}else{
				ArrayList<News> items = (ArrayList<News>)obj;
				if(items.size() == 0){
					tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
					ivLastStatePic.setVisibility(View.INVISIBLE);
					return;
				}
				News news = items.get(0);

				// Title and content are parsed separately. The shown text is title, four spaces,
				// then content when both are non-empty, otherwise whichever exists, so title "Hi"
				// and content "there" show "Hi    there".
				CommonUtils.TextBlock titleBlock = ContentFormatter.parseTitle(news.getTitle());
				CommonUtils.TextBlock contentBlock = ContentFormatter.parseContent(news.getContent());
				String title = titleBlock.text;
				String content = contentBlock.text;
				String text;
				if(!TextUtils.isEmpty(title)){
					if(!TextUtils.isEmpty(content)){
						text = title + "    " + content;
					}else{
						text = title;
					}
				}else{
					text = content;
				}
				if(text.isEmpty()){
					tvStateContent.setText("");
				}else{
					// The text goes through Html.fromHtml inside a grey font tag, with
					// ResourceImageGetter supplying images for any img tags.
					tvStateContent.setText(Html.fromHtml("<font color='#ff999999'>"+text+"</font>",new ResourceImageGetter(mContext),null));
				}
				// The first entry of contentBlock.lines is used as the preview image URL; with no
				// lines the preview is hidden but keeps its space.
				if(contentBlock.lines.size() == 0){
					//no image
					ivLastStatePic.setVisibility(View.INVISIBLE);
				}else if(contentBlock.lines.size()>0){
					ivLastStatePic.setVisibility(View.VISIBLE);
					String url = contentBlock.lines.get(0);
					ImageLoader.displayImage(url,ivLastStatePic,ImageOptions.defaultOptions);
				}
			}
		}else if(reqid == 118){
			finishRequest();
			if(respid ==0){
				albumNoData.setVisibility(View.VISIBLE);
				albumShowLayout.setVisibility(View.GONE);
				albumShowLayout.removeAllViews();
			}else{
				ArrayList<Photo> items = (ArrayList<Photo>)obj;
				if(items.size() == 0) {
					albumNoData.setVisibility(View.VISIBLE);
					albumShowLayout.setVisibility(View.GONE);
					albumShowLayout.removeAllViews();
					return;
				}
				albumNoData.setVisibility(View.GONE);
				albumShowLayout.setVisibility(View.VISIBLE);
				albumShowLayout.removeAllViews();

				// At most four photos are shown, in list order: a reply with seven items inflates
				// only the first four my_photo_item views. The removeAllViews above stops repeated
				// loads from stacking old thumbnails.
				for(int i=0;i<items.size() && i < 4;i++){
					Photo photo = items.get(i);
					View head = LayoutInflater.from(mContext).inflate(R.layout.my_photo_item, null);
					ImageView headImage = (ImageView) head.findViewById(R.id.image_item);
					ImageLoader.displayImage(photo.getPhoto_src(),headImage, ImageOptions.defaultOptions);
					albumShowLayout.addView(head);
				}
			}
		}else if(reqid == 119){
			// The save reply's obj is not read; the rows are rebound from the locally edited user.
			UiUtils.dismissDialog();
			bindUserInfo();
		}
	}
}
