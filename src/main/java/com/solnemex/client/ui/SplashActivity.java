/*
 * Splash screen that shows a drawable and, two seconds after it resumes, opens the main screen if
 * a current user existed at creation or the login screen otherwise, then closes itself. The timer
 * is cancelled in onPause and posted again in onResume, so leaving and returning restarts the full
 * delay. It also reports page start and end to an analytics agent.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.module.UserRow;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler();
    private Runnable mLaunchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.img).setBackgroundResource(R.drawable.splash);
        // Read once here; the runnable uses this captured value even if the current user changes
        // before it runs.
        final UserRow user = MyApplication.getCurrentUser();
        mLaunchRunnable = new Runnable() {
            //run方法会在时间结束后执行
            @Override
            public void run() {
                if (user != null) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            //设置时间结束时间
        };
        mHandler.postDelayed(mLaunchRunnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mLaunchRunnable);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(SplashActivity.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first cancels the post made in onCreate, so only one launch is pending at a
        // time.
        mHandler.removeCallbacks(mLaunchRunnable);
        mHandler.postDelayed(mLaunchRunnable, 2000);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(SplashActivity.class.getSimpleName());
    }
}
