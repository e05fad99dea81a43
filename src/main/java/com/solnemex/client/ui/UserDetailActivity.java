/*
 * Shows another user's profile, starting from the User passed in the launching intent under
 * "user", which sets the title and the add-friend button. onCreate then sends requests for the
 * full profile (115), the latest post (117), the album (118) and a visitor record (127) through an
 * ApiResponseHandler that reports back to this activity. Replies arrive by type code in onSuccess
 * and onFail, which fill the matching views. A counter of the three counted requests decides when
 * the shared loading dialog closes. Clicks open other screens with detailUser as an extra, start a
 * message, or send an add-friend request (106).
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.News;
import com.solnemex.client.module.Photo;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.CommonUtils.TextBlock;
import com.solnemex.client.util.ContentFormatter;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.DampView;
import com.solnemex.client.widget.ResourceImageGetter;

import java.util.ArrayList;
import java.util.HashMap;

public class UserDetailActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.my_top_head)
    ImageView myTopHead;
    @BindView(R.id.shenfen)
    ImageView shenfen;
    @BindView(R.id.tv_username_tag)
    TextView tvUsernameTag;
    @BindView(R.id.tv_username_info)
    TextView tvUsernameInfo;
    @BindView(R.id.username_layout)
    RelativeLayout usernameLayout;
    @BindView(R.id.tv_gender_tag)
    TextView tvGenderTag;
    @BindView(R.id.tv_gender_info)
    TextView tvGenderInfo;
    @BindView(R.id.gender_layout)
    RelativeLayout genderLayout;
    @BindView(R.id.tv_birthday_tag)
    TextView tvBirthdayTag;
    @BindView(R.id.tv_birthday_info)
    TextView tvBirthdayInfo;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.tv_age_tag)
    TextView tvAgeTag;
    @BindView(R.id.tv_age_info)
    TextView tvAgeInfo;
    @BindView(R.id.age_layout)
    RelativeLayout ageLayout;
    @BindView(R.id.tv_county_tag)
    TextView tvCountyTag;
    @BindView(R.id.tv_country_info)
    TextView tvCountryInfo;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_height_tag)
    TextView tvHeightTag;
    @BindView(R.id.tv_height_info)
    TextView tvHeightInfo;
    @BindView(R.id.height_layout)
    RelativeLayout heightLayout;
    @BindView(R.id.tv_weight_tag)
    TextView tvWeightTag;
    @BindView(R.id.tv_weight_info)
    TextView tvWeightInfo;
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;
    @BindView(R.id.tv_education_tag)
    TextView tvEducationTag;
    @BindView(R.id.tv_education_info)
    TextView tvEducationInfo;
    @BindView(R.id.education_layout)
    RelativeLayout educationLayout;
    @BindView(R.id.tv_job_tag)
    TextView tvJobTag;
    @BindView(R.id.tv_job_info)
    TextView tvJobInfo;
    @BindView(R.id.job_layout)
    RelativeLayout jobLayout;
    @BindView(R.id.tv_marriage_tag)
    TextView tvMarriageTag;
    @BindView(R.id.tv_marriage_info)
    TextView tvMarriageInfo;
    @BindView(R.id.marriage_layout)
    RelativeLayout marriageLayout;
    @BindView(R.id.tv_about_tag)
    TextView tvAboutTag;
    @BindView(R.id.img_about_line)
    ImageView imgAboutLine;
    @BindView(R.id.tv_about_info)
    TextView tvAboutInfo;
    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_content)
    TextView tvStateContent;
    @BindView(R.id.iv_state_arrow)
    ImageView ivStateArrow;
    @BindView(R.id.iv_last_state_pic)
    ImageView ivLastStatePic;
    @BindView(R.id.trends_layout)
    RelativeLayout trendsLayout;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.album_no_data)
    TextView albumNoData;
    @BindView(R.id.iv_picture_arrow)
    ImageView ivPictureArrow;
    @BindView(R.id.album_show_layout)
    LinearLayout albumShowLayout;
    @BindView(R.id.iv_pictrue_divider)
    ImageView ivPictrueDivider;
    @BindView(R.id.rl_zan_layout)
    RelativeLayout rlZanLayout;
    @BindView(R.id.album_layout)
    RelativeLayout albumLayout;
    @BindView(R.id.iv_say_hi)
    ImageView ivSayHi;
    @BindView(R.id.iv_click_zan)
    ImageView ivClickZan;
    @BindView(R.id.iv_click_zan_heart)
    ImageView ivClickZanHeart;
    @BindView(R.id.ll_person_zan_info)
    LinearLayout llPersonZanInfo;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.iv_upgrade)
    ImageView ivUpgrade;
    @BindView(R.id.scrollMain)
    DampView scrollMain;
    @BindView(R.id.ll_main_content)
    LinearLayout llMainContent;
    @BindView(R.id.iv_addfriends)
    ImageView ivAddfriends;
    @BindView(R.id.iv_bottom_line)
    ImageView ivBottomLine;
    private User detailUser;
    /**
     * Declared as the TimedEventLogger interface but built in onCreate as an ApiResponseHandler
     * given this activity, so every reply comes back through onSuccess or onFail with the type
     * code passed to sendRequest.
     */
    private TimedEventLogger requestSender = null;


    /**
     * Counts requests 115, 117 and 118 that have been sent but not yet answered; each is
     * incremented in its request method and decremented in onRequestFinished from either callback.
     */
    private int pendingRequests;
    /**
     * Set to true just before the counted requests go out, and back to false when pendingRequests
     * reaches zero.
     */
    private boolean loading;

    @OnClick({R.id.back, R.id.iv_say_hi, R.id.album_layout, R.id.trends_layout,
            R.id.iv_addfriends, R.id.iv_upgrade, R.id.iv_gift, R.id.iv_gift_card})
    public void onClick(View view) {
        // Album and trends screens receive detailUser under the key "user"; the diamond, gift and
        // gift list screens receive it under "toUser", so the receiving screens must read those
        // exact keys.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.album_layout:
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("user", detailUser);
                mContext.startActivity(intent);
                break;
            case R.id.trends_layout:
                Intent trendIntent = new Intent(mContext, TrandsActivity.class);
                trendIntent.putExtra("user", detailUser);
                mContext.startActivity(trendIntent);
                break;
            case R.id.iv_say_hi:
                sayHi();
                break;
            case R.id.iv_upgrade:
                Intent diamondIntent = new Intent(mContext, DiamondActivity.class);
                diamondIntent.putExtra("toUser", detailUser);
                mContext.startActivity(diamondIntent);
                break;
            case R.id.iv_gift:
                Intent giftIntent = new Intent(mContext, GiftCardActivity.class);
                giftIntent.putExtra("toUser", detailUser);
                mContext.startActivity(giftIntent);
                break;
            case R.id.iv_gift_card:
                Intent giftListIntent = new Intent(mContext, GiftListActivity.class);
                giftListIntent.putExtra("toUser", detailUser);
                mContext.startActivity(giftListIntent);
                break;
            case R.id.iv_addfriends:
                requestAddFriend();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because the @BindView fields are looked
        // up in the layout that was just inflated.
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        // Precondition: the intent must carry a User with a non-null user row, or the title and
        // friend checks below throw.
        detailUser = (User) getIntent().getSerializableExtra("user");
        scrollMain.setImageView(myTopHead);
        requestSender = new ApiResponseHandler(this);
        title.setText(detailUser.getUser_name());
        // Only an is_friend value of exactly 1 hides the add-friend button; any other value shows
        // it.
        if (detailUser.getUser_row().getIs_friend() == 1) {
            ivAddfriends.setVisibility(View.GONE);
        } else {
            ivAddfriends.setVisibility(View.VISIBLE);
        }
        UiUtils.showLoadingDialog(mContext, false);
        if (loading) {
            return;
        }
        // The three counted requests raise pendingRequests to 3, and the dialog opened above
        // closes only after all three replies have been handled, in any order.
        loading = true;
        requestUserInfo();
        requestTrends();
        requestAlbum();
        // The visitor request is not added to pendingRequests, and neither callback has a case for
        // 127, so its reply leaves the dialog and the views unchanged.
        requestVisitor();
    }

    private void requestAddFriend() {
        // Returns before any dialog or request when checkUserIspass() is false.
        if (!checkUserIspass()) return;
        UiUtils.showLoadingDialog(mContext, false);
        HashMap<String, String> params = user.addFriend(detailUser.getUser_id());
        // Unlike the other requests, the tag here is the plain class name with no code appended;
        // the reply comes back as type 106. It is not counted, and the callbacks close the dialog
        // directly.
        requestSender.sendRequest(UserDetailActivity.class.getSimpleName(), 106, params);
    }

    private void requestVisitor() {
        HashMap<String, String> params = user.toAddVistor(detailUser.getUser_id());
        requestSender.sendRequest(UserDetailActivity.class.getSimpleName() + 127, 127, params);
    }

    /**
     * Called first in each counted callback branch. The dialog closes only when the count lands
     * exactly on zero: with 3 pending, the replies take it to 2, then 1, then 0.
     */
    private void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests == 0) {
            loading = false;
            UiUtils.dismissDialog();
        }
    }

    /**
     * 请求相册信息
     */
    private void requestAlbum() {
        pendingRequests++;
        HashMap<String, String> params = user.toQueryAllImage(detailUser.getUser_id());
        requestSender.sendRequest(UserDetailActivity.class.getSimpleName() + 118, 118, params);
    }

    /**
     * 请求最新动态信息
     */
    private void requestTrends() {
        pendingRequests++;
        HashMap<String, String> params = user.toQueryAffairWithUserid(detailUser.getUser_id(), 1);
        requestSender.sendRequest(UserDetailActivity.class.getSimpleName() + 117, 117, params);
    }

    /**
     * 根据用户id获取用户的基本信息，包括个人信息
     */
    private void requestUserInfo() {
        pendingRequests++;
        // The profile parameters come from the User itself rather than from the user helper, which
        // builds the album, trends and visitor parameters from the user id.
        HashMap<String, String> params = this.detailUser.getUserInfoParams();
        requestSender.sendRequest(UserDetailActivity.class.getSimpleName() + 115, 115, params);
    }

    private void sayHi() {
        if (!checkUserIspass()) {
            return;
        }
        // Using "0".equals keeps a null user_shenfen from throwing; any value other than "0", null
        // included, opens MessageActivity with the viewed user's row, and only "0" calls
        // showPrivilige.
        if (!"0".equals(this.user.getUser_row().getUser_shenfen())) {
            Intent intent = new Intent(mContext, MessageActivity.class);
            intent.putExtra("toUser", this.detailUser.getUser_row());
            mContext.startActivity(intent);
        } else {
            showPrivilige();
        }
    }

    private void showHeadImage(UserRow userRow) {
        // A null or empty icon makes the header INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (TextUtils.isEmpty(userRow.getUser_ico())) {
            myTopHead.setVisibility(View.INVISIBLE);
        } else {
            myTopHead.setVisibility(View.VISIBLE);
            //加载头像
            ImageLoader.displayImage(userRow.getUser_ico(), myTopHead, ImageOptions.defaultOptions);
        }
    }

    /**
     * Runs only after the 115 reply has replaced detailUser, so it reads the server's full row.
     * Each field falls back to the no_data_hint_text string when its value is null or empty.
     */
    private void bindUserInfo() {
        // getUser_shenfen() and getUser_sex() are compared with equals on the returned value, so
        // both must be non-null here.
        UserRow detailUserRs = detailUser.getUser_row();
        //显示头像
        showHeadImage(detailUserRs);
        //显示用户昵称
        tvUsernameInfo.setText(detailUserRs.getUser_name());

        //显示用户等级状态
        if (detailUserRs.getUser_shenfen().equals("0")) {
            // Only "1" and "2" select a badge image; any other value besides "0" leaves the badge
            // as the layout or an earlier bind left it.
            shenfen.setVisibility(View.GONE);
        } else {
            if (detailUserRs.getUser_shenfen().equals("1")) {
                shenfen.setVisibility(View.VISIBLE);
                shenfen.setImageResource(R.drawable.sf_1);
            } else if (detailUserRs.getUser_shenfen().equals("2")) {
                shenfen.setVisibility(View.VISIBLE);
                shenfen.setImageResource(R.drawable.sf_2);
            }
        }

        //显示性别
        if (detailUserRs.getUser_sex().equals("1"))
            tvGenderInfo.setText(mContext.getResources().getString(R.string.male));
        else
            tvGenderInfo.setText(mContext.getResources().getString(R.string.female));

        //显示生日
        String birthday = detailUserRs.birthday();
        if (TextUtils.isEmpty(birthday)) {
            tvBirthdayInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvBirthdayInfo.setText(birthday);
        }

        //显示年龄
        String detailUserAge = detailUser.valueFromUserRsWithID("7", "checked");
        if (TextUtils.isEmpty(detailUserAge)) {
            tvAgeInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvAgeInfo.setText(detailUserAge);
        }

        //显示国家
        String detailUserCountry = detailUserRs.getReside_province();
        if (TextUtils.isEmpty(detailUserCountry)) {
            tvCountryInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvCountryInfo.setText(detailUserCountry);
        }

        //显示身高
        String detailUserHeight = detailUser.valueFromUserRsWithID("11", "checked");
        if (TextUtils.isEmpty(detailUserHeight)) {
            tvHeightInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvHeightInfo.setText(detailUserHeight);
        }

        //显示体重
        String detailUserWeight = detailUser.valueFromUserRsWithID("10", "checked");
        if (TextUtils.isEmpty(detailUserWeight)) {
            tvWeightInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvWeightInfo.setText(detailUserWeight);
        }

        //显示学历
        String detailUserEducation = detailUser.valueFromUserRsWithID("12", "checked");
        if (TextUtils.isEmpty(detailUserEducation)) {
            tvEducationInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvEducationInfo.setText(detailUserEducation);
        }

        //显示工作
        String detailUserJob = detailUser.valueFromUserRsWithID("13", "checked");
        if (TextUtils.isEmpty(detailUserJob)) {
            tvJobInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvJobInfo.setText(detailUserJob);
        }
        //显示婚姻
        String detailUserMarriage = detailUser.valueFromUserRsWithID("8", "checked");
        if (TextUtils.isEmpty(detailUserMarriage)) {
            tvMarriageInfo.setText(mContext.getResources().getString(R.string.no_data_hint_text));
        } else {
            tvMarriageInfo.setText(detailUserMarriage);
        }
        //显示关于我
        String detailUserAbout = detailUser.valueFromUserRsWithID("15", "checked");
        if (TextUtils.isEmpty(detailUserAbout)) {
            // Unlike the other fields, an empty about value shows a blank line instead of the hint
            // text.
            tvAboutInfo.setText("");
        } else {
            tvAboutInfo.setText(detailUserAbout);
        }
    }


    @Override
    public void onFail(int type, int responseCode, String toastMsg) {
        switch (type) {
            // A failed profile request only lowers the counter; the views keep what the layout or
            // the intent's user gave them.
            case 115:
                onRequestFinished();
                break;
            case 117:
                onRequestFinished();
                tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
                ivLastStatePic.setVisibility(View.INVISIBLE);
                break;
            case 118:
                // On failure the album row shows its no-data text and hides and clears the
                // thumbnail strip, the same as an empty album.
                onRequestFinished();
                albumNoData.setVisibility(View.VISIBLE);
                albumShowLayout.setVisibility(View.GONE);
                albumShowLayout.removeAllViews();
                break;
            case 106:
                // The add-friend request is not counted, so the dialog is closed here directly,
                // and the server's message is shown as a toast.
                UiUtils.dismissDialog();
                showButtomToast(toastMsg);
                break;
        }
    }

    @Override
    public void onSuccess(int type, int result, Object obj) {
        switch (type) {
            case 115:
                onRequestFinished();
                // Replaces the intent's user with the server's, so later clicks pass the fuller
                // profile to other screens.
                detailUser = (User) obj;
                bindUserInfo();
                break;
            case 117:
                onRequestFinished();
                // A result of 0 is treated as no posts, the same as an empty list.
                if (0 == result) {
                    tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
                    ivLastStatePic.setVisibility(View.INVISIBLE);
                } else {
                    ArrayList<News> newsList = (ArrayList<News>) obj;
                    if (newsList.size() == 0) {
                        tvStateContent.setText(mContext.getResources().getString(R.string.no_trends));
                        ivLastStatePic.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // Only the newest post, index 0, is shown; its title and content are parsed
                    // separately into text and a list of lines.
                    News news = newsList.get(0);
                    TextBlock titleB = ContentFormatter.parseTitle(news.getTitle());
                    TextBlock contentB = ContentFormatter.parseContent(news.getContent());
                    String allText;
                    String title_text = titleB.text;
                    String content_text = contentB.text;
                    // Joins title and content with four spaces, for example "Hi" and "today"
                    // become "Hi    today". With an empty title the content is used alone, and
                    // with an empty content the title is used alone.
                    if (!TextUtils.isEmpty(title_text)) {
                        if (!TextUtils.isEmpty(content_text)) {
                            allText = title_text + "    " + content_text;
                        } else {
                            allText = title_text;
                        }
                    } else {
                        allText = content_text;
                    }
                    // If both parts are empty the label is cleared instead of rendering an empty
                    // font tag.
                    if (allText.isEmpty()) {
                        tvStateContent.setText("");
                    } else {
                        // The text is wrapped in a grey font tag and parsed as HTML, with
                        // ResourceImageGetter supplying any images the markup refers to and no tag
                        // handler.
                        tvStateContent.setText(Html.fromHtml("<font color='#ff999999'>" + allText + "</font>", new ResourceImageGetter(mContext), null));
                    }
                    // The first entry of contentB.lines is used as the preview image; with no
                    // entries the preview is hidden but keeps its space.
                    if (contentB.lines.size() == 0) {
                        ivLastStatePic.setVisibility(View.INVISIBLE);
                    } else if (contentB.lines.size() > 0) {
                        ivLastStatePic.setVisibility(View.VISIBLE);
                        //加载最新动态图片
                        ImageLoader.displayImage(contentB.lines.get(0),
                                ivLastStatePic, ImageOptions.defaultOptions);
                    }
                }
                break;
            case 118:
                onRequestFinished();
                if (0 == result) {
                    albumNoData.setVisibility(View.VISIBLE);
                    albumShowLayout.setVisibility(View.GONE);
                    albumShowLayout.removeAllViews();

                } else {
                    ArrayList<Photo> photoList = (ArrayList<Photo>) obj;
                    if (photoList.size() == 0) {
                        albumNoData.setVisibility(View.VISIBLE);
                        albumShowLayout.setVisibility(View.GONE);
                        albumShowLayout.removeAllViews();
                    } else {
                        albumNoData.setVisibility(View.GONE);
                        albumShowLayout.setVisibility(View.VISIBLE);
                        // Clearing before adding keeps thumbnails from a previous reply from
                        // piling up.
                        albumShowLayout.removeAllViews();
                        // At most four thumbnails are shown: with seven photos, indices 0 to 3 are
                        // inflated and the loop breaks at 4.
                        for (int i = 0; i < photoList.size(); i++) {
                            if (i >= 4) {
                                break;
                            }
                            Photo photo = photoList.get(i);
                            // Each item is inflated with no parent and then added to the strip, so
                            // the root's layout attributes from the item layout are not applied.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.my_photo_item, null);
                            ImageView imageView = (ImageView)view.findViewById(R.id.image_item);
                            //加载图片
                            ImageLoader.displayImage(photo.getPhoto_src(),
                                    imageView, ImageOptions.defaultOptions);
                            albumShowLayout.addView(view);
                        }
                    }

                }
                break;
            case 106:
                UiUtils.dismissDialog();
                // Setting is_friend to 1 locally matches the check in onCreate, so the button
                // stays hidden for this user object without a new profile request.
                detailUser.getUser_row().setIs_friend(1);
                ivAddfriends.setVisibility(View.GONE);
                UiUtils.showToast(mContext, "Add Friend Successfully", Toast.LENGTH_SHORT);
                break;
        }
    }

}
