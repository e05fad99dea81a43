/*
 * Connects each view field of a MsgGroupAdapter row holder to its view in the row layout, and can
 * release those references again. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name plus _ViewBinding, so the class name must keep that form.
 */
package com.solnemex.client.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.BezelImageView;

public class MsgGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgGroupAdapter.ViewHolder target;

  @UiThread
  public MsgGroupAdapter$ViewHolder_ViewBinding(MsgGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view has another type, so the layout and the holder must change together.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", BezelImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bage = Utils.findRequiredViewAsType(source, R.id.bage, "field 'bage'", TextView.class);
    target.lastchat = Utils.findRequiredViewAsType(source, R.id.lastchat, "field 'lastchat'", TextView.class);
    target.msgRoot = Utils.findRequiredViewAsType(source, R.id.msg_root, "field 'msgRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgGroupAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.time = null;
    target.name = null;
    target.bage = null;
    target.lastchat = null;
    target.msgRoot = null;
  }
}
