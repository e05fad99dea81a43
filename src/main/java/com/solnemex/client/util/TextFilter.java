package com.solnemex.client.util;

import android.content.Context;
import android.widget.Toast;

import com.solnemex.client.R;

public class TextFilter {

    /**
     * True when the content is empty or blank: the user is told so and the caller stops.
     */
    public static boolean checkContentNotEmpty(Context context, String content) {
        if (content == null || content.trim().isEmpty()) {
            UiUtils.showToast(context, context.getResources().getString(R.string.empty_input), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
}
