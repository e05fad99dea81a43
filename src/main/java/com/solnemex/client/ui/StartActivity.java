/*
 * Launches SplashActivity with no transition animation and finishes at once, so this screen does
 * not remain in the back stack.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(StartActivity.this, SplashActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
