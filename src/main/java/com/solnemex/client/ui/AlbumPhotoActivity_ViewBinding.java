/*
 * Wires AlbumPhotoActivity's views into its fields once its layout is set. It finds each view by
 * id in the given root view and casts it to the field's type. Clicks on the back and right-image
 * views both go to the activity's single onClick through debouncing listeners, which ignore a
 * repeated tap that arrives before the previous one is handled. unbind undoes all of this once: it
 * clears the activity's fields and the two listeners, and it throws if called a second time.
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as a sign that the bindings
   * were already cleared.
   */
  private AlbumPhotoActivity target;

  /**
   * The clickable views are kept here as plain Views so unbind can still remove their listeners
   * after the activity's typed fields have been nulled.
   */
  private View backView;

  private View rightImageView;

  @UiThread
  public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target) {
    // Looks views up from the window's decor view, so the activity must have called setContentView
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumPhotoActivity_ViewBinding(final AlbumPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Both listeners call the same onClick, so the activity tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.rightImage, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshGridView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.activityAlbumPhoto = Utils.findRequiredViewAsType(source, R.id.activity_album_photo, "field 'activityAlbumPhoto'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.pullView = null;
    target.noResult = null;
    target.loading = null;
    target.activityAlbumPhoto = null;

    // Dropping the listeners releases the anonymous classes that hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
