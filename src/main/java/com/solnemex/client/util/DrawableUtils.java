package com.solnemex.client.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    private static final int EMOJI_SIZE_DP = 20;

    /**
     * Gives an emoji drawable its drawn size: a square of EMOJI_SIZE_DP.
     */
    public static void setEmojiBounds(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int size = (int) (EMOJI_SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        drawable.setBounds(0, 0, size, size);
    }
}
