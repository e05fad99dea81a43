/*
 * Hosts a FriendsFragment inside the activity_friends container.
 */
package com.solnemex.client.ui;

import android.os.Bundle;

import com.solnemex.client.R;

public class FriendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding again would duplicate it.
        if (savedInstanceState == null) {
            FriendsFragment friendsFragment = FriendsFragment.newInstance(2);
            getSupportFragmentManager().beginTransaction().add(R.id.activity_friends, friendsFragment).commitAllowingStateLoss();
        }
    }
}
