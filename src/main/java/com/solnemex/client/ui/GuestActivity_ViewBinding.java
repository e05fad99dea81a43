/*
 * Binds GuestActivity's view fields by id through ButterKnife, looking each one up under a root
 * view and failing with the field's name when the view is missing or of the wrong type. The back
 * view also gets a debouncing listener that forwards clicks to the activity's onClick. unbind
 * clears every field and that listener, and may be called only once.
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

public class GuestActivity_ViewBinding implements Unbinder {
    private GuestActivity target;

    private View backClickView;

    @UiThread
    public GuestActivity_ViewBinding(GuestActivity target) {
        // With no root given, views are looked up under the window's decor view, so the content
        // view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuestActivity_ViewBinding(final GuestActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Kept so that unbind can remove the listener from this exact view.
        backClickView = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeated
        // clicks, before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.activityGuest = Utils.findRequiredViewAsType(source, R.id.activity_guest, "field 'activityGuest'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.activityGuest = null;

        // Removing the listener drops its reference to the activity, along with the fields cleared
        // above.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
