/*
 * Shows the order and amount for a gold purchase and starts payment. The pay button opens
 * PayWebActivity with the amount as a string extra. onActivityResult reads a PayPal
 * PaymentConfirmation, takes its transaction id and submits a gold order through presenter with
 * request code 133. The result returns through the ResultCallback methods onSuccess and onFail,
 * which dismiss the progress dialog and report the outcome. presenter is created in onCreate, so
 * it has to exist before any result arrives.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.UiUtils;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class RechargePayActivity extends BaseActivity implements ResultCallback{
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
    @BindView(R.id.tv_order_info_tag)
    TextView tvOrderInfoTag;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.tv_pay_money_info)
    TextView tvPayMoneyInfo;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_pay_money)
    RelativeLayout rlPayMoney;
    @BindView(R.id.choose_pay_way_tv)
    TextView choosePayWayTv;
    @BindView(R.id.pay_paypal_btn)
    Button payPaypalBtn;
    @BindView(R.id.pay_paypal_img)
    ImageView payPaypalImg;
    @BindView(R.id.rl_pay_paypal)
    RelativeLayout rlPayPaypal;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_recharge_pay)
    LinearLayout activityRechargePay;

    /**
     * Taken from the "money" extra in onCreate. It falls back to 25 when the starting intent lacks
     * the extra.
     */
    private int money;  //金额
    private TimedEventLogger presenter; //MVP中的P

    //开始支付
    private void startPayWebActivity() {
        // The amount is sent as a string under "zuan", next to fixed title, name and type values.
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("title", "PayPal Smart Pay");
        intent.putExtra("name",  "buy_gold");
        intent.putExtra("zuan",  String.valueOf(money));
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }

    //向后台提交金币订单
    private void submitGoldOrder(String transactionId) {
        // Order parameters are built from the amount, the fixed value "2" and the PayPal
        // transaction id, all as strings.
        HashMap<String, String> map = user.toBuyGoldParams(String.valueOf(money),String.valueOf(2),transactionId);
        // Neither onSuccess nor onFail checks requestCode, so any response is handled as the reply
        // to this order.
        presenter.sendRequest(RechargePayActivity.class.getSimpleName(), 133, map);
    }

    //paypal 返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null confirmation leads to an order submission; every other
        // outcome ends here.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm =
                    data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                try {
                    Log.i("paymentExample", confirm.toJSONObject().toString(4));
                    // The id is read from the confirmation JSON at response.id. A missing key
                    // throws a JSONException that the catch below logs, and then no order is sent
                    // and the user is shown nothing.
                    String transactionId = confirm.toJSONObject().getJSONObject("response").getString("id");
                    submitGoldOrder(transactionId);
                } catch (Exception e) {
                    Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("paymentExample", "The user canceled.");
            // dismissDialog runs before the toast so a progress dialog does not stay on screen
            // after a cancelled payment.
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, "The user canceled.", Toast.LENGTH_SHORT);
        } else if (resultCode == com.paypal.android.sdk.payments.PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.i(
                    "paymentExample",
                    "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            UiUtils.dismissDialog();
            // Same handling as a cancel: the dialog is closed and a toast shown; no order is
            // submitted.
            UiUtils.showToast(mContext,"An invalid Payment or PayPalConfiguration was submitted.", Toast.LENGTH_SHORT);
        }
    }

    @OnClick({R.id.back, R.id.btn_pay})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                startPayWebActivity();
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.WHITE,true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.pay));

        // The default here matches RechargeActivity's initial amount of 25.
        money = getIntent().getIntExtra("money", 25);

        tvOrderInfo.setText(getString(R.string.buy_gold));
        // The shown payment total is the recharge amount itself, formatted with the intMoney
        // pattern.
        tvPayMoney.setText(String.format(getString(R.string.intMoney),money)); //支付 = 充值
        // Marks PayPal as the chosen method; it is the only payment option bound in this screen.
        payPaypalBtn.setSelected(true);

        //MVP中的P
        presenter = new ApiResponseHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //MVP中的P的回调
    @Override
    public void onSuccess(int requestCode, int status, Object obj) {
        UiUtils.dismissDialog();
        // status 1 means the order succeeded. Otherwise obj is cast to String and shown as the
        // message, so the handler must pass text in that case.
        if (status == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle(getResources().getString(R.string.notice))
                    .setMessage(getResources().getString(R.string.buy_gold_success))
                    .setPositiveButton(getResources().getString(R.string.OK), null)
                    .show();
        } else {
            UiUtils.showToast(mContext, (String) obj, Toast.LENGTH_SHORT);
        }
    }

    //MVP中的P的回调
    @Override
    public void onFail(int requestCode, int status, String obj) {
        // The failure path closes the dialog the same way as success and shows the handler's
        // message.
        UiUtils.dismissDialog();
        UiUtils.showToast(mContext, obj, Toast.LENGTH_SHORT);
    }
}
