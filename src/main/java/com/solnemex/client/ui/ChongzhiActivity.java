/*
 * Shows the wallet balance and opens the recharge, payment-detail and consumer-detail screens.
 * Each time the screen resumes it shows a loading dialog and sends request 115 with the inherited
 * user's info parameters through the ApiResponseHandler built in onCreate. The answer lands in
 * onSuccess or onFail, and both close the dialog and write the balance from the user's row into
 * tvWalletValue. On success the returned User replaces the inherited user, and its row is saved
 * through Login.doSaveUser before the text is refreshed. A failed request leaves the balance
 * already held by the user on screen.
 */
package com.solnemex.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

/**
 * 钱包充值页
 */
public class ChongzhiActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_more_action)
    ImageView ivMoreAction;
    @BindView(R.id.ll_wallet_bar)
    LinearLayout llWalletBar;
    @BindView(R.id.tv_wallet_title)
    TextView tvWalletTitle;
    @BindView(R.id.tv_wallet_value)
    TextView tvWalletValue;
    @BindView(R.id.bt_wallet_recharge)
    Button btWalletRecharge;
    @BindView(R.id.tv_wallet_payment_details)
    TextView tvWalletPaymentDetails;
    @BindView(R.id.ll_payment_details)
    LinearLayout llPaymentDetails;
    @BindView(R.id.tv_wallet_consumer_details)
    TextView tvWalletConsumerDetails;
    @BindView(R.id.ll_consumer_details)
    LinearLayout llConsumerDetails;
    @BindView(R.id.activity_chongzhi)
    LinearLayout activityChongzhi;
    /**
     * Created in onCreate with this activity passed as the ResultCallback; onResume needs it
     * already set, and the lifecycle runs onCreate before onResume.
     */
    private TimedEventLogger apiRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        // Must follow setContentView, because the bound fields are looked up in the layout that
        // call has just set.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        apiRequester = new ApiResponseHandler(this);

    }

    /**
     * One handler serves all five listed views and switches on the clicked view's id; views not in
     * this list never reach it.
     */
    @OnClick({R.id.back, R.id.iv_more_action, R.id.bt_wallet_recharge, R.id.ll_payment_details, R.id.ll_consumer_details})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more_action:
                AlertDialog.Builder builder = new AlertDialog.Builder(ChongzhiActivity.this);
                // Item 0 of the zhifu_faq array opens LocalWebActivity with target 4; any other
                // item, whatever its index, opens it with target 5.
                builder.setItems(R.array.zhifu_faq, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(mContext, LocalWebActivity.class);
                            intent.putExtra("target", 4);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LocalWebActivity.class);
                            intent.putExtra("target", 5);
                            mContext.startActivity(intent);
                        }

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.bt_wallet_recharge: {
                intent = new Intent(mContext, RechargeActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case R.id.ll_payment_details: {
                intent = new Intent(mContext, PaymentDetailActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case R.id.ll_consumer_details: {
                intent = new Intent(mContext, ConsumerDetailActivity.class);
                mContext.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, int resultCode, Object obj) {
        // Only request code 115, the one onResume sends, is handled; responses under other codes
        // are ignored.
        if (requestCode == 115) {
            UiUtils.dismissDialog();
            // The result object must be a User, or this cast throws ClassCastException.
            user = (User) obj;
            Login.doSaveUser(user.getUser_row());
            refreshWalletValue();
        }
    }

    @Override
    public void onFail(int requestCode, int errorType, String errorMsg) {
        if (requestCode == 115) {
            UiUtils.dismissDialog();
            refreshWalletValue();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the recharge or detail
        // screens fetches the balance again.
        UiUtils.showLoadingDialog(mContext, false);
        // Reads the inherited user field, which must already be non-null here because nothing in
        // this class sets it before the first response.
        HashMap<String, String> params = user.getUserInfoParams();
        apiRequester.sendRequest(ChongzhiActivity.class.getSimpleName(), 115, params);
    }

    private void refreshWalletValue() {
        // Reads the balance through user.getUser_row(), so the row must be non-null; the value is
        // shown after a dollar sign with no further formatting.
        tvWalletValue.setText("$" + user.getUser_row().getUser_money());
    }
}
