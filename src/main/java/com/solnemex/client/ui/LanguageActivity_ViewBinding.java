/*
 * Connects LanguageActivity's thirteen annotated view fields to the views in its layout. It also
 * routes clicks from five of them (back, the confirm image and the three language rows) to the
 * activity's onClick. Each of those five is looked up once, stored both in the activity field and
 * in a local field here, and given ButterKnife's debouncing listener, which suppresses rapid
 * repeat clicks. unbind nulls the activity fields, detaches the five listeners and may be called
 * only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

/**
 * 语言设置
 */

public class LanguageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, so a second unbind throws.
     */
    private LanguageActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View rightImageView;
    private View languageEnView;
    private View languageCnView;
    private View languageTwView;

    @UiThread
    public LanguageActivity_ViewBinding(LanguageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener. A single findRequiredView
        // lookup then serves the castView call and setOnClickListener.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity's onClick can switch on its id.
                target.onClick(p0);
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
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.checkEn = Utils.findRequiredViewAsType(source, R.id.check_en, "field 'checkEn'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.ll_language_en, "field 'llLanguageEn' and method 'onClick'");
        target.llLanguageEn = Utils.castView(view, R.id.ll_language_en, "field 'llLanguageEn'", LinearLayout.class);
        languageEnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.checkCn = Utils.findRequiredViewAsType(source, R.id.check_cn, "field 'checkCn'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.ll_language_cn, "field 'llLanguageCn' and method 'onClick'");
        target.llLanguageCn = Utils.castView(view, R.id.ll_language_cn, "field 'llLanguageCn'", LinearLayout.class);
        languageCnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.checkTw = Utils.findRequiredViewAsType(source, R.id.check_tw, "field 'checkTw'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.ll_language_tw, "field 'llLanguageTw' and method 'onClick'");
        target.llLanguageTw = Utils.castView(view, R.id.ll_language_tw, "field 'llLanguageTw'", LinearLayout.class);
        languageTwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.activityLanguage = Utils.findRequiredViewAsType(source, R.id.activity_language, "field 'activityLanguage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageActivity target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on views
        // already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.left = null;
        target.info = null;
        target.rightText = null;
        target.rightImage = null;
        target.right = null;
        target.checkEn = null;
        target.llLanguageEn = null;
        target.checkCn = null;
        target.llLanguageCn = null;
        target.checkTw = null;
        target.llLanguageTw = null;
        target.activityLanguage = null;

        // Each anonymous listener captures target, so detaching the listeners drops the views'
        // last reference back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        rightImageView.setOnClickListener(null);
        rightImageView = null;
        languageEnView.setOnClickListener(null);
        languageEnView = null;
        languageCnView.setOnClickListener(null);
        languageCnView = null;
        languageTwView.setOnClickListener(null);
        languageTwView = null;
    }
}
