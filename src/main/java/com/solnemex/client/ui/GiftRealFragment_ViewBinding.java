/*
 * Connects GiftRealFragment's grid, empty hint and loading fields to views found under a given
 * root, and clears them on unbind(). None of these views take click handling, so unbind() only
 * nulls fields. It throws if called again after the target has been cleared.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

public class GiftRealFragment_ViewBinding implements Unbinder {
    private GiftRealFragment target;

    @UiThread
    public GiftRealFragment_ViewBinding(GiftRealFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different type.
        target.pullView = Utils.findRequiredViewAsType(source, R.id.giftGrid, "field 'pullView'", PullToRefreshGridView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noResult'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftRealFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.pullView = null;
        t.noResult = null;
        t.loading = null;
    }
}
