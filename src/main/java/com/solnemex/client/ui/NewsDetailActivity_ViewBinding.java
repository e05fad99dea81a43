/*
 * Assigns NewsDetailActivity's annotated view fields from its layout, including the
 * pull-to-refresh list, the input bar and the loading spinner, and routes back-view taps to the
 * activity's onClick. ButterKnife.bind in onCreate runs this right after setContentView, because
 * each lookup searches the given source view. A lookup fails with an exception naming the field if
 * the view is missing or of another type. unbind nulls every field it set and detaches the back
 * listener. It clears the stored activity first, so a second call throws.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.input.MainInputView;
import com.solnemex.client.widget.progress.CircularProgressBar;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;
  /**
   * Kept apart from target.back so unbind can still remove the listener after that field is
   * nulled.
   */
  private View backView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Without an explicit source, the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so finish is requested once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // The layout id listview is bound to the field pullView; bindHeader later takes the inner
    // ListView from it.
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    target.mEnterLayout = Utils.findRequiredViewAsType(source, R.id.mEnterLayout, "field 'mEnterLayout'", MainInputView.class);
    target.activityNewsDetail = Utils.findRequiredViewAsType(source, R.id.activity_news_detail, "field 'activityNewsDetail'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", CircularProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes the check above reject a repeated
    // unbind.
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.pullView = null;
    target.mEnterLayout = null;
    target.activityNewsDetail = null;
    target.loadingView = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
