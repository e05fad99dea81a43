/*
 * Shows an update prompt built from the UpdateService.UpdateInfo in the "data" extra, and sends
 * the user's choice to UpdateService as an int "data" extra. The download button sends 1 if the
 * APK file already exists; otherwise it requests permissions and then sends 3. When required is 0,
 * cancel and skip are shown and both send 2; when it is 1, they are hidden and Back is ignored.
 */
package com.solnemex.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnemex.client.R;
import com.solnemex.client.service.UpdateService;
import com.solnemex.client.util.ProcessFragmentHolder;
import lib.status.bar.StatusBarUtil;

/**
 * 更新提示Activity
 */

public class UpdateTipActivity extends androidx.appcompat.app.AppCompatActivity {
    UpdateService.UpdateInfo updateInfo;

    /**
     * Checks the file returned by updateInfo.apkFile(), so onCreate must set updateInfo first.
     */
    private boolean isApkDownloaded() {
        return updateInfo.apkFile().exists();
    }

    private void setupViews() {
        // Touching outside the window does not close the prompt, so it ends only through its
        // buttons or Back.
        setFinishOnTouchOutside(false);
        setTitle(getResources().getString(R.string.version_update));
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        TextView message = (TextView) findViewById(R.id.message);
        // Turns each literal backslash followed by n in the server text into a real line break, so
        // that text shows on separate lines.
        message.setText(updateInfo.message.replace("\\n", "\n"));

        TextView download = (TextView) findViewById(R.id.download);
        if (isApkDownloaded()) {
            download.setText(getResources().getString(R.string.install));
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUpdateService(1);
                }
            });
        } else {
            dialogBuilder.setPositiveButton("", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            download.setText(getResources().getString(R.string.download));
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 is sent from the Runnable handed to the permission helper, not
                    // directly from the click.
                    permissionHelper.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new Runnable() {
                        @Override
                        public void run() {
                            startUpdateService(3);
                        }
                    });
                }
            });
        }

        if (updateInfo.required == 0) {
            // 可选更新
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUpdateService(2);
                    finish();
                }
            });

            Button jump = (Button) findViewById(R.id.jump);
            jump.setVisibility(View.VISIBLE);
            jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves updateInfo.build under "jump" in the private "version" preferences;
                    // commit writes synchronously before the activity finishes.
                    SharedPreferences pref = getSharedPreferences("version", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("jump", updateInfo.build);
                    editor.commit();

                    startUpdateService(2);
                    finish();
                }
            });
        } else if (updateInfo.required == 1) {
            // 强制更新
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setVisibility(View.GONE);

            Button jump = (Button) findViewById(R.id.jump);
            jump.setVisibility(View.GONE);
        }
    }

    /**
     * Every button reports through this single int extra: 1 from install, 2 from cancel or skip, 3
     * from download.
     */
    private void startUpdateService(int notify) {
        Intent intent = new Intent(UpdateTipActivity.this, UpdateService.class);
        intent.putExtra("data", notify);
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed for a required update; with no info or an optional update it just
        // finishes, without sending code 2 as cancel does.
        if (updateInfo != null && updateInfo.required == 1) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tip);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        updateInfo = (UpdateService.UpdateInfo) getIntent().getSerializableExtra("data");
        setupViews();
        // Assigned after setupViews, which is enough because it is read only inside the download
        // click listener, and that cannot fire before onCreate returns.
        permissionHelper = new ProcessFragmentHolder(this);
    }

    private ProcessFragmentHolder permissionHelper;
}
