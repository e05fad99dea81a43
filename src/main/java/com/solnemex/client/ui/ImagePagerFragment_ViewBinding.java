/*
 * Binds three views of the fragment's layout into its fields and clears them again. The
 * constructor looks each view up by id under the given root, and ButterKnife's required lookups
 * throw if a view is missing or has the wrong type. unbind nulls the same fields and can run only
 * once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.progress.CircularProgressBar;

public class ImagePagerFragment_ViewBinding implements Unbinder {
    private ImagePagerFragment target;

    @UiThread
    public ImagePagerFragment_ViewBinding(ImagePagerFragment target, View source) {
        this.target = target;

        target.circleLoading = Utils.findRequiredViewAsType(source, R.id.circleLoading, "field 'circleLoading'", CircularProgressBar.class);
        target.imageLoadFail = Utils.findRequiredView(source, R.id.imageLoadFail, "field 'imageLoadFail'");
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above and throw instead
        // of nulling fields a second time.
        this.target = null;

        target.circleLoading = null;
        target.imageLoadFail = null;
        target.rootLayout = null;
    }
}
