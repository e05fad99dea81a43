/*
 * Hosts a MomentsFragment built from the User passed as the "user" intent extra, and lets that
 * fragment decide what the back key does.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.module.User;

import lib.status.bar.StatusBarUtil;

public class TrandsActivity extends BaseActivity {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.activity_trands)
    RelativeLayout activityTrands;
    MomentsFragment momentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trands);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // The extra is cast to User; when it is missing, getSerializableExtra gives null, and that
        // null is passed to newInstance as it is.
        momentsFragment = MomentsFragment.newInstance((User) getIntent().getSerializableExtra("user"));
        getSupportFragmentManager().beginTransaction().add(R.id.content, momentsFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the fragment returns 1; super is not called, so any
        // other result consumes the back press with no default action.
        int res = momentsFragment.handleBackPressed();
        if (res == 1) {
            finish();
        }
    }
}
