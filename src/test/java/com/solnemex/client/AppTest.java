package com.solnemex.client;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.dao.DatabaseManager;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.PreferencesHelper;
import com.solnemex.client.util.VolleyRequestManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests. Robolectric gives each test a new application but keeps static fields,
 * so the singletons that a real process builds once are dropped here, as a new process would. The
 * stub server runs in this JVM; the host setting points the app at it, and each test starts it
 * afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void newProcess() throws Exception {
        clear(DatabaseManager.class, "instance");
        clear(VolleyRequestManager.class, "instance");
        clear(Login.class, "user");
        clear(PreferencesHelper.class, "prefs");
        clear(PreferencesHelper.class, "editor");
        clear(EventBus.class, "defaultInstance");
        MyApplication.stopPush();
        set(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = new StubServer(0).start(8282);
            System.setProperty("solnemex.server", server.baseUrl());
        }
        server.reset();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        set(type, field, null);
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view as a person would, then lets the main looper run the posts it made. */
    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A person scrolls to a view, and can tap it only when it is shown, enabled and has room on screen. */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " can't be tapped", view.isShown() && view.isEnabled() && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a step while the server can't be reached, as when the network drops. */
    protected static void offline(Runnable step) {
        System.setProperty("solnemex.server", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("solnemex.server", server.baseUrl());
        }
    }

    /**
     * The next page of a list fails while the network is down and its footer turns to the retry;
     * then the person scrolls up and down to the end again, which asks for that page once more.
     */
    protected static void failNextPageThenScrollAgain(AbsListView list, View screen) {
        offline(() -> {
            scrollToEnd(list);
            waitFor(() -> screen.findViewById(R.id.load_failed).getVisibility() == View.VISIBLE);
        });
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scrollToEnd(list);
    }

    protected static void scrollToEnd(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the activity to start another one and gives the intent. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sends an act straight to the stub server, as the app would, to set up or read data. */
    protected static JSONObject post(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/mobileapi_do.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return JSON.parseObject(out.toString("UTF-8"));
    }

    /** An account on the stub server, saved on the device as logged in. */
    protected static UserRow signIn(String name) {
        JSONObject row = server.backend.addUser(name, name + "@example.org", "secret1", "1");
        UserRow user = JSON.parseObject(row.toJSONString(), UserRow.class);
        Login.doSaveUser(user);
        return user;
    }
}
