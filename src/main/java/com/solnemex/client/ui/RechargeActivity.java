/*
 * Lets the user pick a recharge amount and opens RechargePayActivity with it under the "money"
 * extra. Six preset radio buttons in two groups launch payment as soon as one is checked. Each
 * edit of the amount field re-parses its text into amount, and the next-step button launches with
 * that value only when it is at least 20. amount starts at 25, so pressing next-step before typing
 * anything pays 25.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;

import lib.status.bar.StatusBarUtil;

public class RechargeActivity extends BaseActivity {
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
    @BindView(R.id.rb_25)
    RadioButton rb25;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rg_recharge_1)
    RadioGroup rgRecharge1;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.rb_500)
    RadioButton rb500;
    @BindView(R.id.rb_1000)
    RadioButton rb1000;
    @BindView(R.id.rg_recharge_2)
    RadioGroup rgRecharge2;
    @BindView(R.id.tv_money_symbol)
    TextView tvMoneySymbol;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;
    @BindView(R.id.activity_recharge)
    LinearLayout activityRecharge;
    /**
     * Holds the value last parsed from etAmount. It becomes 0 when the field is empty or
     * unparseable, which sends next-step into the minimum-amount branch.
     */
    private int amount = 25;    //默认25

    @OnClick({R.id.back, R.id.btn_nextstep})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_nextstep:
                // Example: typing "15" sets amount to 15, so the toast appears and the field is
                // reset to "20". That setText fires onTextChanged, amount becomes 20, and the next
                // press proceeds. Negative input also lands here.
                if (amount < 20){
                    showButtomToast("Minimum money is 20");
                    etAmount.setText("20");
                }else {
                    startPayActivity(amount);   //跳转支付页面
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.WHITE,true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.recharge));

        // clearCheck resets the group so the same preset can be picked again on return. It fires
        // this listener a second time with checkedId -1, which matches no branch, so payment is
        // not launched twice.
        rgRecharge1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_25){
                    group.clearCheck();
                    startPayActivity(25);
                }else if (checkedId == R.id.rb_50){
                    group.clearCheck();
                    startPayActivity(50);
                }else if (checkedId == R.id.rb_100){
                    group.clearCheck();
                    startPayActivity(100);
                }
            }
        });

        // Same scheme for the 200, 500 and 1000 presets. Each group has its own listener and sees
        // only its own ids.
        rgRecharge2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_200){
                    group.clearCheck();
                    startPayActivity(200);
                }else if (checkedId == R.id.rb_500){
                    group.clearCheck();
                    startPayActivity(500);
                }else if (checkedId == R.id.rb_1000){
                    group.clearCheck();
                    startPayActivity(1000);
                }
            }
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming first means a field holding only spaces counts as empty and gives 0.
                if (TextUtils.isEmpty(s.toString().trim())){
                    amount = 0;
                }else {
                    try {
                        // parseInt throws on non-digits and on values outside int range;
                        // "99999999999", for example, leaves amount at 0.
                        amount = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //充钱跳转支付页面
    private void startPayActivity(int money){
        // RechargePayActivity reads the amount with getIntExtra("money", 25), so the key must
        // match there.
        Intent intent = new Intent(RechargeActivity.this, RechargePayActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }
}
