/*
 * Wires GiftReceiveDetailActivity's @BindView fields to the views with the matching ids, and
 * routes clicks on the back view to its onClick through a debouncing listener. A lookup fails when
 * a required id is missing or the view has another type. unbind clears every field it set and the
 * click listener, and throwing on a second call keeps it to a single use.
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

public class GiftReceiveDetailActivity_ViewBinding implements Unbinder {
  private GiftReceiveDetailActivity target;

  private View backView;

  @UiThread
  public GiftReceiveDetailActivity_ViewBinding(GiftReceiveDetailActivity target) {
    // This constructor searches from the window's decor view, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftReceiveDetailActivity_ViewBinding(final GiftReceiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up and cast in two steps, because the raw view is also kept for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so that unbind can detach the listener it sets next.
    backView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each call fails if the id is absent or the view is not of the given class; the quoted string
    // names the field in that error.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tvSendNickname = Utils.findRequiredViewAsType(source, R.id.tv_send_nickname, "field 'tvSendNickname'", TextView.class);
    target.gifGiftIcon = Utils.findRequiredViewAsType(source, R.id.gif_gift_icon, "field 'gifGiftIcon'", GifImageView.class);
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvGiftReceiveMessage = Utils.findRequiredViewAsType(source, R.id.tv_gift_receive_message, "field 'tvGiftReceiveMessage'", TextView.class);
    target.receiveMessageLayout = Utils.findRequiredViewAsType(source, R.id.receive_message_layout, "field 'receiveMessageLayout'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.giftBg = Utils.findRequiredViewAsType(source, R.id.gift_bg, "field 'giftBg'", RelativeLayout.class);
    target.activityGiftReceiveDetail = Utils.findRequiredViewAsType(source, R.id.activity_gift_receive_detail, "field 'activityGiftReceiveDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftReceiveDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.tvSendNickname = null;
    target.gifGiftIcon = null;
    target.ivGiftIcon = null;
    target.tvGiftName = null;
    target.tvReceiveTime = null;
    target.tvGiftReceiveMessage = null;
    target.receiveMessageLayout = null;
    target.topView = null;
    target.giftBg = null;
    target.activityGiftReceiveDetail = null;

    // Removing the listener drops the last path from the back view to target through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
