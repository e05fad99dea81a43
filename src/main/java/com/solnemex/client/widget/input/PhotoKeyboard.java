/*
 * Panel of four action buttons that reports which one was tapped as a numeric code. One shared
 * click listener maps the photo, camera, gift card and gift button ids to 1 through 4. It passes
 * the code to the PhotoKeyboardListener, and TopBar, its usual listener, forwards the code to the
 * activity.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.solnemex.client.R;
import com.solnemex.client.widget.ResourceImageGetter;

public class PhotoKeyboard extends FrameLayout {

    View photoButton;
    View cameraButton;
    View giftCardButton;
    View giftButton;
    View keyboardLayout;
    private final OnClickListener clickListener = new OnClickListener() {

        @Override

        public void onClick(View v) {
            // The listener is read at click time, so setPhotoListener may be called after
            // construction. While it is null, taps are ignored.
            if (photoListener != null) {
                if (v.getId() == R.id.custom_keybord_photo) {
                    photoListener.onPhotoAction(1);
                } else if (v.getId() == R.id.custom_keybord_camera) {
                    photoListener.onPhotoAction(2);
                } else if (v.getId() == R.id.custom_keybord_giftcard) {
                    photoListener.onPhotoAction(3);
                } else if (v.getId() == R.id.custom_keybord_gift) {
                    photoListener.onPhotoAction(4);
                }
            }
        }
    };

    private FragmentActivity activity;
    private CheckBox checkBox;
    private PhotoKeyboardListener photoListener;
    private ResourceImageGetter emojiManager;

    public PhotoKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a FragmentActivity or this cast throws.
        activity = (FragmentActivity) getContext();
        emojiManager = new ResourceImageGetter(activity);
        View.inflate(context, R.layout.input_view_custom, this);
        photoButton = findViewById(R.id.custom_keybord_photo);
        cameraButton = findViewById(R.id.custom_keybord_camera);
        giftCardButton = findViewById(R.id.custom_keybord_giftcard);
        giftButton = findViewById(R.id.custom_keybord_gift);
        keyboardLayout = findViewById(R.id.customKeyboardLayout);
        // All four buttons share one listener, so the clicked view's id alone picks the code.
        photoButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        giftCardButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
    }

    public void setPhotoListener(PhotoKeyboardListener listener) {
        this.photoListener = listener;
    }
}
