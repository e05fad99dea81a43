/*
 * Binds the views of an AlbumActivity layout to that activity's fields and sends clicks on the
 * back and right-image views to its onClick, then undoes all of it in unbind. The two-argument
 * constructor looks up every id under the given root view, and Butter Knife's Utils throws if a
 * required view is missing or has the wrong type. The one-argument constructor uses the window's
 * decor view as that root. The two clickable views are also kept in fields of this class, so
 * unbind can detach their listeners after it nulls the activity fields.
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

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity activity;
    /**
     * Kept only so unbind can take the click listener off this view again.
     */
    private View backView;
    private View rightImageView;

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity activity) {
        this(activity,activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind sets activity to null before it returns, so a second call reaches the exception
        // below.
        AlbumActivity bound = this.activity;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first is what makes any later unbind call throw instead of
            // nulling fields twice.
            this.activity= null;
            bound.back = null;
            bound.left = null;
            bound.info = null;
            bound.rightText = null;
            bound.rightImage = null;
            bound.right = null;
            bound.pullView = null;
            bound.noResult = null;
            bound.loading = null;
            bound.activityAlbum = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.rightImageView.setOnClickListener(null);
            this.rightImageView = null;
        }
    }

    @UiThread
    public AlbumActivity_ViewBinding(final AlbumActivity activity, View view) {
        this.activity = activity;
        // The description text only appears in the error that is raised when the layout has no
        // view with this id.
        View view1 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClick'");
        activity.back = Utils.castView(view1, R.id.back, "field 'back'", ImageView.class);
        this.backView = view1;
        // Clicks go through Butter Knife's debouncing listener, so rapid repeated taps do not each
        // reach onClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.left = Utils.findRequiredViewAsType(view, R.id.left, "field 'left'", TextView.class);
        activity.info = Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", TextView.class);
        activity.rightText = Utils.findRequiredViewAsType(view, R.id.rightText, "field 'rightText'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.rightImage, "field 'rightImage' and method 'onClick'");
        activity.rightImage = Utils.castView(view2, R.id.rightImage, "field 'rightImage'", ImageView.class);
        this.rightImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.right = Utils.findRequiredViewAsType(view, R.id.right, "field 'right'", LinearLayout.class);
        // The pullView field is bound to the view whose id is listview, not to an id that matches
        // the field's name.
        activity.pullView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'pullView'", PullToRefreshGridView.class);
        activity.noResult = Utils.findRequiredViewAsType(view, R.id.noResult, "field 'noResult'", LinearLayout.class);
        activity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", RelativeLayout.class);
        activity.activityAlbum = Utils.findRequiredViewAsType(view, R.id.activity_album, "field 'activityAlbum'", RelativeLayout.class);
    }
}
