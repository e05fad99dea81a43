/*
 * Connects AboutActivity's annotated fields to views in its layout and its onClick method to eight
 * of those views, then undoes those links on unbind. The constructor looks up each id under the
 * source view, casts it to the field's type and assigns it straight into the activity's field. For
 * clickable views it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that forwards to target.onClick, so unbind can later remove exactly
 * those listeners. Binding must run after the layout is set, and unbind may run only once.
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
import com.solnemex.client.widget.BezelImageView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private AboutActivity target;

  /**
   * This reference is kept only so unbind can clear the click listener set on this view. Each of
   * the view fields below plays the same role for one clickable id.
   */
  private View viewBack;

  private View viewHelpCenter;

  private View viewAboutUse;

  private View viewAboutUs;

  private View viewDatingSafe;

  private View viewCheckUpdate;

  private View viewWebsite;

  private View viewEmail;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, views are searched under the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and the method.
    // A layout missing a bound id therefore fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // one just handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are fetched and cast in one call, and they need no saved
    // reference for unbind.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", BezelImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutHelpCenter, "field 'aboutHelpCenter' and method 'onClick'");
    target.aboutHelpCenter = Utils.castView(view, R.id.aboutHelpCenter, "field 'aboutHelpCenter'", RelativeLayout.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUse, "field 'aboutUse' and method 'onClick'");
    target.aboutUse = Utils.castView(view, R.id.aboutUse, "field 'aboutUse'", RelativeLayout.class);
    viewAboutUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutAboutUs, "field 'aboutAboutUs' and method 'onClick'");
    target.aboutAboutUs = Utils.castView(view, R.id.aboutAboutUs, "field 'aboutAboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.datingSafe, "field 'datingSafe' and method 'onClick'");
    target.datingSafe = Utils.castView(view, R.id.datingSafe, "field 'datingSafe'", RelativeLayout.class);
    viewDatingSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "field 'checkUpdate' and method 'onClick'");
    target.checkUpdate = Utils.castView(view, R.id.checkUpdate, "field 'checkUpdate'", RelativeLayout.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "field 'website' and method 'onClick'");
    target.website = Utils.castView(view, R.id.website, "field 'website'", TextView.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup is independent, so the order of the lookups in this constructor does not matter.
    target.activityAbout = Utils.findRequiredViewAsType(source, R.id.activity_about, "field 'activityAbout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; using any of these fields
    // afterwards gives a NullPointerException.
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.icon = null;
    target.version = null;
    target.aboutHelpCenter = null;
    target.aboutUse = null;
    target.aboutAboutUs = null;
    target.datingSafe = null;
    target.checkUpdate = null;
    target.website = null;
    target.email = null;
    target.activityAbout = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which capture
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewAboutUse.setOnClickListener(null);
    viewAboutUse = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewDatingSafe.setOnClickListener(null);
    viewDatingSafe = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
  }
}
