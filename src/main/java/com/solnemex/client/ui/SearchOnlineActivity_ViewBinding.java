/*
 * Links the search screen's views to its fields and sends clicks on the search text, back icon and
 * delete icon to the activity's onClick. The one-argument constructor searches from the window's
 * decor view. unbind nulls the fields and removes the three click listeners, and can run only
 * once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.EditText;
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

public class SearchOnlineActivity_ViewBinding implements Unbinder {
  private SearchOnlineActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvSearchClickView;

  private View backImageviewClickView;

  private View ivDeleteClickView;

  @UiThread
  public SearchOnlineActivity_ViewBinding(SearchOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOnlineActivity_ViewBinding(final SearchOnlineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageview' and method 'onClick'");
    target.backImageview = Utils.castView(view, R.id.back_imageview, "field 'backImageview'", ImageView.class);
    backImageviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.activitySearchOnline = Utils.findRequiredViewAsType(source, R.id.activity_search_online, "field 'activitySearchOnline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOnlineActivity target = this.target;
    // Only one unbind is allowed; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.backImageview = null;
    target.etSearchContent = null;
    target.ivDelete = null;
    target.rlSearchLayout = null;
    target.ivLine = null;
    target.pullView = null;
    target.noData = null;
    target.activitySearchOnline = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    backImageviewClickView.setOnClickListener(null);
    backImageviewClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
  }
}
