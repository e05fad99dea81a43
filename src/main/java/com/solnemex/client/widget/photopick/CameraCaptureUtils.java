package com.solnemex.client.widget.photopick;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solnemex.client.MyApplication;

import java.io.File;

/**
 * Output locations for camera captures and crops.
 */
public class CameraCaptureUtils {

    /**
     * Returns a new, empty image entry to write a capture into: a MediaStore image URI, or a file
     * URI in the app's pictures folder when the media store takes no insert.
     */
    public static Uri createImageUri() {
        Context context = MyApplication.getContext();
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            return uri;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return Uri.fromFile(new File(dir, name));
    }
}
