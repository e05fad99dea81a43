/*
 * Connects an AlbumAddActivity layout to that activity's fields and sends taps on its back and
 * right-image views to the activity's onClick. The constructor that takes an activity and a root
 * view does the lookups and attaches the listeners. The one-argument form passes the window's
 * decor view as the root. unbind clears every bound field and both listeners, and it can run only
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

public class AlbumAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how unbind tells that the bindings were already
     * cleared.
     */
    private AlbumAddActivity target;
    private View backView;
    /**
     * Held apart from the activity's rightImage field so its listener can still be removed after
     * that field is nulled.
     */
    private View rightImageView;

    @UiThread
    public AlbumAddActivity_ViewBinding(AlbumAddActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable while its fields are cleared after target is
        // reset.
        AlbumAddActivity bound = this.target;
        if(bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.back = null;
            bound.left = null;
            bound.info = null;
            bound.rightText = null;
            bound.rightImage = null;
            bound.right = null;
            bound.value = null;
            bound.activityAlbumAdd = null;
            // The listeners are removed last; they reach the activity only through onClick, so
            // they must not outlive the binding.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.rightImageView.setOnClickListener(null);
            this.rightImageView = null;
        }
    }

    @UiThread
    public AlbumAddActivity_ViewBinding(final AlbumAddActivity target, View view) {
        this.target = target;
        // If the id is missing, Utils throws an error that names both the field and the onClick
        // method that depend on it.
        View view1 = Utils.findRequiredView(view, R.id.back, "field \'back\' and method \'onClick\'");
        target.back = Utils.castView(view1, R.id.back, "field \'back\'", ImageView.class);
        this.backView = view1;
        // Wrapping the call in a DebouncingOnClickListener stops a burst of taps from calling
        // onClick more than once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.left = Utils.findRequiredViewAsType(view, R.id.left, "field \'left\'", TextView.class);
        target.info = Utils.findRequiredViewAsType(view, R.id.info, "field \'info\'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(view, R.id.rightText, "field \'rightText\'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.rightImage, "field \'rightImage\' and method \'onClick\'");
        target.rightImage = Utils.castView(view2, R.id.rightImage, "field \'rightImage\'", ImageView.class);
        this.rightImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.right = Utils.findRequiredViewAsType(view, R.id.right, "field \'right\'", LinearLayout.class);
        // The EditText holding the album name that AlbumAddActivity reads when the user submits.
        target.value = Utils.findRequiredViewAsType(view, R.id.value, "field \'value\'", EditText.class);
        target.activityAlbumAdd = Utils.findRequiredViewAsType(view, R.id.activity_album_add, "field \'activityAlbumAdd\'", RelativeLayout.class);
    }
}
