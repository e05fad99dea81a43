/*
 * Image span that shows an emoji drawable. It resolves the resource id from the emoji name once,
 * and loads the drawable only when it is first queried.
 */
package com.solnemex.client.widget.enter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.solnemex.client.util.DrawableUtils;
import com.solnemex.client.widget.ResourceImageGetter;

class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private Drawable drawable;
    private boolean loaded;
    private final int resourceId;

    public EmojiSpan(Context context, String emoji) {
        this.context = context;
        this.resourceId = ResourceImageGetter.getResourceId(emoji);
    }

    @Override
    public Drawable getDrawable() {
        // Any failure while loading is swallowed and leaves the drawable null, so callers can test
        // getDrawable() for null to learn whether the name resolved. A failed load is retried on
        // each call.
        if (this.drawable == null) {
            try {
                this.drawable = this.context.getResources().getDrawable(this.resourceId);
                DrawableUtils.setEmojiBounds(this.drawable);
            } catch (Exception e) {
            }
        }
        return this.drawable;
    }
}
