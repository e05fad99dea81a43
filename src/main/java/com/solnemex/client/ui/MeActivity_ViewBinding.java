/*
 * Connects a MeActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view by resource id under a root view, checks it is the
 * expected widget type, and stores it in a field of the target. Fifteen of those views also get a
 * debouncing click listener that calls the target's single onClick method, and those views are
 * kept in fields of this object as well. unbind reverses the work: it nulls every target field,
 * detaches the fifteen listeners and marks the binding as cleared. The constructor must run first
 * and unbind at most once; a second call throws.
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

/**
 * Holds the state needed to undo one binding. That state is the target and the views that got
 * click listeners, which is why it implements Unbinder.
 */
public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as "already cleared", so this
   * field doubles as the single-use guard.
   */
  private MeActivity targetActivity;

  /**
   * This and the fourteen View fields below keep the views that received click listeners. unbind
   * needs them to remove those listeners after it has already nulled the matching fields on the
   * target.
   */
  private View myTopHeadView;

  private View defaultIvView;

  private View tvGuestCountView;

  private View trendsLayoutView;

  private View albumLayoutView;

  private View aboutLayoutView;

  private View birthdayLayoutView;

  private View ageLayoutView;

  private View countryLayoutView;

  private View heightLayoutView;

  private View weightLayoutView;

  private View educationLayoutView;

  private View jobLayoutView;

  private View marriageLayoutView;

  private View backView;

  /**
   * Searches the whole window of the activity. It must run after the activity has set its content
   * view, otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the decor view as the root, so every id is searched across the full window hierarchy
    // rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in layout-walk order. Each lookup is assigned to the target as soon as it
   * succeeds, so if a later id is missing or has the wrong type, the exception escapes the
   * constructor with the earlier fields already set on the target.
   */
  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    // Stored before any lookup so that this object always refers to the activity whose fields it
    // fills.
    this.targetActivity = target;

    // Reused for every view that needs both a typed field and a listener. The untyped reference is
    // needed for setOnClickListener and for the saved field.
    View view;
    // The description string only feeds the exception message when the id is absent. Naming both
    // the field and the method makes the error point at either binding.
    view = Utils.findRequiredView(source, R.id.my_top_head, "field 'myTopHead' and method 'onClick'");
    // castView throws if the view is not an ImageView. For example, a layout that declares this id
    // as a TextView fails here at bind time instead of at first use.
    target.myTopHead = Utils.castView(view, R.id.my_top_head, "field 'myTopHead'", ImageView.class);
    // Saved so unbind can clear the listener set just below.
    myTopHeadView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. Clicks are re-enabled once the main thread runs the posted reset, so rapid
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick. That method must tell
        // the sources apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_iv, "field 'defaultIv' and method 'onClick'");
    target.defaultIv = Utils.castView(view, R.id.default_iv, "field 'defaultIv'", ImageView.class);
    defaultIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No View reference is kept for unbind.
    target.textviewUploadHint = Utils.findRequiredViewAsType(source, R.id.textview_upload_hint, "field 'textviewUploadHint'", TextView.class);
    target.llUploadParent = Utils.findRequiredViewAsType(source, R.id.ll_upload_parent, "field 'llUploadParent'", LinearLayout.class);
    target.tvMeiliCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvMeiliCount'", TextView.class);
    // The guest count text is clickable too, so it takes the two-step find-then-cast path with a
    // saved view.
    view = Utils.findRequiredView(source, R.id.tv_guest_count, "field 'tvGuestCount' and method 'onClick'");
    target.tvGuestCount = Utils.castView(view, R.id.tv_guest_count, "field 'tvGuestCount'", TextView.class);
    tvGuestCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPersonZanInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_zan_info, "field 'llPersonZanInfo'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivLastStatePic = Utils.findRequiredViewAsType(source, R.id.iv_last_state_pic, "field 'ivLastStatePic'", ImageView.class);
    target.ivStateArrow = Utils.findRequiredViewAsType(source, R.id.iv_state_arrow, "field 'ivStateArrow'", ImageView.class);
    target.tvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tvStateContent'", TextView.class);
    // Row layouts that open something on tap are bound as RelativeLayout. A layout change to
    // another container type makes the cast throw.
    view = Utils.findRequiredView(source, R.id.trends_layout, "field 'trendsLayout' and method 'onClick'");
    target.trendsLayout = Utils.castView(view, R.id.trends_layout, "field 'trendsLayout'", RelativeLayout.class);
    trendsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.ivPictureArrow = Utils.findRequiredViewAsType(source, R.id.iv_picture_arrow, "field 'ivPictureArrow'", ImageView.class);
    target.albumShowLayout = Utils.findRequiredViewAsType(source, R.id.album_show_layout, "field 'albumShowLayout'", LinearLayout.class);
    target.albumNoData = Utils.findRequiredViewAsType(source, R.id.album_no_data, "field 'albumNoData'", TextView.class);
    // The album row is the clickable container. The preview strip and the empty-state text bound
    // just above are only displayed, not wired to clicks.
    view = Utils.findRequiredView(source, R.id.album_layout, "field 'albumLayout' and method 'onClick'");
    target.albumLayout = Utils.castView(view, R.id.album_layout, "field 'albumLayout'", RelativeLayout.class);
    albumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPictrueDivider = Utils.findRequiredViewAsType(source, R.id.iv_pictrue_divider, "field 'ivPictrueDivider'", ImageView.class);
    target.tvAboutTag = Utils.findRequiredViewAsType(source, R.id.tv_about_tag, "field 'tvAboutTag'", TextView.class);
    target.tvAboutInfo = Utils.findRequiredViewAsType(source, R.id.tv_about_info, "field 'tvAboutInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onClick'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgAboutLine = Utils.findRequiredViewAsType(source, R.id.img_about_line, "field 'imgAboutLine'", ImageView.class);
    target.tvUsernameTag = Utils.findRequiredViewAsType(source, R.id.tv_username_tag, "field 'tvUsernameTag'", TextView.class);
    target.tvUsernameInfo = Utils.findRequiredViewAsType(source, R.id.tv_username_info, "field 'tvUsernameInfo'", TextView.class);
    // The username, email, gender and endshijian rows below get fields but no listener. Tapping
    // them never reaches onClick.
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", RelativeLayout.class);
    target.tvEmailTag = Utils.findRequiredViewAsType(source, R.id.tv_email_tag, "field 'tvEmailTag'", TextView.class);
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
    target.imgEmailLine = Utils.findRequiredViewAsType(source, R.id.img_email_line, "field 'imgEmailLine'", ImageView.class);
    target.tvGenderTag = Utils.findRequiredViewAsType(source, R.id.tv_gender_tag, "field 'tvGenderTag'", TextView.class);
    target.tvGenderInfo = Utils.findRequiredViewAsType(source, R.id.tv_gender_info, "field 'tvGenderInfo'", TextView.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
    target.tvEndshijianTag = Utils.findRequiredViewAsType(source, R.id.tv_endshijian_tag, "field 'tvEndshijianTag'", TextView.class);
    target.tvEndshijianInfo = Utils.findRequiredViewAsType(source, R.id.tv_endshijian_info, "field 'tvEndshijianInfo'", TextView.class);
    target.endshijianLayout = Utils.findRequiredViewAsType(source, R.id.endshijian_layout, "field 'endshijianLayout'", RelativeLayout.class);
    target.imgEndshijianLine = Utils.findRequiredViewAsType(source, R.id.img_endshijian_line, "field 'imgEndshijianLine'", ImageView.class);
    target.tvBirthdayTag = Utils.findRequiredViewAsType(source, R.id.tv_birthday_tag, "field 'tvBirthdayTag'", TextView.class);
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.tvBirthdayInfo = Utils.findRequiredViewAsType(source, R.id.tv_birthday_info, "field 'tvBirthdayInfo'", TextView.class);
    // From birthday through marriage, each row follows the same three-field pattern of tag, arrow
    // and info. Only the enclosing layout is clickable and saved for unbind.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onClick'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgeTag = Utils.findRequiredViewAsType(source, R.id.tv_age_tag, "field 'tvAgeTag'", TextView.class);
    target.ivAgeArrow = Utils.findRequiredViewAsType(source, R.id.iv_age_arrow, "field 'ivAgeArrow'", ImageView.class);
    target.tvAgeInfo = Utils.findRequiredViewAsType(source, R.id.tv_age_info, "field 'tvAgeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age_layout, "field 'ageLayout' and method 'onClick'");
    target.ageLayout = Utils.castView(view, R.id.age_layout, "field 'ageLayout'", RelativeLayout.class);
    ageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and field are spelled tv_county_tag / tvCountyTag, unlike the country ids around
    // them. Any rename must keep the layout id and the activity field in step.
    target.tvCountyTag = Utils.findRequiredViewAsType(source, R.id.tv_county_tag, "field 'tvCountyTag'", TextView.class);
    target.ivCountryArrow = Utils.findRequiredViewAsType(source, R.id.iv_country_arrow, "field 'ivCountryArrow'", ImageView.class);
    target.tvCountryInfo = Utils.findRequiredViewAsType(source, R.id.tv_country_info, "field 'tvCountryInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onClick'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeightTag = Utils.findRequiredViewAsType(source, R.id.tv_height_tag, "field 'tvHeightTag'", TextView.class);
    target.ivHeightArrow = Utils.findRequiredViewAsType(source, R.id.iv_height_arrow, "field 'ivHeightArrow'", ImageView.class);
    target.tvHeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_height_info, "field 'tvHeightInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.height_layout, "field 'heightLayout' and method 'onClick'");
    target.heightLayout = Utils.castView(view, R.id.height_layout, "field 'heightLayout'", RelativeLayout.class);
    heightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_tag, "field 'tvWeightTag'", TextView.class);
    target.ivWeightArrow = Utils.findRequiredViewAsType(source, R.id.iv_weight_arrow, "field 'ivWeightArrow'", ImageView.class);
    target.tvWeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_weight_info, "field 'tvWeightInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_layout, "field 'weightLayout' and method 'onClick'");
    target.weightLayout = Utils.castView(view, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    weightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEducationTag = Utils.findRequiredViewAsType(source, R.id.tv_education_tag, "field 'tvEducationTag'", TextView.class);
    target.ivEducationArrow = Utils.findRequiredViewAsType(source, R.id.iv_education_arrow, "field 'ivEducationArrow'", ImageView.class);
    target.tvEducationInfo = Utils.findRequiredViewAsType(source, R.id.tv_education_info, "field 'tvEducationInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_layout, "field 'educationLayout' and method 'onClick'");
    target.educationLayout = Utils.castView(view, R.id.education_layout, "field 'educationLayout'", RelativeLayout.class);
    educationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJobTag = Utils.findRequiredViewAsType(source, R.id.tv_job_tag, "field 'tvJobTag'", TextView.class);
    target.ivJobArrow = Utils.findRequiredViewAsType(source, R.id.iv_job_arrow, "field 'ivJobArrow'", ImageView.class);
    target.tvJobInfo = Utils.findRequiredViewAsType(source, R.id.tv_job_info, "field 'tvJobInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.job_layout, "field 'jobLayout' and method 'onClick'");
    target.jobLayout = Utils.castView(view, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    jobLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMarriageTag = Utils.findRequiredViewAsType(source, R.id.tv_marriage_tag, "field 'tvMarriageTag'", TextView.class);
    target.ivMarriageArrow = Utils.findRequiredViewAsType(source, R.id.iv_marriage_arrow, "field 'ivMarriageArrow'", ImageView.class);
    target.tvMarriageInfo = Utils.findRequiredViewAsType(source, R.id.tv_marriage_info, "field 'tvMarriageInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.marriage_layout, "field 'marriageLayout' and method 'onClick'");
    target.marriageLayout = Utils.castView(view, R.id.marriage_layout, "field 'marriageLayout'", RelativeLayout.class);
    marriageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'llMainContent'", LinearLayout.class);
    // The scroll container is cast to DampView, so the layout must declare that exact widget or
    // one of its subclasses for this id.
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollMain'", DampView.class);
    // The back button is the last of the fifteen clickable views. Its listener goes to the same
    // onClick as the profile rows.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Last lookup. Reaching the end of the constructor means every required id was found with the
    // expected type.
    target.shenfen = Utils.findRequiredViewAsType(source, R.id.shenfen, "field 'shenfen'", ImageView.class);
  }

  /**
   * Releases everything the constructor set up. CallSuper means a subclass that overrides this
   * must still call it, or the target fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the guard and the clearing work on the same reference.
    MeActivity target = this.targetActivity;
    // A second call finds targetActivity already null and fails fast, instead of calling
    // setOnClickListener on the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the object is marked unbound even if a later step throws.
    targetActivity = null;

    // Nulls every field the constructor assigned, including display-only views. After this, the
    // activity holds no references into the view hierarchy, and any code that touches these fields
    // afterwards gets a NullPointerException.
    target.myTopHead = null;
    target.defaultIv = null;
    target.textviewUploadHint = null;
    target.llUploadParent = null;
    target.tvMeiliCount = null;
    target.tvGuestCount = null;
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
    target.tvEmailTag = null;
    target.tvEmailInfo = null;
    target.emailLayout = null;
    target.imgEmailLine = null;
    target.tvGenderTag = null;
    target.tvGenderInfo = null;
    target.genderLayout = null;
    target.tvEndshijianTag = null;
    target.tvEndshijianInfo = null;
    target.endshijianLayout = null;
    target.imgEndshijianLine = null;
    target.tvBirthdayTag = null;
    target.ivBirthdayArrow = null;
    target.tvBirthdayInfo = null;
    target.birthdayLayout = null;
    target.tvAgeTag = null;
    target.ivAgeArrow = null;
    target.tvAgeInfo = null;
    target.ageLayout = null;
    target.tvCountyTag = null;
    target.ivCountryArrow = null;
    target.tvCountryInfo = null;
    target.countryLayout = null;
    target.tvHeightTag = null;
    target.ivHeightArrow = null;
    target.tvHeightInfo = null;
    target.heightLayout = null;
    target.tvWeightTag = null;
    target.ivWeightArrow = null;
    target.tvWeightInfo = null;
    target.weightLayout = null;
    target.tvEducationTag = null;
    target.ivEducationArrow = null;
    target.tvEducationInfo = null;
    target.educationLayout = null;
    target.tvJobTag = null;
    target.ivJobArrow = null;
    target.tvJobInfo = null;
    target.jobLayout = null;
    target.tvMarriageTag = null;
    target.ivMarriageArrow = null;
    target.tvMarriageInfo = null;
    target.marriageLayout = null;
    target.llMainContent = null;
    target.scrollMain = null;
    target.back = null;
    target.title = null;
    target.titleLayout = null;
    // Same set of fields as the constructor assigned, in the same order. A field added to one
    // method has to be added to the other.
    target.shenfen = null;

    // Each listener is an anonymous class that captures the target. Removing it breaks the
    // reference from the view back to the activity, and then the saved view is dropped as well.
    myTopHeadView.setOnClickListener(null);
    myTopHeadView = null;
    defaultIvView.setOnClickListener(null);
    defaultIvView = null;
    tvGuestCountView.setOnClickListener(null);
    tvGuestCountView = null;
    trendsLayoutView.setOnClickListener(null);
    trendsLayoutView = null;
    albumLayoutView.setOnClickListener(null);
    albumLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    ageLayoutView.setOnClickListener(null);
    ageLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    weightLayoutView.setOnClickListener(null);
    weightLayoutView = null;
    educationLayoutView.setOnClickListener(null);
    educationLayoutView = null;
    jobLayoutView.setOnClickListener(null);
    jobLayoutView = null;
    marriageLayoutView.setOnClickListener(null);
    marriageLayoutView = null;
    // Last of the fifteen listener views. After this, the object holds no references and cannot be
    // bound again.
    backView.setOnClickListener(null);
    backView = null;
  }
}
