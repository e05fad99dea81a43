/*
 * Runs the checkout screen for a plan chosen earlier: the plan code, the amount and the recipient
 * arrive in the starting intent. The user then picks who is paid for and which payment method to
 * use, and the pay button acts on those choices. Payment method 0 sends the upgrade straight to
 * the server through an ApiResponseHandler, whose reply comes back in onSuccess or onFail. Any
 * other method opens PayWebActivity with the same order data as extras. onCreate must run before
 * any click, since it sets the plan fields, the recipient and the handler that the other methods
 * read.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import lib.status.bar.StatusBarUtil;

import org.json.JSONObject;

import java.util.HashMap;

public class DiamondPayActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    /**
     * Created at the end of onCreate with this activity as its callback. submitPaymentToServer
     * uses it, so it cannot run before then.
     */
    private TimedEventLogger payPresenter;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;

    @BindView(R.id.iv_icon_usd)
    ImageView ivIconUsd;
    @BindView(R.id.tv_pay_usd)
    TextView tvPayUsd;
    @BindView(R.id.tv_usd_available)
    TextView tvUsdAvailable;
    @BindView(R.id.pay_usd_btn)
    Button payUsdBtn;
    @BindView(R.id.rl_pay_usd)
    RelativeLayout rlPayUsd;
    @BindView(R.id.pay_paypal_img)
    ImageView payPaypalImg;
    @BindView(R.id.pay_paypal_btn)
    Button payPaypalBtn;
    @BindView(R.id.rl_pay_paypal)
    RelativeLayout rlPayPaypal;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_info_tag)
    TextView tvOrderInfoTag;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.tv_pay_money_info)
    TextView tvPayMoneyInfo;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_pay_money)
    RelativeLayout rlPayMoney;
    @BindView(R.id.tv_pay_myself)
    TextView tvPayMyself;
    @BindView(R.id.pay_myself_btn)
    Button payMyselfBtn;
    @BindView(R.id.rl_pay_myself)
    RelativeLayout rlPayMyself;
    @BindView(R.id.tv_pay_other)
    TextView tvPayOther;
    @BindView(R.id.et_pay_other)
    TextView etPayOther;
    @BindView(R.id.pay_other_btn)
    Button payOtherBtn;
    @BindView(R.id.rl_pay_other)
    RelativeLayout rlPayOther;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.choose_pay_way_tv)
    TextView choosePayWayTv;

    /**
     * Plan code from the intent, default 4. Codes 1 to 4 are the blue options 12, 6, 3 and 1, and
     * codes 5 to 8 the yellow ones, going by updateOrderInfo and startPayment.
     */
    private int vipType;
    /**
     * Amount from the intent, default 24.99. It is shown by updateOrderInfo and sent as a string,
     * so 24.99f becomes "24.99".
     */
    private float zuanAmount;
    /**
     * Recipient from the intent. It is compared by user id with the logged-in user to decide
     * whether paying for oneself is offered.
     */
    private User toUser;
    /**
     * Empty means no friend has been chosen. startPayment refuses a friend payment while it stays
     * empty.
     */
    private String friendName = "";
    private int payTarget;//0:myself  1:friend
    private int paymentMethod;//0:usd  2:paypal

    /**
     * The row and the button of each choice lead to the same selection, so tapping either one
     * updates both the state and the highlight. Tapping the friend field also opens the friend
     * list with request code 100, which onActivityResult answers.
     */
    @OnClick({R.id.back, R.id.et_pay_other, R.id.pay_myself_btn, R.id.pay_other_btn, R.id.pay_usd_btn, R.id.pay_paypal_btn, R.id.rl_pay_usd, R.id.rl_pay_paypal, R.id.rl_pay_myself, R.id.rl_pay_other, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_myself_btn:
            case R.id.rl_pay_myself:
                selectPayTarget(0);
                break;
            case R.id.pay_other_btn:
            case R.id.rl_pay_other:
                selectPayTarget(1);
                break;
            case R.id.et_pay_other:
                selectPayTarget(1);
                startActivityForResult(new Intent(mContext, FriendsActivity.class), 100);
                break;
            case R.id.pay_usd_btn:
            case R.id.rl_pay_usd:
                selectPaymentMethod(0);
                break;
            case R.id.pay_paypal_btn:
            case R.id.rl_pay_paypal:
                selectPaymentMethod(2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                startPayment();
                break;
            default:
                break;
        }
    }

    /**
     * Guard: a friend payment with no friend name stops with a toast and sends nothing.
     */
    private void startPayment() {
        if (payTarget == 1 && TextUtils.isEmpty(friendName)) {
            UiUtils.showToast(mContext, getResources().getString(R.string.pay_friends_notice), Toast.LENGTH_SHORT);
            return;
        }
        // Shows a loading dialog, which onSuccess or onFail dismisses, and submits with an empty
        // payment id.
        if (paymentMethod == 0) {
            UiUtils.showLoadingDialog(mContext, false);
            submitPaymentToServer("");
        } else {
            // Any method other than 0 takes this branch. vipType is mapped to a plan name, so
            // vipType 6 gives "6_yellow", and codes outside 1 to 8 keep the initial name.
            String name = "asiaknow";
            if (vipType == 1) {
                name = "12_blue";
            } else if (vipType == 2) {
                name = "6_blue";
            } else if (vipType == 3) {
                name = "3_blue";
            } else if (vipType == 4) {
                name = "1_blue";
            } else if (vipType == 5) {
                name = "12_yellow";
            } else if (vipType == 6) {
                name = "6_yellow";
            } else if (vipType == 7) {
                name = "3_yellow";
            } else if (vipType == 8) {
                name = "1_yellow";
            }
            // The order data goes as string extras, so payTarget 1 becomes "1". Because
            // startActivity is used, no result comes back to onActivityResult from this screen.
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("title", "PayPal Smart Pay");
            intent.putExtra("name", name);
            intent.putExtra("flag", String.valueOf(payTarget));
            intent.putExtra("zuan", String.valueOf(zuanAmount));
            intent.putExtra("pengyou", String.valueOf(friendName));
            intent.putExtra("payment", String.valueOf(paymentMethod));
            intent.putExtra("url", "paypalDiamond.html");
            intent.putExtra("type", 0);
            mContext.startActivity(intent);
        }
    }

    /**
     * Blue codes fill orderinfoBlueValue and yellow codes fill orderinfoYellowValue with 12, 6, 3
     * or 1. For example, vipType 7 formats the yellow string with 3. Other codes leave the order
     * text unchanged, but the amount line is set for every code.
     */
    private void updateOrderInfo() {
        if (vipType == 1) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoBlueValue), 12));
        } else if (vipType == 2) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoBlueValue), 6));
        } else if (vipType == 3) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoBlueValue), 3));
        } else if (vipType == 4) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoBlueValue), 1));
        } else if (vipType == 5) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoYellowValue), 12));
        } else if (vipType == 6) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoYellowValue), 6));
        } else if (vipType == 7) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoYellowValue), 3));
        } else if (vipType == 8) {
            tvOrderInfo.setText(String.format(getString(R.string.orderinfoYellowValue), 1));
        }
        tvPayMoney.setText(String.format(getString(R.string.orderMoneyValue), zuanAmount));
    }

    /**
     * Values other than 0 and 2 are stored but leave both highlights as they were, and
     * startPayment still treats them as the non-zero branch.
     */
    private void selectPaymentMethod(int value) {
        paymentMethod = value;
        if (paymentMethod == 0) {
            payUsdBtn.setSelected(true);
            payPaypalBtn.setSelected(false);
        } else if (paymentMethod == 2) {
            payUsdBtn.setSelected(false);
            payPaypalBtn.setSelected(true);
        }
    }

    /**
     * Any nonzero value counts as a friend payment. When toUser is not the logged-in user, that
     * branch copies toUser's name, replacing a name picked earlier. It needs toUser to be non-null.
     */
    private void selectPayTarget(int value) {
        payTarget = value;
        if (payTarget == 0) {
            payMyselfBtn.setSelected(true);
            payOtherBtn.setSelected(false);
            // Choosing oneself clears any picked friend, so the empty-name check and the server
            // parameters see no friend.
            etPayOther.setText("");
            friendName = "";
        } else {
            payMyselfBtn.setSelected(false);
            payOtherBtn.setSelected(true);
            if (!user.getUser_id().equals(toUser.getUser_id())) {
                friendName = toUser.getUser_name();
            }
        }
    }

    /**
     * Builds the upgrade parameters from the logged-in user, with target, amount, friend name,
     * method and payment id all as strings. The request is tagged with this class's simple name
     * and the number 116, and the reply arrives in onSuccess or onFail.
     */
    private void submitPaymentToServer(String paymentId) {
        HashMap<String, String> paramsMap = user.toUpgradeParams(String.valueOf(payTarget), String.valueOf(zuanAmount), String.valueOf(friendName), String.valueOf(paymentMethod), paymentId);
        payPresenter.sendRequest(DiamondPayActivity.class.getSimpleName(), 116, paramsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK, RESULT_CANCELED and result code 2 are handled; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request 0 carries a PayPal confirmation. The id inside its response object is
            // forwarded to the server as the payment id.
            if (requestCode == 0) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    // Any failure while reading the confirmation is only logged, and nothing is
                    // submitted on that path.
                    try {
                        Log.i("paymentExample", confirm.toJSONObject().toString(4));

                        JSONObject jsonObject = confirm.toJSONObject().getJSONObject("response");
                        String paymentId = jsonObject.getString("id");
                        submitPaymentToServer(paymentId);
                    } catch (Exception e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (requestCode == 100) {
                // Result of the friend list opened with request 100. The picked user's name
                // becomes the friend name and is also shown in the field.
                UserRow friend = (UserRow) data.getSerializableExtra("user");
                friendName = friend.getUser_name();
                etPayOther.setText(friend.getUser_name());
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Only the PayPal request reacts to a cancel. Cancelling the friend list keeps the
            // earlier friend.
            if (requestCode == 0) {
                Log.i("paymentExample", "The user canceled.");
                UiUtils.dismissDialog();
                UiUtils.showToast(mContext, "The user canceled.", Toast.LENGTH_SHORT);
            }
        } else if (resultCode == 2) {
            Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, "An invalid Payment or PayPalConfiguration was submitted.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Order matters here: views are bound before they are touched, and the intent is read before
     * updateOrderInfo and selectPayTarget use vipType, zuanAmount and toUser.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_pay);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.pay));

        vipType = getIntent().getIntExtra("vip", 4);
        zuanAmount = getIntent().getFloatExtra("zuan", 24.99f);
        toUser = (User) getIntent().getSerializableExtra("toUser");

        updateOrderInfo();
        selectPaymentMethod(0);
        // Paying for someone else hides the self option and locks the friend field to toUser's
        // name. selectPayTarget(1) has already copied that name into friendName.
        if (user.getUser_id().equals(toUser.getUser_id())) {
            selectPayTarget(0);
        } else {
            rlPayMyself.setVisibility(View.GONE);
            selectPayTarget(1);
            etPayOther.setText(toUser.getUser_name());
            etPayOther.setEnabled(false);
        }

        // Created last, so no server request can be sent during the setup above.
        payPresenter = new ApiResponseHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int model, int fetchTag, Object resultObj) {
        // The loading dialog is dismissed before the outcome is checked, whatever the tag.
        UiUtils.dismissDialog();
        int ret = fetchTag;
        // fetchTag 1 counts as success, and any other tag shows the failure toast.
        if (ret == 1) {
            if (payTarget == 0) {//upgrade self
                // For a self upgrade the reply is a JSON string. Its user_row object is parsed
                // again as a UserRow and saved as the logged-in user's data. Friend payments
                // change no local user data.
                String userRow = JSON.parseObject((String) resultObj).getJSONObject("user_row").toJSONString();
                UserRow row = JSON.parseObject(userRow, UserRow.class);
                // Save the update user data
                Login.doSaveUser(row);
                Login.curLoginUser();
            }
            // Success
            new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.notice))
                    .setMessage(getResources().getString(R.string.paid_success)).setPositiveButton(getResources().getString(R.string.OK), null)
                    .show();
        } else {
            UiUtils.showToast(mContext, getResources().getString(R.string.paid_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFail(int model, int fetchTag, String errorMsg) {
        // Every request failure gets the same generic toast, and errorMsg is not shown.
        UiUtils.dismissDialog();
        UiUtils.showToast(mContext, getResources().getString(R.string.paid_failed), Toast.LENGTH_SHORT);
    }
}
