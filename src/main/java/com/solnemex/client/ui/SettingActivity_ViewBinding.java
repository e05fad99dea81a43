/*
 * Connects SettingActivity's annotated fields to views in its layout and forwards clicks on six of
 * those views to SettingActivity.onClick. The constructor looks up each id under the source view
 * and assigns the result to the activity, failing at once if any view is missing or has the wrong
 * type. Views that also take clicks are kept in this object's own fields so that unbind can detach
 * their listeners. unbind reverses all of this once and refuses a second call.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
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
import com.solnemex.client.widget.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here so that unbind can still remove their listeners after it has set
   * the activity's own fields to null.
   */
  private View backView;
  private View setLanguageLlView;
  private View setPasswordLlView;
  private View cleanCacheLlView;
  private View setAboutView;
  private View setExitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field and method in that error message. castView then checks the view's type for
    // the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // tapped view on so onClick can switch on its id; each clickable view below is wired the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and type-checked in one call and are not kept in this
    // object, because they have no listener to remove.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.setPush = Utils.findRequiredViewAsType(source, R.id.set_push, "field 'setPush'", TextView.class);
    target.btnSetPush = Utils.findRequiredViewAsType(source, R.id.btn_set_push, "field 'btnSetPush'", SwitchView.class);
    target.setSound = Utils.findRequiredViewAsType(source, R.id.set_sound, "field 'setSound'", TextView.class);
    target.btnSetSound = Utils.findRequiredViewAsType(source, R.id.btn_set_sound, "field 'btnSetSound'", SwitchView.class);
    target.setVibrate = Utils.findRequiredViewAsType(source, R.id.set_vibrate, "field 'setVibrate'", TextView.class);
    target.btnSetVibrate = Utils.findRequiredViewAsType(source, R.id.btn_set_vibrate, "field 'btnSetVibrate'", SwitchView.class);
    target.setLanguage = Utils.findRequiredViewAsType(source, R.id.set_language, "field 'setLanguage'", TextView.class);
    target.setImg6 = Utils.findRequiredViewAsType(source, R.id.set_img6, "field 'setImg6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_language_ll, "field 'setLanguageLl' and method 'onClick'");
    target.setLanguageLl = Utils.castView(view, R.id.set_language_ll, "field 'setLanguageLl'", LinearLayout.class);
    setLanguageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setPassword = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'setPassword'", TextView.class);
    target.setImg1 = Utils.findRequiredViewAsType(source, R.id.set_img1, "field 'setImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_password_ll, "field 'setPasswordLl' and method 'onClick'");
    target.setPasswordLl = Utils.castView(view, R.id.set_password_ll, "field 'setPasswordLl'", LinearLayout.class);
    setPasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setClean = Utils.findRequiredViewAsType(source, R.id.set_clean, "field 'setClean'", TextView.class);
    target.setImg3 = Utils.findRequiredViewAsType(source, R.id.set_img3, "field 'setImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clean_cache_ll, "field 'cleanCacheLl' and method 'onClick'");
    target.cleanCacheLl = Utils.castView(view, R.id.clean_cache_ll, "field 'cleanCacheLl'", RelativeLayout.class);
    cleanCacheLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setAboutme = Utils.findRequiredViewAsType(source, R.id.set_aboutme, "field 'setAboutme'", TextView.class);
    target.setImg5 = Utils.findRequiredViewAsType(source, R.id.set_img5, "field 'setImg5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_about, "field 'setAbout' and method 'onClick'");
    target.setAbout = Utils.castView(view, R.id.set_about, "field 'setAbout'", LinearLayout.class);
    setAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit, "field 'setExit' and method 'onClick'");
    target.setExit = Utils.castView(view, R.id.set_exit, "field 'setExit'", Button.class);
    setExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before any other work, so a second unbind finds null and throws
    // instead of touching the released activity.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity holds no view references after
    // unbinding.
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.setPush = null;
    target.btnSetPush = null;
    target.setSound = null;
    target.btnSetSound = null;
    target.setVibrate = null;
    target.btnSetVibrate = null;
    target.setLanguage = null;
    target.setImg6 = null;
    target.setLanguageLl = null;
    target.setPassword = null;
    target.setImg1 = null;
    target.setPasswordLl = null;
    target.setClean = null;
    target.setImg3 = null;
    target.cleanCacheLl = null;
    target.setAboutme = null;
    target.setImg5 = null;
    target.setAbout = null;
    target.setExit = null;

    // Removing each listener breaks the link from the view back to the activity, which runs
    // through the anonymous listener that captured target.
    backView.setOnClickListener(null);
    backView = null;
    setLanguageLlView.setOnClickListener(null);
    setLanguageLlView = null;
    setPasswordLlView.setOnClickListener(null);
    setPasswordLlView = null;
    cleanCacheLlView.setOnClickListener(null);
    cleanCacheLlView = null;
    setAboutView.setOnClickListener(null);
    setAboutView = null;
    setExitView.setOnClickListener(null);
    setExitView = null;
  }
}
