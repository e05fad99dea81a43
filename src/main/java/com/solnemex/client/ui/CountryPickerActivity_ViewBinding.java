/*
 * Binds CountryPickerActivity's layout views into the activity's fields, wires the back button's
 * click to the activity's no-argument onClick(), and undoes both in unbind(). The constructor runs
 * on the UI thread and needs every listed id to be present in the inflated view tree; unbind() may
 * run only once.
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
import com.solnemex.client.widget.sidebar.IndexableListView;

public class CountryPickerActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind(); a null value marks the bindings as already cleared.
     */
    private CountryPickerActivity target;

    /**
     * Kept separately so unbind() can still detach the click listener after the target's back
     * field has been nulled.
     */
    private View backView;

    @UiThread
    public CountryPickerActivity_ViewBinding(CountryPickerActivity target) {
        // Searches the activity's whole window, so the content view must already be set or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountryPickerActivity_ViewBinding(final CountryPickerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description string names the field and method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // runs onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", IndexableListView.class);
        target.activityCountryPicker = Utils.findRequiredViewAsType(source, R.id.activity_country_picker, "field 'activityCountryPicker'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryPickerActivity target = this.target;
        // A second call fails here; target is cleared before the fields so any later call also
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.left = null;
        target.info = null;
        target.rightText = null;
        target.rightImage = null;
        target.right = null;
        target.listView = null;
        target.activityCountryPicker = null;

        // Removes the listener, whose anonymous class holds the activity, before dropping the view
        // reference.
        backView.setOnClickListener(null);
        backView = null;
    }
}
