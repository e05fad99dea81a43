/*
 * Lets the user pick one of nine fixed gift card values, a recipient and a payment method, then
 * places a gift card order. onCreate reads the recipient User from the launching intent and sets
 * the defaults: PayPal, the first card and that friend. After that, clicks update the shared
 * fields giftAmount, payMethod and recipientName through the select methods. buyGiftCard either
 * sends the order straight to the server for the balance method or opens PayWebActivity for
 * PayPal, and a PayPal confirmation arriving in onActivityResult also ends in submitGiftCardOrder.
 * Server replies come back through the ResultCallback methods, which close the loading dialog and
 * show the message.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.HashMap;

import lib.status.bar.StatusBarUtil;

public class GiftListActivity extends BaseActivity implements ResultCallback
{
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.left) TextView left;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.rightText) TextView rightText;
    @BindView(R.id.rightImage) ImageView rightImage;
    @BindView(R.id.right) LinearLayout right;
    @BindView(R.id.tv_pay_usd) TextView tvPayUsd;
    @BindView(R.id.tv_pay_friend) TextView tvPayFriend;
    @BindView(R.id.pay_usd_btn) Button payUsdBtn;
    @BindView(R.id.tv_usd_available) TextView tvUsdAvailable;
    @BindView(R.id.rl_pay_usd) RelativeLayout rlPayUsd;
    @BindView(R.id.iv_icon_usd) ImageView ivIconUsd;
    @BindView(R.id.gift_card1) ImageView giftCard1;
    @BindView(R.id.gift_card_fl1) FrameLayout giftCardFl1;
    @BindView(R.id.gift_card2) ImageView giftCard2;
    @BindView(R.id.gift_card_fl2) FrameLayout giftCardFl2;
    @BindView(R.id.gift_card3) ImageView giftCard3;
    @BindView(R.id.gift_card_fl3) FrameLayout giftCardFl3;
    @BindView(R.id.gift_card4) ImageView giftCard4;
    @BindView(R.id.gift_card_fl4) FrameLayout giftCardFl4;
    @BindView(R.id.gift_card5) ImageView giftCard5;
    @BindView(R.id.gift_card_fl5) FrameLayout giftCardFl5;
    @BindView(R.id.gift_card6) ImageView giftCard6;
    @BindView(R.id.gift_card_fl6) FrameLayout giftCardFl6;
    @BindView(R.id.gift_card7) ImageView giftCard7;
    @BindView(R.id.gift_card_fl7) FrameLayout giftCardFl7;
    @BindView(R.id.gift_card8) ImageView giftCard8;
    @BindView(R.id.gift_card_fl8) FrameLayout giftCardFl8;
    @BindView(R.id.gift_card9) ImageView giftCard9;
    @BindView(R.id.gift_card_fl9) FrameLayout giftCardFl9;
    @BindView(R.id.choose_pay_way_tv) TextView choosePayWayTv;
    @BindView(R.id.pay_myself_btn) Button payMyselfBtn;
    @BindView(R.id.tv_pay_myself) TextView tvPayMyself;
    @BindView(R.id.rl_pay_myself) RelativeLayout rlPayMyself;
    @BindView(R.id.pay_friend_btn) Button payFriendBtn;
    @BindView(R.id.rl_pay_friend) RelativeLayout rlPayFriend;
    @BindView(R.id.pay_other_btn) Button payOtherBtn;
    @BindView(R.id.tv_pay_other) TextView tvPayOther;
    @BindView(R.id.et_pay_other) TextView etPayOther;
    @BindView(R.id.rl_pay_other) RelativeLayout rlPayOther;
    @BindView(R.id.pay_paypal_btn) Button payPaypalBtn;
    @BindView(R.id.pay_paypal_img) ImageView payPaypalImg;
    @BindView(R.id.rl_pay_paypal) RelativeLayout rlPayPaypal;
    @BindView(R.id.btn_buy) Button btnBuy;


    /**
     * Sends the order request. It is created at the end of onCreate with this activity as its
     * ResultCallback, so replies land in onSuccess and onFail.
     */
    private TimedEventLogger requester;
    /**
     * Written by selectRecipientType but not equal to its argument: the passed-in friend and a
     * picked friend both store 1, and myself stores 0.
     */
    private int recipientType;
    /**
     * Face value of the selected card, from 30 to 2000. It is sent through String.valueOf(float),
     * so 30 becomes "30.0".
     */
    private float giftAmount;
    /**
     * 0 for account balance, 2 for PayPal; buyGiftCard uses it to decide whether the order goes
     * straight to the server or through the payment screen.
     */
    private int payMethod;
    /**
     * The friend this screen was opened for, taken from the "toUser" extra; onCreate and
     * selectRecipientType both read its name.
     */
    private User recipientUser;
    /**
     * Name sent as the order's recipient; empty means no recipient is chosen yet, and buyGiftCard
     * refuses to buy in that state.
     */
    private String recipientName ="";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        // Views must be bound before the select calls below, because each of them sets the
        // selected state on bound buttons and images.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE,true);
        // The launching intent must carry a User under "toUser"; without it the getUser_name call
        // two lines down throws a NullPointerException.
        recipientUser = (User) getIntent().getSerializableExtra("toUser");
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.gift_card));
        // Defaults are PayPal, the 30 card and the friend from the intent as recipient;
        // selectRecipientType(0) needs recipientUser to be read already.
        selectPayMethod(2);
        tvPayFriend.setText(recipientUser.getUser_name());
        selectGiftCard(1);
        selectRecipientType(0);
        requester = new ApiResponseHandler(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Failure reply for the order request: it closes the loading dialog opened in buyGiftCard and
     * shows errorDesc in a dialog that only its OK button can close, since back is disabled by
     * setCancelable(false).
     */
    @Override public void onFail(int requestCode, int resultCode, String errorDesc) {
        UiUtils.dismissDialog();
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice)).setMessage(errorDesc).setCancelable(false).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        }).show();
    }

    /**
     * Success reply: object is cast to String and shown as the message, so the handler must
     * deliver a String for request 138 or the cast throws ClassCastException.
     */
    @Override public void onSuccess(int requestCode, int resultCode, Object object) {
        UiUtils.dismissDialog();
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice)).setMessage((String) object).setCancelable(false).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Handles two child results: requestCode 0 carries a PayPal PaymentConfirmation, and
     * requestCode 100 carries the friend picked in FriendsActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // If the result is OK, lets get the payment details
                // and send the PayPal payment id to the server with the order.
                PaymentConfirmation result = data
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");

                if (result != null) {
                    try {
                        // toString(4) pretty-prints the confirmation JSON with an indent of four
                        // spaces, for the log only.
                        Log.i("paymentExample", result.toJSONObject()
                                .toString(4));
                        // The PayPal payment id is read from the confirmation JSON at response.id
                        // and becomes the id of the order sent to the server. Any JSON error is
                        // only logged, so no order is placed.
                        String id = result.toJSONObject().getJSONObject("response").getString("id");
                        submitGiftCardOrder(id);
                    } catch (Exception e) {
                        Log.e("paymentExample",
                                "an extremely unlikely failure occurred: ",
                                e);
                    }
                }
            }else if(requestCode == 100){
                // The friend picked from the list; storing its name makes buyGiftCard accept the
                // "other" recipient, whose name selectRecipientType(2) cleared before the picker
                // opened.
                UserRow userRow = (UserRow) data.getSerializableExtra("user");
                recipientName = userRow.getUser_name();
                etPayOther.setText(userRow.getUser_name());
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from the friend picker (code 100) falls through here with no action, so
            // recipientName stays empty and buying is refused until a friend is picked.
            if (requestCode == 0) {
                Log.i("paymentExample", "The user canceled.");
                UiUtils.dismissDialog();
                UiUtils.showToast(mContext,"The user canceled.", Toast.LENGTH_SHORT);
            }
        }
        else if (resultCode == 2) {
            // A result code of 2 is handled whatever the requestCode: it closes the loading dialog
            // and shows a short toast.
            Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext,"An invalid Payment or PayPalConfiguration was submitted.", Toast.LENGTH_SHORT);
        }
    }

    @OnClick({
        R.id.back,
        R.id.gift_card1,
        R.id.gift_card_fl1,
        R.id.gift_card2,
        R.id.gift_card_fl2,
        R.id.gift_card3,
        R.id.gift_card_fl3,
        R.id.gift_card4,
        R.id.gift_card_fl4,
        R.id.gift_card5,
        R.id.gift_card_fl5,
        R.id.gift_card6,
        R.id.gift_card_fl6,
        R.id.gift_card7,
        R.id.gift_card_fl7,
        R.id.gift_card8,
        R.id.gift_card_fl8,
        R.id.gift_card9,
        R.id.gift_card_fl9,
        R.id.rl_pay_usd,
        R.id.rl_pay_myself,
        R.id.rl_pay_friend,
        R.id.rl_pay_other,
        R.id.rl_pay_paypal,
        R.id.pay_myself_btn,
        R.id.pay_friend_btn,
        R.id.pay_other_btn,
        R.id.pay_paypal_btn,
        R.id.pay_usd_btn,
        R.id.et_pay_other,
        R.id.btn_buy})
    public void onViewClicked(View view) {
        // Each gift card maps both its image and its frame to the same index, and each payment or
        // recipient option maps its row and its button to the same choice, so a tap anywhere on an
        // option selects it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gift_card1:
                selectGiftCard(1);
                break;
            case R.id.gift_card_fl1:
                selectGiftCard(1);
                break;
            case R.id.gift_card2:
                selectGiftCard(2);
                break;
            case R.id.gift_card_fl2:
                selectGiftCard(2);
                break;
            case R.id.gift_card3:
                selectGiftCard(3);
                break;
            case R.id.gift_card_fl3:
                selectGiftCard(3);
                break;
            case R.id.gift_card4:
                selectGiftCard(4);
                break;
            case R.id.gift_card_fl4:
                selectGiftCard(4);
                break;
            case R.id.gift_card5:
                selectGiftCard(5);
                break;
            case R.id.gift_card_fl5:
                selectGiftCard(5);
                break;
            case R.id.gift_card6:
                selectGiftCard(6);
                break;
            case R.id.gift_card_fl6:
                selectGiftCard(6);
                break;
            case R.id.gift_card7:
                selectGiftCard(7);
                break;
            case R.id.gift_card_fl7:
                selectGiftCard(7);
                break;
            case R.id.gift_card8:
                selectGiftCard(8);
                break;
            case R.id.gift_card_fl8:
                selectGiftCard(8);
                break;
            case R.id.gift_card9:
                selectGiftCard(9);
                break;
            case R.id.gift_card_fl9:
                selectGiftCard(9);
                break;
            case R.id.rl_pay_usd:
                selectPayMethod(0);
                break;
            case R.id.pay_usd_btn:
                selectPayMethod(0);
                break;
            case R.id.rl_pay_myself:
                // Recipient arguments here follow selectRecipientType: the "myself" row passes 1,
                // the friend row 0 and the "other" row 2.
                selectRecipientType(1);
                break;
            case R.id.pay_myself_btn:
                selectRecipientType(1);
                break;
            case R.id.rl_pay_friend:
                selectRecipientType(0);
                break;
            case R.id.pay_friend_btn:
                selectRecipientType(0);
                break;
            case R.id.rl_pay_other:
                selectRecipientType(2);
                break;
            case R.id.pay_other_btn:
                selectRecipientType(2);
                break;
            case R.id.et_pay_other:
                // Tapping the name field selects the "other" recipient, which clears
                // recipientName, then opens FriendsActivity with request code 100; the chosen name
                // arrives in onActivityResult.
                selectRecipientType(2);
                Intent intent = new Intent(mContext, FriendsActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.rl_pay_paypal:
                selectPayMethod(2);
                break;
            case R.id.pay_paypal_btn:
                selectPayMethod(2);
                break;
            case R.id.btn_buy:
                buyGiftCard();
                break;
        }
    }

    private void buyGiftCard(){
        // A recipient name is required. With the balance method (0) it shows a loading dialog and
        // submits the order with an empty payment id; any other method opens PayWebActivity with
        // the amount, method and recipient.
        if(TextUtils.isEmpty(recipientName)){
            UiUtils.showToast(mContext, getResources().getString(R.string.pay_friends_notice), Toast.LENGTH_SHORT);
        }else{
            if(payMethod == 0){
                UiUtils.showLoadingDialog(mContext, false);
                submitGiftCardOrder("");
            }else{
                Intent intentPay = new Intent(mContext, PayWebActivity.class);
                intentPay.putExtra("title", "PayPal Smart Pay");
                // Example: the 50 card with PayPal sends zuan "50.0", payment "2", type 4, name
                // "gift_card_50.0" and the recipient name as pengyou.
                intentPay.putExtra("zuan", String.valueOf(giftAmount));
                intentPay.putExtra("payment", String.valueOf(payMethod));
                intentPay.putExtra("type", 4);
                intentPay.putExtra("name", "gift_card_"+giftAmount);
                intentPay.putExtra("pengyou", recipientName);
                mContext.startActivity(intentPay);
            }
        }
    }

    // 0 = account balance (USD), 2 = PayPal
    private void selectPayMethod(int method){
        // Any value other than 0 or 2 is still stored, but it leaves both buttons in their
        // previous selected state.
        payMethod = method;
        if (method == 0){
            payUsdBtn.setSelected(true);
            payPaypalBtn.setSelected(false);
        }else if (method == 2){
            payUsdBtn.setSelected(false);
            payPaypalBtn.setSelected(true);
        }
    }

    // 0 = the friend passed in, 1 = myself, 2 = someone picked from the friends list
    private void selectRecipientType(int type){
        // Each branch clears the name field and resets recipientName, so the name from an earlier
        // pick is dropped whenever the recipient option changes.
        if(type == 0){
            recipientType = 1;
            payFriendBtn.setSelected(true);
            payOtherBtn.setSelected(false);
            payMyselfBtn.setSelected(false);
            etPayOther.setText("");
            recipientName = recipientUser.getUser_name();
        }else if(type == 1){
            recipientType = 0;
            payFriendBtn.setSelected(false);
            payMyselfBtn.setSelected(true);
            payOtherBtn.setSelected(false);
            etPayOther.setText("");
            // Uses the inherited user field rather than recipientUser, so a "myself" order carries
            // that account's name.
            recipientName = user.getUser_name();
        }else if(type == 2){
            recipientType = 1;
            payMyselfBtn.setSelected(false);
            payOtherBtn.setSelected(true);
            payFriendBtn.setSelected(false);
            etPayOther.setText("");
            // Stays empty until FriendsActivity returns a pick, so pressing buy right after
            // choosing this option only shows the notice toast.
            recipientName = "";
        }
    }

    private void selectGiftCard(int selectGiftCard){
        // All nine cards are cleared first so only one shows as selected. An index outside 1 to 9
        // leaves none selected and keeps the previous giftAmount.
        giftCard1.setSelected(false);
        giftCard2.setSelected(false);
        giftCard3.setSelected(false);
        giftCard4.setSelected(false);
        giftCard5.setSelected(false);
        giftCard6.setSelected(false);
        giftCard7.setSelected(false);
        giftCard8.setSelected(false);
        giftCard9.setSelected(false);
        switch (selectGiftCard){
            // Card index to value: 1→30, 2→50, 3→100, 4→200, 5→500, 6→800, 7→1000, 8→1500, 9→2000.
            case 1:
                giftCard1.setSelected(true);
                giftAmount = 30;
                break;
            case 2:
                giftCard2.setSelected(true);
                giftAmount = 50;
                break;
            case 3:
                giftCard3.setSelected(true);
                giftAmount = 100;
                break;
            case 4:
                giftCard4.setSelected(true);
                giftAmount = 200;
                break;
            case 5:
                giftCard5.setSelected(true);
                giftAmount = 500;
                break;
            case 6:
                giftCard6.setSelected(true);
                giftAmount = 800;
                break;
            case 7:
                giftCard7.setSelected(true);
                giftAmount = 1000;
                break;
            case 8:
                giftCard8.setSelected(true);
                giftAmount = 1500;
                break;
            case 9:
                giftCard9.setSelected(true);
                giftAmount = 2000;
                break;
        }
    }

    private void submitGiftCardOrder(String id){
        // Builds the order parameters from the inherited user with the amount, method, payment id
        // (empty for balance orders) and recipient name. For example, the 100 card paid from
        // balance for a friend named in recipientName sends "100.0", "0", "" and that name.
        HashMap<String, String> params = user.toBuyGiftcardParams(String.valueOf(giftAmount), String.valueOf(payMethod), id, recipientName);
        // Sent as request code 138, tagged with this class's simple name; the reply arrives in
        // onSuccess or onFail, which close the loading dialog.
        requester.sendRequest(GiftListActivity.class.getSimpleName(), 138, params);
    }

}
