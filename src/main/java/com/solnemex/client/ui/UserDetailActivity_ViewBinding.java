/*
 * Binds UserDetailActivity's view fields to the views of a layout and wires eight of those views
 * to the activity's single onClick(View) handler, then undoes both in unbind. The constructor
 * looks up each id under the given root, casts the view to the field's declared type and stores it
 * on the activity. For clickable ids it also keeps the view in a private field, so unbind can
 * detach the listener later. The target reference is the only state that marks a live binding:
 * unbind clears it first, so a second unbind fails, and binding must run on the UI thread after
 * the layout is inflated.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.DampView;

/** @noinspection ALL*/
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private UserDetailActivity target;

  /**
   * Views that carry click listeners are kept apart from the activity's fields, so unbind can
   * still remove each listener after it has nulled the activity's references.
   */
  private View viewSayHi;

  private View viewAddFriends;

  private View viewTrends;

  private View viewAlbum;

  private View viewBack;

  private View viewUpgrade;

  private View viewGift;

  /**
   * The gift card view has no matching field on the activity, so this is the only reference to it
   * that unbind can use.
   */
  private View viewGiftCard;

  /**
   * Uses the activity's window decor view as the lookup root, so it must run after setContentView;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the ids can be resolved from any inflated hierarchy that contains
   * them. Each required lookup throws IllegalStateException naming the quoted field or method if
   * the id is absent, and a cast to the wrong type throws too. A layout change that drops or
   * retypes one of these ids therefore fails here, not later as a null field.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Shared by every clickable view: it holds the uncast view between the lookup and the cast, so
    // the same instance receives both the field and the listener.
    View view;
    // Plain fields are looked up and cast in one step; they get no listener and no private copy,
    // so unbind only nulls them.
    target.myTopHead = Utils.findRequiredViewAsType(source, R.id.my_top_head, "field 'myTopHead'", ImageView.class);
    target.ivClickZan = Utils.findRequiredViewAsType(source, R.id.iv_click_zan, "field 'ivClickZan'", ImageView.class);
    target.ivClickZanHeart = Utils.findRequiredViewAsType(source, R.id.iv_click_zan_heart, "field 'ivClickZanHeart'", ImageView.class);
    target.rlZanLayout = Utils.findRequiredViewAsType(source, R.id.rl_zan_layout, "field 'rlZanLayout'", RelativeLayout.class);
    // The say-hi view is both a field and a click source. The listener passes the clicked view on,
    // so the activity's onClick must tell sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_say_hi, "field 'ivSayHi' and method 'onClick'");
    target.ivSayHi = Utils.castView(view, R.id.iv_say_hi, "field 'ivSayHi'", ImageView.class);
    viewSayHi = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click
    // is handled, further clicks on any bound view are dropped until the main thread's next loop
    // turn re-enables the flag, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addfriends, "field 'ivAddfriends' and method 'onClick'");
    target.ivAddfriends = Utils.castView(view, R.id.iv_addfriends, "field 'ivAddfriends'", ImageView.class);
    viewAddFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPersonZanInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_zan_info, "field 'llPersonZanInfo'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivLastStatePic = Utils.findRequiredViewAsType(source, R.id.iv_last_state_pic, "field 'ivLastStatePic'", ImageView.class);
    target.ivStateArrow = Utils.findRequiredViewAsType(source, R.id.iv_state_arrow, "field 'ivStateArrow'", ImageView.class);
    target.tvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tvStateContent'", TextView.class);
    // The click target here is the whole trends row, cast to RelativeLayout, not a single icon.
    view = Utils.findRequiredView(source, R.id.trends_layout, "field 'trendsLayout' and method 'onClick'");
    target.trendsLayout = Utils.castView(view, R.id.trends_layout, "field 'trendsLayout'", RelativeLayout.class);
    viewTrends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.ivPictureArrow = Utils.findRequiredViewAsType(source, R.id.iv_picture_arrow, "field 'ivPictureArrow'", ImageView.class);
    target.albumShowLayout = Utils.findRequiredViewAsType(source, R.id.album_show_layout, "field 'albumShowLayout'", LinearLayout.class);
    target.albumNoData = Utils.findRequiredViewAsType(source, R.id.album_no_data, "field 'albumNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_layout, "field 'albumLayout' and method 'onClick'");
    target.albumLayout = Utils.castView(view, R.id.album_layout, "field 'albumLayout'", RelativeLayout.class);
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPictrueDivider = Utils.findRequiredViewAsType(source, R.id.iv_pictrue_divider, "field 'ivPictrueDivider'", ImageView.class);
    target.tvAboutTag = Utils.findRequiredViewAsType(source, R.id.tv_about_tag, "field 'tvAboutTag'", TextView.class);
    target.tvAboutInfo = Utils.findRequiredViewAsType(source, R.id.tv_about_info, "field 'tvAboutInfo'", TextView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    target.imgAboutLine = Utils.findRequiredViewAsType(source, R.id.img_about_line, "field 'imgAboutLine'", ImageView.class);
    target.tvUsernameTag = Utils.findRequiredViewAsType(source, R.id.tv_username_tag, "field 'tvUsernameTag'", TextView.class);
    target.tvUsernameInfo = Utils.findRequiredViewAsType(source, R.id.tv_username_info, "field 'tvUsernameInfo'", TextView.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", RelativeLayout.class);
    target.tvGenderTag = Utils.findRequiredViewAsType(source, R.id.tv_gender_tag, "field 'tvGenderTag'", TextView.class);
    target.tvGenderInfo = Utils.findRequiredViewAsType(source, R.id.tv_gender_info, "field 'tvGenderInfo'", TextView.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
    target.tvBirthdayTag = Utils.findRequiredViewAsType(source, R.id.tv_birthday_tag, "field 'tvBirthdayTag'", TextView.class);
    target.tvBirthdayInfo = Utils.findRequiredViewAsType(source, R.id.tv_birthday_info, "field 'tvBirthdayInfo'", TextView.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    target.tvAgeTag = Utils.findRequiredViewAsType(source, R.id.tv_age_tag, "field 'tvAgeTag'", TextView.class);
    target.tvAgeInfo = Utils.findRequiredViewAsType(source, R.id.tv_age_info, "field 'tvAgeInfo'", TextView.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.age_layout, "field 'ageLayout'", RelativeLayout.class);
    target.tvCountyTag = Utils.findRequiredViewAsType(source, R.id.tv_county_tag, "field 'tvCountyTag'", TextView.class);
    target.tvCountryInfo = Utils.findRequiredViewAsType(source, R.id.tv_country_info, "field 'tvCountryInfo'", TextView.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    target.tvHeightTag = Utils.findRequiredViewAsType(source, R.id.tv_height_tag, "field 'tvHeightTag'", TextView.class);
    target.tvHeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_height_info, "field 'tvHeightInfo'", TextView.class);
    target.heightLayout = Utils.findRequiredViewAsType(source, R.id.height_layout, "field 'heightLayout'", RelativeLayout.class);
    target.tvWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag, "field 'tvWeightTag'", TextView.class);
    target.tvWeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_weight_info, "field 'tvWeightInfo'", TextView.class);
    target.weightLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    target.tvEducationTag = Utils.findRequiredViewAsType(source, R.id.tv_education_tag, "field 'tvEducationTag'", TextView.class);
    target.tvEducationInfo = Utils.findRequiredViewAsType(source, R.id.tv_education_info, "field 'tvEducationInfo'", TextView.class);
    target.educationLayout = Utils.findRequiredViewAsType(source, R.id.education_layout, "field 'educationLayout'", RelativeLayout.class);
    target.tvJobTag = Utils.findRequiredViewAsType(source, R.id.tv_job_tag, "field 'tvJobTag'", TextView.class);
    target.tvJobInfo = Utils.findRequiredViewAsType(source, R.id.tv_job_info, "field 'tvJobInfo'", TextView.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    target.tvMarriageTag = Utils.findRequiredViewAsType(source, R.id.tv_marriage_tag, "field 'tvMarriageTag'", TextView.class);
    target.tvMarriageInfo = Utils.findRequiredViewAsType(source, R.id.tv_marriage_info, "field 'tvMarriageInfo'", TextView.class);
    target.marriageLayout = Utils.findRequiredViewAsType(source, R.id.marriage_layout, "field 'marriageLayout'", RelativeLayout.class);
    target.llMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'llMainContent'", LinearLayout.class);
    // The view at this id must be a DampView; any other type fails the cast.
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollMain'", DampView.class);
    // Back goes to the same onClick(View) as the other buttons, so the activity decides what back
    // does, not this binding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.ivBottomLine = Utils.findRequiredViewAsType(source, R.id.iv_bottom_line, "field 'ivBottomLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upgrade, "field 'ivUpgrade' and method 'onClick'");
    target.ivUpgrade = Utils.castView(view, R.id.iv_upgrade, "field 'ivUpgrade'", ImageView.class);
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.shenfen = Utils.findRequiredViewAsType(source, R.id.shenfen, "field 'shenfen'", ImageView.class);
    // Listener-only binding: the gift card view is looked up as required, so the id must exist,
    // but no activity field receives it and only viewGiftCard tracks it.
    view = Utils.findRequiredView(source, R.id.iv_gift_card, "method 'onClick'");
    viewGiftCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means any override must call this method; otherwise fields and listeners stay
   * attached. Clearing target before anything else makes a second call throw instead of running
   * again on a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with their hierarchy. The activity
    // must not touch these fields after unbind, or it will get null.
    target.myTopHead = null;
    target.ivClickZan = null;
    target.ivClickZanHeart = null;
    target.rlZanLayout = null;
    target.ivSayHi = null;
    target.ivAddfriends = null;
    target.llPersonZanInfo = null;
    target.tvState = null;
    target.ivLastStatePic = null;
    target.ivStateArrow = null;
    target.tvStateContent = null;
    target.trendsLayout = null;
    target.tvPicture = null;
    target.ivPictureArrow = null;
    target.albumShowLayout = null;
    target.albumNoData = null;
    target.albumLayout = null;
    target.ivPictrueDivider = null;
    target.tvAboutTag = null;
    target.tvAboutInfo = null;
    target.aboutLayout = null;
    target.imgAboutLine = null;
    target.tvUsernameTag = null;
    target.tvUsernameInfo = null;
    target.usernameLayout = null;
    target.tvGenderTag = null;
    target.tvGenderInfo = null;
    target.genderLayout = null;
    target.tvBirthdayTag = null;
    target.tvBirthdayInfo = null;
    target.birthdayLayout = null;
    target.tvAgeTag = null;
    target.tvAgeInfo = null;
    target.ageLayout = null;
    target.tvCountyTag = null;
    target.tvCountryInfo = null;
    target.countryLayout = null;
    target.tvHeightTag = null;
    target.tvHeightInfo = null;
    target.heightLayout = null;
    target.tvWeightTag = null;
    target.tvWeightInfo = null;
    target.weightLayout = null;
    target.tvEducationTag = null;
    target.tvEducationInfo = null;
    target.educationLayout = null;
    target.tvJobTag = null;
    target.tvJobInfo = null;
    target.jobLayout = null;
    target.tvMarriageTag = null;
    target.tvMarriageInfo = null;
    target.marriageLayout = null;
    target.llMainContent = null;
    target.scrollMain = null;
    target.back = null;
    target.title = null;
    target.titleLayout = null;
    target.ivBottomLine = null;
    target.ivUpgrade = null;
    target.ivGift = null;
    target.bottomLayout = null;
    target.shenfen = null;

    // Listeners are removed through the private copies because the activity fields are already
    // null. Each anonymous listener captures the final target, so a listener left attached would
    // keep the activity reachable from its view.
    viewSayHi.setOnClickListener(null);
    viewSayHi = null;
    viewAddFriends.setOnClickListener(null);
    viewAddFriends = null;
    viewTrends.setOnClickListener(null);
    viewTrends = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewGiftCard.setOnClickListener(null);
    viewGiftCard = null;
  }
}
