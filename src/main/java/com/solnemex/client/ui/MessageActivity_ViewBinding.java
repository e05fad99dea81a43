/*
 * Binds MessageActivity's annotated view fields and its click handler. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Of the bound views, back and right are clickable and forward through debounced listeners to
 * MessageActivity.onClick, and their views are kept so unbind can detach them. unbind nulls every
 * bound field, may run only once, and throws on a second call.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.input.MainInputView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views are looked up untyped, cast into their fields, and kept in backView or
    // rightView so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    // bage is bound under that exact id and field name. Renaming one side without the other makes
    // the lookup or the assignment fail.
    target.bage = Utils.findRequiredViewAsType(source, R.id.bage, "field 'bage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", RelativeLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.mEnterLayout = Utils.findRequiredViewAsType(source, R.id.mEnterLayout, "field 'mEnterLayout'", MainInputView.class);
    // The field activityMessage is bound to the layout id activity_message, so the field name and
    // the id do not have to match.
    target.activityMessage = Utils.findRequiredViewAsType(source, R.id.activity_message, "field 'activityMessage'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'loadingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException, and then the
    // fields and both listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.info = null;
    target.rightImage = null;
    target.bage = null;
    target.right = null;
    target.listview = null;
    target.mEnterLayout = null;
    target.activityMessage = null;
    target.loading = null;
    target.loadingImage = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
