/*
 * Edits one text field of the user's profile, chosen by the "info_id" extra, which can be "15" or
 * "13". The User object from the intent supplies the current value. On save, the value is written
 * back into that object and the object's update parameters are sent under request code 119. A
 * successful answer closes the screen, and a failed one leaves it open with the error shown.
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
import com.solnemex.client.module.User;
import com.solnemex.client.util.UiUtils;
import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class SetUserInfoActivity extends BaseActivity implements ResultCallback{

    /**
     * Taken from the intent. Only "15" and "13" change the title, hint and saved item; other
     * values leave them as they are.
     */
    private String infoId;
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
    @BindView(R.id.activity_set_user_info)
    RelativeLayout activitySetUserInfo;

    private TimedEventLogger presenter;

    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.rightImage:
                saveInfo();
                break;
        }
    }

    /**
     * Fills the title, hint and starting text for the chosen field from the user's stored value.
     */
    private void initInfo(){
        if(infoId.equals("15")){
            info.setText(getResources().getString(R.string.info_about));
            value.setHint(getResources().getString(R.string.info_about_hint));
            String str = user.valueFromUserRsWithID("15","checked");
            // isEmpty also covers a null value, so a missing value starts as a blank box.
            if(TextUtils.isEmpty(str)){
                value.setText("");
            }else {
                value.setText(str);
            }
        }else if(infoId.equals("13")){
            info.setText(getResources().getString(R.string.info_job));
            value.setHint(getResources().getString(R.string.info_job_hint));
            String str = user.valueFromUserRsWithID("13","checked");
            if(TextUtils.isEmpty(str)){
                value.setText("");
            }else {
                value.setText(str);
            }
        }
    }

    /**
     * Text of only spaces is rejected with a toast, and no request is sent.
     */
    private void saveInfo(){
        String text = value.getText().toString().trim();
        if(TextUtils.isEmpty(text)){
            showButtomToast(getResources().getString(R.string.empty_input));
            return;
        }
        if(infoId.equals("15")){
            // Updates the in-memory user first, because toUpdateInfoParams builds the request from
            // that object.
            user.rsItemWithID("15").setChecked(text);
        }else if(infoId.equals("13")){
            user.rsItemWithID("13").setChecked(text);
        }
        UiUtils.showLoadingDialog(mContext, false);
        // The whole user's update parameters are sent, not only the field that was edited.
        HashMap<String,String> map = user.toUpdateInfoParams();
        presenter.sendRequest(SetUserInfoActivity.class.getSimpleName(),119,map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true); // 状态栏颜色
        // Both extras must be read before initInfo, which uses user and infoId.
        user = (User) getIntent().getSerializableExtra("user");
        infoId = getIntent().getStringExtra("info_id");

        back.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.icon_title_ok);
        rightImage.setVisibility(View.VISIBLE);

        initInfo();
        // Created after the form is filled; only saveInfo, run on a tap, uses it.
        presenter = new ApiResponseHandler(this);
    }

    @Override
    public void onSuccess(int requestCode, int code, Object result) {
        // Success dismisses the dialog and closes the screen without sending a result back.
        if(requestCode == 119){
            UiUtils.dismissDialog();
            finish();
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorMessage) {
        // On failure the screen stays open with the entered text, so the user can save again.
        if(requestCode == 119){
            UiUtils.dismissDialog();
            showButtomToast(errorMessage);
        }
    }
}
