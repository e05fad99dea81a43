/*
 * Shows short toasts in two ways: static calls build a new toast every time, while an instance
 * keeps a single toast for its context and resets its text, gravity and duration on each call.
 * Each instance method sets its own gravity, so the methods can be called in any order.
 */
package com.solnemex.client.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.solnemex.client.R;

public class ToastHelper {

    Context context;
    Toast toast;

    /**
     * The Toast from the constructor is replaced right away by one from makeText, and the instance
     * methods then call setText on that one.
     */
    public ToastHelper(Context context) {
        this.context = context;
        toast = new Toast(context);
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showCenterRes(Context pContext, int pRes) {
        Toast toast = Toast.makeText(pContext, pRes, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterText(Context pContext, String pText) {
        Toast toast = Toast.makeText(pContext, pText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Placed at the bottom, raised by the toast_y dimension in whole pixels.
     */
    public void showBottomRes(int pRes) {
        toast.setText(pRes);
        int yOff = context.getResources().getDimensionPixelOffset(R.dimen.toast_y);
        toast.setGravity(Gravity.BOTTOM, 0, yOff);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showBottomText(String pText) {
        toast.setText(pText);
        int yOff = context.getResources().getDimensionPixelOffset(R.dimen.toast_y);
        toast.setGravity(Gravity.BOTTOM, 0, yOff);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showCenterRes(int pRes) {
        toast.setText(pRes);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showCenterText(String pText) {
        toast.setText(pText);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showCenterTimed(String pText, int pMseconds) {
        toast.setText(pText);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(pMseconds);
        toast.show();
    }

    public void showCenterLong(String pText) {
        toast.setText(pText);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
