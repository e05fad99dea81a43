/*
 * Connects the activity's annotated fields to views looked up by id under a root view, casting
 * each view to the field's type. Click listeners go on back and tv_send_nickname. unbind() nulls
 * every field and removes both listeners. It keeps the target and the two clickable views between
 * the constructor and unbind(), and a second unbind() throws.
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

import pl.droidsonroids.gif.GifImageView;

public class GiftSendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which then rejects any later call.
   */
  private GiftSendDetailActivity target;

  /**
   * Kept only so unbind() can remove the listeners set on these views.
   */
  private View backView;
  private View sendNicknameView;

  @UiThread
  public GiftSendDetailActivity_ViewBinding(GiftSendDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content view is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftSendDetailActivity_ViewBinding(final GiftSendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that Utils reports when the id is missing. It
    // names the field and both methods bound to this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that follow too closely on a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run in this order: onClick() calls finish(), then onClick(View) matches
        // R.id.back and calls finish() again.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_nickname, "field 'tvSendNickname' and method 'onClick'");
    target.tvSendNickname = Utils.castView(view, R.id.tv_send_nickname, "field 'tvSendNickname'", TextView.class);
    sendNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This goes only to onClick(View), whose switch has no case for this id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and fails with the given
    // description when the view is missing or has the wrong type.
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.gifGiftIcon = Utils.findRequiredViewAsType(source, R.id.gif_gift_icon, "field 'gifGiftIcon'", GifImageView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvGiftReceiveMessage = Utils.findRequiredViewAsType(source, R.id.tv_gift_receive_message, "field 'tvGiftReceiveMessage'", TextView.class);
    target.receiveMessageLayout = Utils.findRequiredViewAsType(source, R.id.receive_message_layout, "field 'receiveMessageLayout'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.giftBg = Utils.findRequiredViewAsType(source, R.id.gift_bg, "field 'giftBg'", RelativeLayout.class);
    target.activityGiftSendDetail = Utils.findRequiredViewAsType(source, R.id.activity_gift_send_detail, "field 'activityGiftSendDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendDetailActivity target = this.target;
    // Makes unbinding one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.tvSendNickname = null;
    target.ivGiftIcon = null;
    target.gifGiftIcon = null;
    target.tvGiftPrice = null;
    target.tvGiftName = null;
    target.tvReceiveTime = null;
    target.tvState = null;
    target.tvGiftReceiveMessage = null;
    target.receiveMessageLayout = null;
    target.topView = null;
    target.giftBg = null;
    target.activityGiftSendDetail = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    backView.setOnClickListener(null);
    backView = null;
    sendNicknameView.setOnClickListener(null);
    sendNicknameView = null;
  }
}
