/*
 * Runs an action only once the given runtime permissions are granted, and passes activity results
 * on to a handler. requestPermissions checks each permission against the context captured in
 * onCreate. If all are held, the action runs at once. Otherwise it is stored in pendingAction and
 * the system request is made, and onRequestPermissionsResult runs it only if every result is
 * granted, showing a throttled toast for the first refused permission. startActivityForResultWith
 * stores an IntentHandler that onActivityResult calls with the data on RESULT_OK, or through
 * onPrepare otherwise. Each callback is a single slot, so a newer request replaces an older one.
 */
package com.solnemex.client.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solnemex.client.R;
import com.solnemex.client.util.IntentHandler;
import com.solnemex.client.util.ThrottledToast;

public class PermissionFragment extends Fragment  {

    /**
     * Set in onCreate; hasPermissions reads it, so requestPermissions needs onCreate to have run
     * first.
     */
    private Context context;
    private Runnable pendingAction;
    private IntentHandler resultCallback;


    /**
     * Returns true only when every entry is granted; an empty array gives true, so
     * requestPermissions then runs the action at once.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first refused result, so only that permission gets a toast; permissions is read
     * with the grantResults index, so the two arrays must line up.
     */
    private boolean allPermissionsGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRefused(permissions[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * Both storage permissions share one message; a permission not listed here falls through with
     * no toast.
     */
    private void showPermissionRefused(String permission) {
        switch (permission) {
        case Manifest.permission.READ_EXTERNAL_STORAGE:
        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            showStorageRefused();
            break;
        case Manifest.permission.CAMERA:
            showCameraRefused();
            break;
        case Manifest.permission.RECORD_AUDIO:
            showRecordAudioRefused();
            break;
        case Manifest.permission.ACCESS_COARSE_LOCATION:
            showLocationRefused();
            break;
		case Manifest.permission.READ_PHONE_STATE:
			showReadPhoneStateRefused();
			break;
        }
    }

    private void showStorageRefused() {
        ThrottledToast.showRes(R.string.permission_storage_refused);
    }

    private void showCameraRefused() {
        ThrottledToast.showRes(R.string.permission_camera_refused);
    }

    private void showRecordAudioRefused() {
        ThrottledToast.showRes(R.string.permission_record_audio_refused);
    }

    private void showLocationRefused() {
        ThrottledToast.showRes(R.string.permission_location_refused);
    }
	
	private void showReadPhoneStateRefused() {
		ThrottledToast.showRes(R.string.permission_read_phone_state_refused);
	}

    /**
     * With both slots emptied, a permission or activity result that arrives later does nothing.
     */
    public void clearCallbacks() {
        pendingAction = null;
        resultCallback = null;
    }

    /**
     * A null action does nothing, not even a request; the request code is always 0 and is not
     * checked when the result comes back.
     */
    public void requestPermissions(String[] permissions, Runnable action) {
        if (action != null) {
            if (hasPermissions(permissions)) {
                action.run();
            } else {
                pendingAction = action;
                requestPermissions(permissions, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no callback set, or after clearCallbacks, the result is dropped; any resultCode
        // other than RESULT_OK, such as RESULT_CANCELED, goes to onPrepare.
        if (resultCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                resultCallback.handleIntent(data);
            } else {
                resultCallback.onPrepare();
            }
        }
    }

    public void startActivityForResultWith(Intent intent, IntentHandler resultCallback) {
        this.resultCallback = resultCallback;
        super.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array also drops the action. pendingAction is cleared whether or
        // not it ran, so a refused request never runs it later.
        if (grantResults.length > 0 && allPermissionsGranted(permissions, grantResults) && pendingAction != null) {
            pendingAction.run();
        }
        pendingAction = null;
    }
}
