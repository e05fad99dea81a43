/*
 * Lets the user pay for a character purchase. It takes the zuan amount and free_char count from
 * the starting intent and shows the amount to pay. payType, set by selectPayType, picks the route
 * when btn_pay is tapped: 0 shows a loading dialog and sends the order straight to the server
 * through apiClient with an empty order id, while any other value opens PayWebActivity with the
 * order values as extras. onActivityResult turns a PayPal PaymentConfirmation into an order id and
 * submits it the same way. Server replies arrive through onSuccess and onFail, which close the
 * loading dialog and show the result.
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

public class CharacterPayActivity extends BaseActivity implements ResultCallback {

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
    @BindView(R.id.pay_usd_btn)
    Button payUsdBtn;
    @BindView(R.id.iv_icon_usd)
    ImageView ivIconUsd;
    @BindView(R.id.tv_pay_usd)
    TextView tvPayUsd;
    @BindView(R.id.tv_usd_available)
    TextView tvUsdAvailable;
    @BindView(R.id.rl_pay_usd)
    RelativeLayout rlPayUsd;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_character_pay)
    LinearLayout activityCharacterPay;
    @BindView(R.id.pay_paypal_btn)
    Button payPaypalBtn;
    @BindView(R.id.pay_paypal_img)
    ImageView payPaypalImg;
    @BindView(R.id.rl_pay_paypal)
    RelativeLayout rlPayPaypal;

    private TimedEventLogger apiClient;
    //0 for usd;2 for paypal
    private int payType;
    /**
     * Read from the zuan extra; it is sent to the server and to PayWebActivity through
     * String.valueOf, so 9.5f goes out as "9.5".
     */
    private float zuanAmount;
    private int freeCharAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_pay);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.pay));

        // Missing extras fall back to 9.5 and 2000; the typed Intent getters also return the
        // default when the extra exists with another type.
        zuanAmount = getIntent().getFloatExtra("zuan", 9.5f);
        freeCharAmount = getIntent().getIntExtra("free_char", 2000);
        tvOrderInfo.setText(getString(R.string.buy_character));
        tvPayMoney.setText(String.format(getString(R.string.orderMoneyValue), zuanAmount));
        // Sets payType to 0 and marks payUsdBtn selected, so USD is the choice before any tap.
        selectPayType(0);

        // The handler is given this activity, which implements ResultCallback.
        apiClient = new ApiResponseHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The small button and its surrounding row select the same pay type, so a tap on either has
     * the same effect.
     */
    @OnClick({R.id.back, R.id.pay_usd_btn, R.id.rl_pay_paypal, R.id.rl_pay_usd, R.id.pay_paypal_btn, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_paypal_btn:
                selectPayType(2);
                break;
            case R.id.pay_usd_btn:
                selectPayType(0);
                break;
            case R.id.rl_pay_paypal:
                selectPayType(2);
                break;
            case R.id.rl_pay_usd:
                selectPayType(0);
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        if (payType == 0) {
            // The loading dialog stays up until onSuccess or onFail dismisses it.
            UiUtils.showLoadingDialog(mContext, false);
            // The direct route has no external payment reference, so it sends an empty order id.
            submitOrder("");
        } else {
            // The order values go as strings, for example payment "2" and free_char "2000", while
            // type is the int 1. The activity is started with startActivity, so no request code is
            // attached.
            Intent intent = new Intent();
            intent.setClass(mContext, PayWebActivity.class);
            intent.putExtra("title", "PayPal Smart Pay");
            intent.putExtra("name", "buy_character");
            intent.putExtra("zuan", String.valueOf(zuanAmount));
            intent.putExtra("payment", String.valueOf(payType));
            intent.putExtra("free_char", String.valueOf(freeCharAmount));
            intent.putExtra("url", "paypal.html");
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        }

    }

    /**
     * Stores any type given, but only 0 and 2 change which button shows as selected.
     */
    private void selectPayType(int type) {
        payType = type;
        if (type == 0) {
            payUsdBtn.setSelected(true);
            payPaypalBtn.setSelected(false);
        } else if (type == 2) {
            payUsdBtn.setSelected(false);
            payPaypalBtn.setSelected(true);
        }
    }

    private void submitOrder(String orderId) {
        // Params come from user with every numeric value stringified; orderId is "" on the direct
        // route and the PayPal payment id after a confirmation.
        HashMap<String, String> params = user.toBuyCharacterParams(String.valueOf(zuanAmount), String.valueOf(payType), String.valueOf(freeCharAmount), orderId);
        // Each request is tagged with the simple class name "CharacterPayActivity" and request
        // code 134.
        apiClient.sendRequest(CharacterPayActivity.class.getSimpleName(), 134, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK, RESULT_CANCELED and result code 2 are handled; any other code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            // With RESULT_OK but no confirmation extra, nothing happens: no order is sent and no
            // message is shown.
            if (confirm != null) {
                try {
                    Log.i("paymentExample", confirm.toJSONObject().toString(4));
                    // The payment id is read from response.id in the confirmation JSON; if that
                    // path is missing, the exception is caught below and no order is sent.
                    String paymentId = confirm.toJSONObject().getJSONObject("response").getString("id");
                    //请求自己服务器 购买character
                    submitOrder(paymentId);
                } catch (Exception e) {
                    Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("paymentExample", "The user canceled.");
            // The cancel branch and the code-2 branch both close any loading dialog before showing
            // their toast.
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, "The user canceled.", Toast.LENGTH_SHORT);
        } else if (resultCode == 2) {
            Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, "An invalid Payment or PayPalConfiguration was submitted.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int message, int error, Object data) {
        UiUtils.dismissDialog();
        // error == 1 shows the success dialog; any other value toasts data, which must then be a
        // String or the cast throws ClassCastException.
        if (error == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle(getResources().getString(R.string.notice))
                    .setMessage(getResources().getString(R.string.buy_gold_success))
                    .setPositiveButton(getResources().getString(R.string.OK), null)
                    .show();
        } else {
            UiUtils.showToast(mContext, (String) data, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFail(int message, int error, String data) {
        UiUtils.dismissDialog();
        // A failure only closes the dialog and shows the message in data.
        UiUtils.showToast(mContext, data, Toast.LENGTH_SHORT);
    }

}
