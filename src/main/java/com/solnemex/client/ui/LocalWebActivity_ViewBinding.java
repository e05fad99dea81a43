/*
 * Binds LocalWebActivity's eight annotated view fields to the views in its layout. Only the back
 * button gets a click listener, a debouncing one that calls the activity's no-argument onClick.
 * unbind nulls the fields, detaches that listener and may be called only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class LocalWebActivity_ViewBinding implements Unbinder {
    private LocalWebActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public LocalWebActivity_ViewBinding(LocalWebActivity target) {
        // The decor view is the lookup root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalWebActivity_ViewBinding(final LocalWebActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the activity's onClick takes no argument.
                target.onClick();
            }
        });

        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.activityLocalWeb = Utils.findRequiredViewAsType(source, R.id.activity_local_web, "field 'activityLocalWeb'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalWebActivity target = this.target;
        // Throws on a second call, before backView, which is already null by then, would be
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.left = null;
        target.info = null;
        target.rightText = null;
        target.rightImage = null;
        target.right = null;
        target.webView = null;
        target.activityLocalWeb = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
