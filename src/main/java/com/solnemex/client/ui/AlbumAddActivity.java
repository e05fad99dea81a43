/*
 * Screen where the user types a name and creates a new album. onCreate binds the views, shows the
 * back and confirm buttons and creates the request sender. Tapping the confirm image sends request
 * type 123 with the trimmed name. The two ResultCallback methods react only to that type: both
 * close the loading dialog, and then a failure shows the error text while a success finishes the
 * screen with result code 1000.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.UiUtils;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class AlbumAddActivity extends BaseActivity implements ResultCallback{
    /**
     * Constructed with this activity as its callback, so each reply comes back through onSuccess
     * or onFail.
     */
    private TimedEventLogger requestSender;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.activity_album_add)
    RelativeLayout activityAlbumAdd;

    /**
     * The name is trimmed first, so input of only spaces, such as "   ", becomes empty and sends
     * nothing.
     */
    private void submitAlbum() {
        String string = value.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            this.showButtomToast(this.getResources().getString(R.string.empty_input));
            return;
        } else {
            // The dialog stays open until onSuccess or onFail dismisses it for request type 123.
            UiUtils.showLoadingDialog(this.mContext, false);
            // The typed name is passed together with two empty strings for the builder's other two
            // arguments.
            HashMap<String, String> map = this.user.toCeateUserAlbumWithName(string, "", "");
            // Tagged with this class's simple name; 123 is the request type that comes back in the
            // callbacks.
            this.requestSender.sendRequest(AlbumAddActivity.class.getSimpleName(), 123, map);
            return;
        }
    }
    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightImage:
                submitAlbum();
                break;
            default:
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_album_add);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // The back and confirm buttons are hidden until set here.
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.album_create));
        rightImage.setImageResource(R.drawable.icon_title_ok);
        rightImage.setVisibility(View.VISIBLE);
        // Created last in onCreate; submitAlbum depends on it, and the click that calls
        // submitAlbum can only come after this point.
        requestSender = new ApiResponseHandler(AlbumAddActivity.this);
    }

    @Override
    public void onFail(int requestType, int status, String value) {
        // Replies for any request type other than 123 are ignored here and in onSuccess.
        if(requestType==123){
            UiUtils.dismissDialog();
            this.showButtomToast(value);
        }
    }

    @Override
    public void onSuccess(int requestType, int status, Object result) {
        if(requestType==123){
            UiUtils.dismissDialog();
            this.showButtomToast(this.getResources().getString(R.string.album_create_success));
            // The activity that started this screen for a result receives 1000 as the result code.
            this.setResult(1000);
            this.finish();
        }
    }
}
