package com.solnemex.client;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.solnemex.client.dao.DatabaseManager;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.PreferencesHelper;
import com.solnemex.client.util.VolleyRequestManager;

import push.PushService;

/**
 * Application: holds the static contexts and screen size, and sets up the image loader, the
 * Volley queue and the database before any screen starts.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static Context appContext;

    /** Screen size in pixels. */
    public static int screenWidth;
    public static int screenHeight;

    /** Registered with the push service (an outside service, a stand-in here) while push runs. */
    private static final PushReceiver pushReceiver = new PushReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        initImageLoader(this);
        VolleyRequestManager.getInstance();
        DatabaseManager.getInstance();
        onLogin();
    }

    private static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static Context getContext() {
        return appContext;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The stored current user, or null when nobody is logged in.
     */
    public static UserRow getCurrentUser() {
        return Login.curLoginUser();
    }

    /**
     * Called once the logged-in user is saved, and when the app starts: push starts when the user
     * has turned it on.
     */
    public static void onLogin() {
        if (PreferencesHelper.getInt2(appContext, "notification", -1) == 1) {
            startPush();
        }
    }

    /**
     * Called after the stored user is removed: push stops and the open-chat state is cleared.
     */
    public static void onLogout() {
        stopPush();
        PreferencesHelper.putString2(appContext, "chatuser", "");
        PreferencesHelper.putString2(appContext, "currentview", "");
    }

    /** Registers the receiver for the logged-in user; without one nothing is registered. */
    public static void startPush() {
        UserRow user = getCurrentUser();
        if (user != null) {
            PushService.register(user.getUser_id(), pushReceiver);
        }
    }

    public static void stopPush() {
        PushService.unregister(pushReceiver);
    }
}
