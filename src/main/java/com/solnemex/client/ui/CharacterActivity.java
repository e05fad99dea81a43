/*
 * Lists six translation-character packages with their original and discounted prices, and opens
 * CharacterPayActivity with the price and character count of the tapped package. Three parallel
 * arrays hold the counts and prices, and the click handler turns each row id into an index into
 * them. On every resume the screen shows a loading dialog and sends request 115 with the user's
 * parameters. The result comes back through onSuccess or onFail, which close the dialog, and on
 * success the returned user is stored and saved. onCreate creates the presenter that onResume
 * needs.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.util.UiUtils;
import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class CharacterActivity extends BaseActivity implements ResultCallback {
    /**
     * Created in onCreate with this activity as its ResultCallback; onResume uses it to send
     * request 115.
     */
    private TimedEventLogger presenter;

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
    @BindView(R.id.activity_character)
    LinearLayout activityCharacter;
    /**
     * The six clickable package rows; onClick maps each one to an index from 0 to 5.
     */
    @BindView(R.id.fanyi_2000)
    RelativeLayout fanyi2000;
    @BindView(R.id.fanyi_4000)
    RelativeLayout fanyi4000;
    @BindView(R.id.fanyi_10000)
    RelativeLayout fanyi10000;
    @BindView(R.id.fanyi_20000)
    RelativeLayout fanyi20000;
    @BindView(R.id.fanyi_40000)
    RelativeLayout fanyi40000;
    @BindView(R.id.fanyi_100000)
    RelativeLayout fanyi100000;
    @BindView(R.id.img_fanyi_100000)
    ImageView imgFanyi100000;
    @BindView(R.id.tv_fanyi_100000)
    TextView tvFanyi100000;
    @BindView(R.id.btn_fanyi_100000)
    TextView btnFanyi100000;
    @BindView(R.id.tv_fanyi_40000)
    TextView tvFanyi40000;
    @BindView(R.id.btn_fanyi_40000)
    TextView btnFanyi40000;
    @BindView(R.id.img_fanyi_40000)
    ImageView imgFanyi40000;
    @BindView(R.id.tv_fanyi_20000)
    TextView tvFanyi20000;
    @BindView(R.id.btn_fanyi_20000)
    TextView btnFanyi20000;
    @BindView(R.id.img_fanyi_20000)
    ImageView imgFanyi20000;
    @BindView(R.id.tv_fanyi_10000)
    TextView tvFanyi10000;
    @BindView(R.id.btn_fanyi_10000)
    TextView btnFanyi10000;
    @BindView(R.id.img_fanyi_10000)
    ImageView imgFanyi10000;
    @BindView(R.id.tv_fanyi_4000)
    TextView tvFanyi4000;
    @BindView(R.id.btn_fanyi_4000)
    TextView btnFanyi4000;
    @BindView(R.id.img_fanyi_4000)
    ImageView imgFanyi4000;
    @BindView(R.id.tv_fanyi_2000)
    TextView tvFanyi2000;
    @BindView(R.id.btn_fanyi_2000)
    TextView btnFanyi2000;
    @BindView(R.id.img_fanyi_2000)
    ImageView imgFanyi2000;
    @BindView(R.id.tv_fanyi_2000_ori)
    TextView tvFanyi2000Ori;
    @BindView(R.id.tv_fanyi_4000_ori)
    TextView tvFanyi4000Ori;
    @BindView(R.id.tv_fanyi_10000_ori)
    TextView tvFanyi10000Ori;
    @BindView(R.id.tv_fanyi_20000_ori)
    TextView tvFanyi20000Ori;
    @BindView(R.id.tv_fanyi_40000_ori)
    TextView tvFanyi40000Ori;
    @BindView(R.id.tv_fanyi_100000_ori)
    TextView tvFanyi100000Ori;

    /**
     * Index i of freeCharCounts, originalPrices and discountedPrices describes the same package;
     * openPayPage and the onClick cases rely on this shared order.
     */
    int[] freeCharCounts = new int[]{2000, 4000, 10000, 20000, 40000, 100000};

    /**
     * For example, index 3 is 20000 characters, originally 100 and discounted to 90.
     */
    float[] originalPrices = new float[]{10f, 20f, 50f, 100f, 200f, 500f};

    // Discounted prices, same order as freeCharCounts
    float[] discountedPrices = new float[]{9.5f,
            19f,
            47.5f,
            90f,
            180f,
            450f
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(R.layout.activity_character);

        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, -1, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.translateCharacter));

        // character_tag is formatted with the int count; index 0 fills in 2000.
        tvFanyi2000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[0]));

        tvFanyi4000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[1]));

        tvFanyi10000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[2]));

        tvFanyi20000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[3]));

        tvFanyi40000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[4]));

        tvFanyi100000.setText(String.format(getResources().getString(R.string.character_tag), freeCharCounts[5]));

        // String.valueOf(float) keeps the decimal, so 10f is shown as "$10.0".
        tvFanyi2000Ori.setText("$" + String.valueOf(originalPrices[0]));

        tvFanyi4000Ori.setText("$" + String.valueOf(originalPrices[1]));

        tvFanyi10000Ori.setText("$" + String.valueOf(originalPrices[2]));

        tvFanyi20000Ori.setText("$" + String.valueOf(originalPrices[3]));

        tvFanyi40000Ori.setText("$" + String.valueOf(originalPrices[4]));

        tvFanyi100000Ori.setText("$" + String.valueOf(originalPrices[5]));

        // The first three discounted prices are 0.95 of the originals (9.5/10) and use the _95
        // label. The last three are 0.9 (90/100) and use the _90 label. Index 0 shows "$9.5("
        // followed by the label and ")".
        btnFanyi2000.setText("$" + discountedPrices[0] + "(" + getResources().getString(R.string.character_zhekou_95) + ")");

        btnFanyi4000.setText("$" + discountedPrices[1] + "(" + getResources().getString(R.string.character_zhekou_95) + ")");

        btnFanyi10000.setText("$" + discountedPrices[2] + "(" + getResources().getString(R.string.character_zhekou_95) + ")");

        btnFanyi20000.setText("$" + discountedPrices[3] + "(" + getResources().getString(R.string.character_zhekou_90) + ")");

        btnFanyi40000.setText("$" + discountedPrices[4] + "(" + getResources().getString(R.string.character_zhekou_90) + ")");

        btnFanyi100000.setText("$" + discountedPrices[5] + "(" + getResources().getString(R.string.character_zhekou_90) + ")");

        // Created last in onCreate; onResume always runs after onCreate, so it is set before the
        // first request.
        presenter = new ApiResponseHandler(this);
    }

    /**
     * type must be 0 to 5 or the array reads throw. For example, type 2 puts 47.5f under "zuan"
     * and 10000 under "free_char".
     */
    public void openPayPage(int type) {
        float zuan = discountedPrices[type];
        int vipTimes = freeCharCounts[type];
        Intent intent = new Intent(mContext, CharacterPayActivity.class);
        intent.putExtra("zuan", zuan);
        intent.putExtra("free_char", vipTimes);
        mContext.startActivity(intent);
    }

    /**
     * Binds the back button and the six package rows to this method; the order of ids in the
     * annotation does not matter.
     */
    @OnClick({R.id.back, R.id.fanyi_2000, R.id.fanyi_40000, R.id.fanyi_100000, R.id.fanyi_4000, R.id.fanyi_10000, R.id.fanyi_20000})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each row id passes its array index, so row order in the layout does not affect
            // pricing.
            case R.id.fanyi_2000:
                openPayPage(0);
                break;
            case R.id.fanyi_4000:
                openPayPage(1);
                break;
            case R.id.fanyi_10000:
                openPayPage(2);
                break;
            case R.id.fanyi_20000:
                openPayPage(3);
                break;
            case R.id.fanyi_40000:
                openPayPage(4);
                break;
            case R.id.fanyi_100000:
                openPayPage(5);
                break;
            // Not reached for the seven bound ids.
            default:
                break;
        }
    }

    @Override
    public void onFail(int taskId, int resultCode, String result) {
        switch (taskId) {
            case 115:
                UiUtils.dismissDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int taskId, int resultCode, Object response) {
        switch (taskId) {
            case 115:
                UiUtils.dismissDialog();
                // Replaces the inherited user with the response, then saves its row through
                // Login.doSaveUser; a response of any other type would fail the cast.
                user = (User) response;
                Login.doSaveUser(user.getUser_row());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog opened here is closed in onSuccess or onFail for task 115.
        UiUtils.showLoadingDialog(mContext, false);
        // Runs on every resume, including a return from CharacterPayActivity, so the user is
        // refreshed each time; the inherited user must be non-null here.
        HashMap<String, String> postMap = user.getUserInfoParams();
        // The tag is "CharacterActivity", and 115 must match the case in both callbacks or the
        // dialog is never closed.
        presenter.sendRequest(CharacterActivity.class.getSimpleName(), 115, postMap);
    }
}
