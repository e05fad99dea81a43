/*
 * Shows a membership purchase screen with eight plans, tracks which one is chosen, and hands the
 * choice to DiamondPayActivity. onCreate reads the recipient user and an initial plan type from
 * the launching intent, then selectPlan highlights that plan's icon and sets its price. Tapping a
 * plan row calls selectPlan with the matching type, and the buy button forwards the current price,
 * type and recipient. The price field is written only by selectPlan, while vipType is set both in
 * onCreate and in selectPlan.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.module.User;

import lib.status.bar.StatusBarUtil;

public class DiamondActivity extends BaseActivity {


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
    @BindView(R.id.yellow_vip_1)
    RelativeLayout yellowVip1;

    @BindView(R.id.yellow_vip_12)
    RelativeLayout yellowVip12;
    @BindView(R.id.activity_diamond)
    LinearLayout activityDiamond;
    @BindView(R.id.tv_vip_1_price)
    TextView tvVip1Price;
    @BindView(R.id.tv_vip_3_price)
    TextView tvVip3Price;
    @BindView(R.id.tv_vip_12_price)
    TextView tvVip12Price;
    @BindView(R.id.tv_vip_6_price)
    TextView tvVip6Price;
    @BindView(R.id.tv_yellow_1_price)
    TextView tvYellow1Price;
    @BindView(R.id.tv_yellow_1_tag)
    TextView tvYellow1Tag;
    @BindView(R.id.tv_yellow_1_total)
    TextView tvYellow1Total;
    @BindView(R.id.tv_yellow_3_price)
    TextView tvYellow3Price;
    @BindView(R.id.tv_yellow_3_tag)
    TextView tvYellow3Tag;
    @BindView(R.id.tv_yellow_3_total)
    TextView tvYellow3Total;
    @BindView(R.id.tv_yellow_6_price)
    TextView tvYellow6Price;
    @BindView(R.id.tv_yellow_6_tag)
    TextView tvYellow6Tag;
    @BindView(R.id.tv_yellow_6_total)
    TextView tvYellow6Total;
    @BindView(R.id.tv_yellow_12_price)
    TextView tvYellow12Price;
    @BindView(R.id.tv_yellow_12_tag)
    TextView tvYellow12Tag;
    @BindView(R.id.tv_yellow_12_total)
    TextView tvYellow12Total;
    @BindView(R.id.blue_vip_12)
    RelativeLayout blueVip12;
    @BindView(R.id.tv_blue_1_tag)
    TextView tvBlue1Tag;
    @BindView(R.id.tv_blue_1_total)
    TextView tvBlue1Total;
    @BindView(R.id.tv_blue_3_tag)
    TextView tvBlue3Tag;
    @BindView(R.id.tv_blue_3_total)
    TextView tvBlue3Total;
    @BindView(R.id.tv_blue_6_tag)
    TextView tvBlue6Tag;
    @BindView(R.id.tv_blue_6_total)
    TextView tvBlue6Total;
    @BindView(R.id.tv_blue_12_tag)
    TextView tvBlue12Tag;
    @BindView(R.id.tv_blue_12_total)
    TextView tvBlue12Total;
    @BindView(R.id.yellow_vip_6)
    RelativeLayout yellowVip6;
    @BindView(R.id.yellow_vip_3)
    RelativeLayout yellowVip3;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.blue_vip_6)
    RelativeLayout blueVip6;
    @BindView(R.id.blue_vip_3)
    RelativeLayout blueVip3;
    @BindView(R.id.blue_vip_1)
    RelativeLayout blueVip1;
    @BindView(R.id.iv_blue_12)
    ImageView ivBlue12;
    @BindView(R.id.iv_blue_6)
    ImageView ivBlue6;
    @BindView(R.id.iv_blue_3)
    ImageView ivBlue3;
    @BindView(R.id.iv_blue_1)
    ImageView ivBlue1;
    @BindView(R.id.iv_yellow_12)
    ImageView ivYellow12;
    @BindView(R.id.iv_yellow_6)
    ImageView ivYellow6;
    @BindView(R.id.iv_yellow_3)
    ImageView ivYellow3;
    @BindView(R.id.iv_yellow_1)
    ImageView ivYellow1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond);
        // Must follow setContentView so the @BindView fields can find their views; every field
        // used below is null before this call.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // Null when the intent carries no such extra; it is passed on unchanged when buying.
        toUser = (User) getIntent().getSerializableExtra("toUser");
        // Defaults to 4, the blue one-month plan, so a launch without the extra starts at a price
        // of 24.99.
        vipType = getIntent().getIntExtra("vip", 4);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.upgrade_member));
        // A type outside 1-8 here leaves no icon selected and price at its field default of 0.
        selectPlan(vipType);
    }

    // Types 1-4 are the blue plans (12, 6, 3, 1 months), 5-8 the yellow ones.
    private void selectPlan(int vipType) {
        // The stored type is updated even when no case below matches, and every icon is cleared
        // first so at most one ends up selected.
        this.vipType = vipType;
        ivBlue12.setSelected(false);
        ivBlue6.setSelected(false);
        ivBlue3.setSelected(false);
        ivBlue1.setSelected(false);

        ivYellow12.setSelected(false);
        ivYellow6.setSelected(false);
        ivYellow3.setSelected(false);
        ivYellow1.setSelected(false);
        // No default branch: an unknown type keeps whatever price the previous matching selection
        // set.
        switch (vipType) {
            case 1:
                ivBlue12.setSelected(true);
                price = 179.99F;
                break;
            case 2:
                ivBlue6.setSelected(true);
                price = 109.99F;
                break;
            case 3:
                ivBlue3.setSelected(true);
                price = 59.99F;
                break;
            case 4:
                ivBlue1.setSelected(true);
                price = 24.99F;
                break;
            case 5:
                ivYellow12.setSelected(true);
                price = 599.99F;
                break;
            case 6:
                ivYellow6.setSelected(true);
                price = 349.99F;
                break;
            case 7:
                ivYellow3.setSelected(true);
                price = 189.99F;
                break;
            case 8:
                ivYellow1.setSelected(true);
                price = 79.99F;
                break;
        }


    }

    private User toUser;
    /**
     * Price of the selected plan, sent to the payment screen as the "zuan" extra.
     */
    private float price;
    /**
     * Plan code as described at selectPlan; forwarded as the "vip" extra.
     */
    private int vipType;

    /**
     * The back id is listed here as well, so its tap reaches finish() through this handler.
     */
    @OnClick({R.id.back, R.id.blue_vip_1, R.id.blue_vip_3, R.id.blue_vip_6, R.id.blue_vip_12, R.id.yellow_vip_1, R.id.yellow_vip_3, R.id.yellow_vip_6, R.id.yellow_vip_12, R.id.btn_buy})
    public void onClick(View view) {
        // Row ids map to type codes in reverse order of duration. For example, blue_vip_3 gives
        // type 3 at 59.99, while blue_vip_1 gives type 4 at 24.99 and yellow_vip_1 gives type 8 at
        // 79.99.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.blue_vip_1:
                selectPlan(4);
                break;
            case R.id.blue_vip_3:
                selectPlan(3);
                break;
            case R.id.blue_vip_6:
                selectPlan(2);
                break;
            case R.id.blue_vip_12:
                selectPlan(1);
                break;
            case R.id.yellow_vip_1:
                selectPlan(8);
                break;
            case R.id.yellow_vip_3:
                selectPlan(7);
                break;
            case R.id.yellow_vip_6:
                selectPlan(6);
                break;
            case R.id.yellow_vip_12:
                selectPlan(5);
                break;
            case R.id.btn_buy:

                // This activity is not finished when the payment screen starts. Because price is
                // put as a float extra, the receiver has to read it with getFloatExtra.
                Intent intent = new Intent(mContext, DiamondPayActivity.class);
                intent.putExtra("zuan", price);
                intent.putExtra("vip", vipType);
                intent.putExtra("toUser", toUser);
                mContext.startActivity(intent);
                break;
        }
    }
}
