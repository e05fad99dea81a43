/*
 * Connects the nineteen view fields of an OnlineAdapter row holder to views in the row layout, and
 * can release them again. The row has a left and a right half with matching sets of views, plus
 * one further image view. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name followed by _ViewBinding. It calls this constructor with the holder and the
 * inflated row, so the class name and the constructor signature must keep that form.
 */
package com.solnemex.client.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class OnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineAdapter.ViewHolder target;

  @UiThread
  public OnlineAdapter$ViewHolder_ViewBinding(OnlineAdapter.ViewHolder target, View source) {
    this.target = target;

    // These are the left-half views, used for the user at the even index of each pair. Each lookup
    // throws with the quoted field name if the id is absent from the layout or the view is of
    // another class.
    target.ivPortraitFindLeft = Utils.findRequiredViewAsType(source, R.id.iv_portrait_find_left, "field 'ivPortraitFindLeft'", ImageView.class);
    target.imgLayoutLeft = Utils.findRequiredViewAsType(source, R.id.img_layout_left, "field 'imgLayoutLeft'", FrameLayout.class);
    target.ivCountryLeft = Utils.findRequiredViewAsType(source, R.id.iv_country_left, "field 'ivCountryLeft'", ImageView.class);
    target.tvCountryLeft = Utils.findRequiredViewAsType(source, R.id.tv_country_left, "field 'tvCountryLeft'", TextView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.ivLeftCrown = Utils.findRequiredViewAsType(source, R.id.iv_left_crown, "field 'ivLeftCrown'", ImageView.class);
    target.btnAddfriendLeft = Utils.findRequiredViewAsType(source, R.id.btn_addfriend_left, "field 'btnAddfriendLeft'", ImageView.class);
    target.btnAddfriendLeftAnim = Utils.findRequiredViewAsType(source, R.id.btn_addfriend_left_anim, "field 'btnAddfriendLeftAnim'", ImageView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
    // The right-half views mirror the left ones through their _right ids and are used for the user
    // at the odd index of the pair.
    target.ivPortraitFindRight = Utils.findRequiredViewAsType(source, R.id.iv_portrait_find_right, "field 'ivPortraitFindRight'", ImageView.class);
    target.imgLayoutRight = Utils.findRequiredViewAsType(source, R.id.img_layout_right, "field 'imgLayoutRight'", FrameLayout.class);
    target.ivCountryRight = Utils.findRequiredViewAsType(source, R.id.iv_country_right, "field 'ivCountryRight'", ImageView.class);
    target.tvCountryRight = Utils.findRequiredViewAsType(source, R.id.tv_country_right, "field 'tvCountryRight'", TextView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
    target.ivRightCrown = Utils.findRequiredViewAsType(source, R.id.iv_right_crown, "field 'ivRightCrown'", ImageView.class);
    target.btnAddfriendRight = Utils.findRequiredViewAsType(source, R.id.btn_addfriend_right, "field 'btnAddfriendRight'", ImageView.class);
    target.btnAddfriendRightAnim = Utils.findRequiredViewAsType(source, R.id.btn_addfriend_right_anim, "field 'btnAddfriendRightAnim'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAdapter.ViewHolder target = this.target;
    // The holder is read into a local and the field is nulled first, so any later unbind call
    // throws here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. A field left out of
    // this list would keep its view reachable through the holder after unbinding.
    target.ivPortraitFindLeft = null;
    target.imgLayoutLeft = null;
    target.ivCountryLeft = null;
    target.tvCountryLeft = null;
    target.tvNameLeft = null;
    target.ivLeftCrown = null;
    target.btnAddfriendLeft = null;
    target.btnAddfriendLeftAnim = null;
    target.leftLayout = null;
    target.ivPortraitFindRight = null;
    target.imgLayoutRight = null;
    target.ivCountryRight = null;
    target.tvCountryRight = null;
    target.tvNameRight = null;
    target.ivRightCrown = null;
    target.btnAddfriendRight = null;
    target.btnAddfriendRightAnim = null;
    target.imageView = null;
    target.rightLayout = null;
  }
}
