/*
 * Adds a headless PermissionFragment to the activity and sends permission requests and
 * activity-for-result calls through it. The callbacks stay with the fragment until release clears
 * them.
 */
package com.solnemex.client.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solnemex.client.ui.PermissionFragment;

public class ProcessFragmentHolder {

    protected PermissionFragment fragment = new PermissionFragment();

    public ProcessFragmentHolder(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // commit only schedules the add, so the fragment is attached on a later main-thread pass,
        // not before the constructor returns.
        fm.beginTransaction().add(fragment, "ProcessFragment").commit();
    }

    /**
     * Call this when the owner is done, so the fragment drops its pending callbacks.
     */
    public void release() {
        if (fragment != null) {
            fragment.clearCallbacks();
        }
    }

    public void requestPermissions(String[] permForRequest, Runnable rTask) {
        fragment.requestPermissions(permForRequest, rTask);
    }

    public void startForResult(Intent intent, IntentHandler callback) {
        fragment.startActivityForResultWith(intent, callback);
    }

}
