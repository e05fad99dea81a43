package com.solnemex.client.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.R;
import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.network.volley.VolleyApiClient;
import com.solnemex.client.ui.UpdateTipActivity;
import com.solnemex.client.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update check. Started without "data" it asks the server for the current build
 * (mobileapi_get_mobile_version) and, when that build is newer than this app's versionCode, opens
 * UpdateTipActivity with the UpdateInfo. The tip screen then starts it again with "data": 1 installs
 * the downloaded APK, 2 cancels (or skips), 3 downloads the APK and installs it.
 */
public class UpdateService extends Service implements ResultCallback<ResponseBean> {
    public static final String EXTRA_BACKGROUND = "EXTRA_BACKGROUND";
    public static final String EXTRA_DEL_OLD_APK = "EXTRA_DEL_OLD_APK";
    public static final String EXTRA_DATA = "data";

    private static final int REQUEST_UPDATE_INFO = 140;
    private static final int NOTIFY_INSTALL = 1;
    private static final int NOTIFY_CANCEL = 2;
    private static final int NOTIFY_DOWNLOAD = 3;

    /**
     * The server's reply data: {build, required (0 optional, 1 forced), message, url of the APK}.
     * apkDir is filled in by the service, so the tip screen can see whether the APK is already there.
     */
    public static class UpdateInfo implements Serializable {
        public int build;
        public int required;
        public String message;
        public String url;
        public String apkDir;

        public File apkFile() {
            return new File(apkDir, "update-" + build + ".apk");
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The offer shown last; the install and download steps work on it. */
    private UpdateInfo updateInfo;
    /** A background check stays silent unless there is something to offer. */
    private boolean background;
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        switch (intent.getIntExtra(EXTRA_DATA, 0)) {
            case NOTIFY_INSTALL:
                install();
                break;
            case NOTIFY_CANCEL:
                updateInfo = null;
                stopSelf();
                break;
            case NOTIFY_DOWNLOAD:
                download();
                break;
            default:
                checkUpdate(intent.getBooleanExtra(EXTRA_BACKGROUND, false),
                        intent.getBooleanExtra(EXTRA_DEL_OLD_APK, false));
                break;
        }
        return START_NOT_STICKY;
    }

    private void checkUpdate(boolean background, boolean delOldApk) {
        this.background = background;
        if (delOldApk) {
            deleteOldApks();
        }
        UserRow row = Login.curLoginUser();
        if (row == null) {
            stopSelf();
            return;
        }
        User user = new User();
        user.setUser_row(row);
        new VolleyApiClient(this).requestPost(UpdateService.class.getSimpleName(), REQUEST_UPDATE_INFO,
                user.toGetUpdateInfo(), null, true);
    }

    private int currentBuild() {
        return Integer.parseInt(CommonUtils.getVersionCode(this));
    }

    private File apkDir() {
        File dir = getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(getFilesDir(), "update");
        }
        dir.mkdirs();
        return dir;
    }

    /** Removes APKs of builds up to the installed one, and unfinished downloads. */
    private void deleteOldApks() {
        File[] files = apkDir().listFiles();
        if (files == null) {
            return;
        }
        int current = currentBuild();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".tmp")) {
                file.delete();
            } else if (name.startsWith("update-") && name.endsWith(".apk")) {
                try {
                    if (Integer.parseInt(name.substring(7, name.length() - 4)) <= current) {
                        file.delete();
                    }
                } catch (NumberFormatException e) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestId, ResponseBean response) {
        if (response.getStatus() != 1 || !(response.getData() instanceof JSONObject)) {
            onFail(requestId, response.getMessage());
            return;
        }
        UpdateInfo info = JSON.parseObject(response.getData().toString(), UpdateInfo.class);
        info.apkDir = apkDir().getAbsolutePath();
        if (info.build <= currentBuild()) {
            if (!background) {
                toast(getString(R.string.update_latest));
            }
            stopSelf();
            return;
        }
        // A build the user chose to skip is not offered again by the background check; asking from
        // the about screen still shows it, and a forced update is always shown.
        int skipped = getSharedPreferences("version", MODE_PRIVATE).getInt("jump", 0);
        if (background && info.required == 0 && info.build == skipped) {
            stopSelf();
            return;
        }
        showTip(info);
    }

    private void showTip(UpdateInfo info) {
        updateInfo = info;
        Intent tip = new Intent(this, UpdateTipActivity.class);
        tip.putExtra(EXTRA_DATA, info);
        tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(tip);
    }

    @Override
    public void onError(int requestId, String error) {
        onFail(requestId, error);
    }

    @Override
    public void onTimeout(int requestId) {
        onFail(requestId, getString(R.string.timeout));
    }

    @Override
    public void onFail(int requestId, String message) {
        if (!background) {
            toast(message == null ? getString(R.string.update_check_fail) : message);
        }
        stopSelf();
    }

    private void download() {
        if (updateInfo == null) {
            stopSelf();
            return;
        }
        if (downloading) {
            return;
        }
        downloading = true;
        toast(getString(R.string.update_downloading));
        final UpdateInfo info = updateInfo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetch(info.url, info.apkFile());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (ok) {
                            install();
                        } else {
                            // The offer comes back so the download can be tried again.
                            toast(getString(R.string.update_download_fail));
                            showTip(info);
                        }
                    }
                });
            }
        }).start();
    }

    /** Downloads into a .tmp file renamed at the end, so an unfinished file never looks complete. */
    private static boolean fetch(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(30 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return tmp.renameTo(target);
        } catch (IOException e) {
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install() {
        if (updateInfo == null || !updateInfo.apkFile().exists()) {
            stopSelf();
            return;
        }
        File apk = updateInfo.apkFile();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.solnemex.client.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The service keeps the offer, so a forced update can still be installed if the installer is
        // left without installing.
        startActivity(intent);
    }

    private void toast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
