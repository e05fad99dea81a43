/*
 * Shows a screen where the user enters an email address and submits a password-reset request.
 * onCreate binds the views, sets the title, and creates the request handler with this activity as
 * the callback. The submit button checks the input, shows a loading dialog and sends the request.
 * onSuccess and onFail both dismiss the dialog and show a toast, and only success closes the
 * screen.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.EventLogger;
import com.solnemex.client.api.impl.EventRequestHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.UiUtils;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class FindPasswordActivity extends BaseActivity implements ResultCallback {

    /**
     * Set in onCreate, so it is null until the activity has been created.
     */
    private EventLogger apiClient;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.btn_sbumit)
    Button btnSbumit;

    private void requestPasswordReset() {
        String userEmail = etMail.getText().toString().trim();
        // A blank or whitespace-only address shows a hint toast and returns before any dialog is
        // shown or request is sent.
        if (TextUtils.isEmpty(userEmail)) {
            UiUtils.showToast(mContext, UiUtils.getStringRes(mContext, R.string.find_password_tip), Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // The act value selects the server operation, and the map returned by
        // ApiParams.withCommonParams is the one that is sent, not param.
        param.put("act", "mobileapi_user_password_forgot");
        param.put("user_email", userEmail);
        HashMap<String, String> paramWrapper = ApiParams.withCommonParams(param);
        // The dialog opened here stays until onSuccess or onFail dismisses it.
        UiUtils.showLoadingDialog(mContext, false);
        // The request is tagged with the simple class name of this activity.
        apiClient.sendFindPassword(FindPasswordActivity.class.getSimpleName(), paramWrapper);
    }

    @OnClick({R.id.back, R.id.btn_sbumit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sbumit:
                requestPasswordReset();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        back.setVisibility(View.VISIBLE);
        info.setText(UiUtils.getStringRes(mContext, R.string.find_password));
        // Passing this registers the activity as the ResultCallback that receives onSuccess and
        // onFail.
        apiClient = new EventRequestHandler(this);
    }

    @Override
    public void onFail(int requestCode, int statusCode, String error) {
        UiUtils.dismissDialog();
        // On failure the screen stays open so the user can correct the address and submit again.
        UiUtils.showToast(mContext, error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, Object result) {
        UiUtils.dismissDialog();
        // The result is cast to String, so any other result type throws ClassCastException before
        // the toast is shown.
        String msg = (String) result;
        UiUtils.showToast(mContext, msg, Toast.LENGTH_SHORT);
        finish();
    }
}
