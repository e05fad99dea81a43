/*
 * Has no layout of its own. onCreate starts the picker, and onActivityResult converts the picker's
 * answer and finishes, so the activity lasts for one pick only.
 */
package com.solnemex.client.widget.photopick;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Lets the user pick one or more images through the system picker and returns them as extra
 * "data", an ArrayList of ImageInfo, with RESULT_OK. Nothing picked gives RESULT_CANCELED.
 */
public class PhotoPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on a fresh start. After recreation the picker is already open and its
        // result still arrives here, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Pickers that honour EXTRA_ALLOW_MULTIPLE can return several items through ClipData;
            // otherwise a single URI comes back in getData.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // ClipData is checked first; when it is present, getData is not read.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    images.add(new ImageInfo(clip.getItemAt(i).getUri().toString()));
                }
            } else if (data.getData() != null) {
                images.add(new ImageInfo(data.getData().toString()));
            }
        }
        // A canceled picker, a null intent and an empty selection all end here as RESULT_CANCELED.
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("data", images));
        }
        finish();
    }
}
