/*
 * Runs the checkout for one gift. onCreate reads the "toUser" and "gift" extras, shows the gift
 * title and price, and defaults to payment method 0 and receiver type 0. Receiver type 0 sends to
 * toUser, type 1 to a friend picked in FriendsActivity, and type 2 to a name, address, postcode
 * and phone typed into the form, which text watchers copy into fields as the user types. On the
 * pay button, method 2 opens PayWebActivity with all order data as extras, while any other method
 * posts a purchase request under tag 132 with an empty payment code. onActivityResult either
 * submits with a PayPal confirmation id or stores the picked friend, and request results appear as
 * a bottom toast.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.HashMap;

import lib.status.bar.StatusBarUtil;

import org.json.JSONObject;

/**
 * Implements ResultCallback so the purchase request sent from submitGift reports back to onSuccess
 * and onFail.
 */
public class GiftPayActivity extends BaseActivity implements ResultCallback {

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
    @BindView(R.id.iv_icon_usd)
    ImageView ivIconUsd;
    @BindView(R.id.tv_usd_available)
    TextView tvUsdAvailable;
    @BindView(R.id.pay_usd_btn)
    Button payUsdBtn;
    @BindView(R.id.rl_pay_usd)
    RelativeLayout rlPayUsd;
    @BindView(R.id.pay_paypal_img)
    ImageView payPaypalImg;
    @BindView(R.id.tv_pay_usd)
    TextView tvPayUsd;
    @BindView(R.id.pay_paypal_btn)
    Button payPaypalBtn;
    @BindView(R.id.rl_pay_paypal)
    RelativeLayout rlPayPaypal;
    @BindView(R.id.pay_myself_btn)
    Button payMyselfBtn;
    @BindView(R.id.tv_pay_myself)
    TextView tvPayMyself;
    @BindView(R.id.rl_pay_myself)
    RelativeLayout rlPayMyself;
    @BindView(R.id.pay_other_btn)
    Button payOtherBtn;
    @BindView(R.id.tv_pay_other)
    TextView tvPayOther;
    @BindView(R.id.rl_pay_other)
    RelativeLayout rlPayOther;
    @BindView(R.id.pay_unknow_btn)
    Button payUnknowBtn;
    @BindView(R.id.tv_pay_unknow)
    TextView tvPayUnknow;
    @BindView(R.id.rl_pay_unknow)
    RelativeLayout rlPayUnknow;
    @BindView(R.id.tv_pay_unkonw_ren)
    TextView tvPayUnkonwRen;
    @BindView(R.id.et_pay_unkonw_ren)
    EditText etPayUnkonwRen;
    @BindView(R.id.tv_pay_unkonw_dizhi)
    TextView tvPayUnkonwDizhi;
    @BindView(R.id.et_pay_unkonw_dizhi)
    EditText etPayUnkonwDizhi;
    @BindView(R.id.tv_pay_unkonw_phone)
    TextView tvPayUnkonwPhone;
    @BindView(R.id.et_pay_unkonw_phone)
    EditText etPayUnkonwPhone;
    @BindView(R.id.tv_pay_unkonw_bianma)
    TextView tvPayUnkonwBianma;
    @BindView(R.id.et_pay_unkonw_bianma)
    EditText etPayUnkonwBianma;
    @BindView(R.id.ll_detail_receiver)
    LinearLayout llDetailReceiver;
    @BindView(R.id.tv_pay_money_info)
    TextView tvPayMoneyInfo;
    @BindView(R.id.tv_order_info_tag)
    TextView tvOrderInfoTag;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.et_pay_message)
    EditText etPayMessage;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_pay_money)
    RelativeLayout rlPayMoney;
    @BindView(R.id.et_pay_other)
    TextView etPayOther;
    @BindView(R.id.choose_pay_way_tv)
    TextView choosePayWayTv;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_gift_pay)
    LinearLayout activityGiftPay;

    private User toUser;
    private RealGift gift;
    private TimedEventLogger apiRequester;

    // payment selected
    private int payMethod; // 0 - usd, 2 - paypal

    // to process receiver info
    private String friendName = "";
    /**
     * friendName and friendId identify the friend receiver: they are set from toUser for receiver
     * type 0, from the FriendsActivity result for type 1, and left empty for type 2.
     */
    private String friendId = "";
    /**
     * The four receiver fields mirror the form through their text watchers, trimmed;
     * selectReceiverType resets them to empty, so after onCreate they are never null.
     */
    private String receiverName;
    private String receiverAddress;
    private String receiverPostcode;
    private String receiverPhone;
    /**
     * Optional note kept current by its text watcher and sent on either payment path.
     */
    private String message = "";
    /**
     * 1 for receiver types 0 and 1, 0 for type 2; sent as a string in both the request and the
     * PayWebActivity extras.
     */
    private int receiverFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_pay);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, -1, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.pay));
        toUser = (User) getIntent().getSerializableExtra("toUser");
        gift = (RealGift) getIntent().getSerializableExtra("gift");

        // showOrderInfo reads gift, so it has to run after the extras are read.
        showOrderInfo();

        selectPayMethod(0);

        // Gift type "1" hides the detail form and the unknown-receiver row, leaving only receiver
        // types 0 and 1 selectable.
        if (gift.getType().equals("1")) {
            llDetailReceiver.setVisibility(View.GONE);
            rlPayUnknow.setVisibility(View.GONE);
        }

        // Labels the myself row with toUser's name; selectReceiverType(0) makes the same user the
        // default receiver.
        tvPayMyself.setText(toUser.getUser_name());

        etPayUnkonwRen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher stores the trimmed text on every change, so the fields track the
                // screen, including the clears done by selectReceiverType.
                receiverName = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPayUnkonwDizhi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                receiverAddress = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPayUnkonwBianma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                receiverPostcode = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPayUnkonwPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                receiverPhone = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPayMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                message = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs after the watchers are attached, so its setText("") calls pass through them too; it
        // also makes toUser the default receiver.
        selectReceiverType(0);
        // Created last; submitGift uses it, and submitGift only runs after a click or an activity
        // result.
        apiRequester = new ApiResponseHandler(this);
    }

    /**
     * Method 2 hands the whole order to PayWebActivity through startActivity, so that page's
     * outcome does not come back through onActivityResult here; any other method submits directly
     * with an empty payment code.
     */
    private void startPayment() {
        if (payMethod == 2) {
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("title", "PayPal Smart Pay");
            intent.putExtra("zuan", gift.getHuiyuan_money());
            intent.putExtra("payment", String.valueOf(payMethod));
            intent.putExtra("type", 3);
            // Joins the user id and friend id, e.g. user 42 and friend 7 give
            // "exampleshopgc-42-7"; with receiver type 2 friendId is empty, giving
            // "exampleshopgc-42-".
            intent.putExtra("name", "exampleshopgc-" + user.getUser_id() + "-" + friendId);
            intent.putExtra("pengyou", friendName);
            intent.putExtra("message", message);
            intent.putExtra("flag", String.valueOf(receiverFlag));
            intent.putExtra("shouhuoren", receiverName);
            intent.putExtra("dizhi", receiverAddress);
            intent.putExtra("youbian", receiverPostcode);
            intent.putExtra("dianhua", receiverPhone);
            intent.putExtra("giftid", gift.getId());
            mContext.startActivity(intent);
        } else {
            // The loading dialog is dismissed in onSuccess or onFail once the request returns.
            UiUtils.showLoadingDialog(mContext, false);
            submitGift("");
        }
    }

    private void showOrderInfo() {
        tvOrderInfo.setText(gift.getTitle());
        // The money string resource is the format pattern for the price.
        tvPayMoney.setText(String.format(getString(R.string.money), gift.getHuiyuan_money()));
    }

    /**
     * Only 0 and 2 change the button highlights; any other value is stored but leaves the buttons
     * as they were, and startPayment treats it like every non-2 method.
     */
    private void selectPayMethod(int payMethod) {
        this.payMethod = payMethod;

        if (this.payMethod == 0) {
            payUsdBtn.setSelected(true);
            payPaypalBtn.setSelected(false);
        } else if (this.payMethod == 2) {
            payUsdBtn.setSelected(false);
            payPaypalBtn.setSelected(true);
        }
    }

    // receiverType: 0 - myself, 1 - another user, 2 - unknown receiver
    private void selectReceiverType(int receiverType) {
        // Each branch clears all four form fields and the friend text, so switching type never
        // carries old receiver data over; values other than 0, 1 and 2 change nothing.
        if (receiverType == 0) {
            receiverFlag = 1;
            payMyselfBtn.setSelected(true);
            payOtherBtn.setSelected(false);
            payUnknowBtn.setSelected(false);
            llDetailReceiver.setVisibility(View.GONE);

            etPayOther.setText("");
            // Type 0 sends to the user passed in, so the friend fields take toUser's name and id.
            friendName = toUser.getUser_name();
            friendId = toUser.getUser_id();

            etPayUnkonwRen.setText("");
            etPayUnkonwDizhi.setText("");
            etPayUnkonwBianma.setText("");
            etPayUnkonwPhone.setText("");

            receiverName = "";
            receiverAddress = "";
            receiverPostcode = "";
            receiverPhone = "";

        } else if (receiverType == 1) {
            receiverFlag = 1;
            payMyselfBtn.setSelected(false);
            payOtherBtn.setSelected(true);
            payUnknowBtn.setSelected(false);
            llDetailReceiver.setVisibility(View.GONE);

            etPayUnkonwRen.setText("");
            etPayUnkonwDizhi.setText("");
            etPayUnkonwBianma.setText("");
            etPayUnkonwPhone.setText("");

            etPayOther.setText("");
            // Type 1 leaves the friend empty until FriendsActivity returns a choice under request
            // code 100.
            friendName = "";
            friendId = "";
            receiverName = "";
            receiverAddress = "";
            receiverPostcode = "";
            receiverPhone = "";

        } else if (receiverType == 2) {
            receiverFlag = 0;
            payMyselfBtn.setSelected(false);
            payOtherBtn.setSelected(false);
            payUnknowBtn.setSelected(true);
            // Type 2 is the only branch that shows the detail form.
            llDetailReceiver.setVisibility(View.VISIBLE);

            etPayUnkonwRen.setText("");
            etPayUnkonwDizhi.setText("");
            etPayUnkonwBianma.setText("");
            etPayUnkonwPhone.setText("");

            etPayOther.setText("");
            friendName = "";
            friendId = "";
            receiverName = "";
            receiverAddress = "";
            receiverPostcode = "";
            receiverPhone = "";
        }
    }

    /**
     * zhifuma is passed through as the payment code: empty for direct payment, or the PayPal
     * confirmation id from onActivityResult. Sent under tag 132; onSuccess and onFail here do not
     * check the tag.
     */
    private void submitGift(String zhifuma) {
        HashMap<String, String> map = user.toBuyGift(friendName, message, String.valueOf(receiverFlag), receiverName,
                receiverAddress, receiverPostcode, receiverPhone, gift.getId(), String.valueOf(payMethod), zhifuma);
        apiRequester.sendRequest(GiftPayActivity.class.getSimpleName(), 132,
                map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 carries a PayPal PaymentConfirmation, and request 100 carries the friend
        // chosen in FriendsActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        Log.i("paymentExample", confirm.toJSONObject().toString(4));
                        JSONObject jsonObject = confirm.toJSONObject();
                        // The id under "response" in the confirmation JSON becomes the payment
                        // code; if a key is missing, the exception is logged and nothing is
                        // submitted.
                        String id = jsonObject.getJSONObject("response").getString("id");

                        submitGift(id);
                    } catch (Exception e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (requestCode == 100) {
                // Stores the chosen friend as receiver and shows the name; selectReceiverType(1)
                // was already applied when the picker opened.
                UserRow friend = (UserRow) data.getSerializableExtra("user");
                friendName = friend.getUser_name();
                friendId = friend.getUser_id();
                etPayOther.setText(friend.getUser_name());
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 0) {
                Log.i("paymentExample", "The user canceled.");
                UiUtils.dismissDialog();
                UiUtils.showToast(mContext, "The user canceled.", Toast.LENGTH_SHORT);
            }
        } else if (resultCode == 2) {
            Log.i("paymentExample",
                    "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, "An invalid Payment or PayPalConfiguration was submitted.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the PayPal service before the activity is torn down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.btn_pay, R.id.pay_usd_btn, R.id.rl_pay_usd, R.id.pay_paypal_btn, R.id.et_pay_other,
            R.id.rl_pay_paypal, R.id.rl_pay_myself, R.id.pay_myself_btn, R.id.rl_pay_other, R.id.pay_other_btn,
            R.id.pay_unknow_btn, R.id.rl_pay_unknow})
    public void onClick(View v) {
        // Each button and its surrounding row map to the same action, so the whole row can be
        // tapped.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                startPayment();
                break;
            case R.id.pay_myself_btn:
                selectReceiverType(0);
                break;
            case R.id.rl_pay_myself:
                selectReceiverType(0);
                break;
            case R.id.pay_other_btn:
                selectReceiverType(1);
                break;
            case R.id.rl_pay_other:
                selectReceiverType(1);
                break;
            case R.id.pay_unknow_btn:
                selectReceiverType(2);
                break;
            case R.id.rl_pay_unknow:
                selectReceiverType(2);
                break;
            // Switches to receiver type 1 first, which clears old data, then opens the friend
            // picker, whose result arrives as request 100.
            case R.id.et_pay_other:
                selectReceiverType(1);
                Intent intent = new Intent(mContext, FriendsActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.pay_usd_btn:
                selectPayMethod(0);
                break;
            case R.id.rl_pay_usd:
                selectPayMethod(0);
                break;
            case R.id.pay_paypal_btn:
                selectPayMethod(2);
                break;
            case R.id.rl_pay_paypal:
                selectPayMethod(2);
                break;
        }
    }

    @Override
    public void onSuccess(int tag, int totalPages, Object originalObj) {
        // The reply object is cast to String and shown as a bottom toast, whatever the tag.
        UiUtils.dismissDialog();
        showButtomToast((String) originalObj);
    }

    @Override
    public void onFail(int tag, int errNo, String desc) {
        // The failure description is shown as a bottom toast after the dialog is dismissed.
        UiUtils.dismissDialog();
        showButtomToast(desc);
    }
}
