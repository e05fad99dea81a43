package com.solnemex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnemex.client.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The host's part of starting the app: Android would launch the manifest's launcher activity; here
 * Robolectric does. Starts StartActivity, follows each activity it starts (letting the clock run
 * past timed hand-overs such as the splash), and prints every screen reached with the text it shows.
 * The stub server runs beside it, and the host setting points the app at it. Run it with README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Starts the app and returns the screens reached, in order. */
    public static List<Activity> launch(int maxScreens) {
        List<Activity> screens = new ArrayList<>();
        Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
        screens.add(current);
        while (screens.size() < maxScreens) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            screens.add(current);
        }
        return screens;
    }

    /** The texts a person sees on a screen: each shown TextView's text, or its hint when empty. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 || !(tv instanceof EditText) ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("solnemex.server") == null) {
            StubServer server = new StubServer(0).start(8282);
            System.setProperty("solnemex.server", server.baseUrl());
            System.out.println("== stub server at " + server.baseUrl());
        }
        List<Activity> screens = launch(Integer.getInteger("screens", 4));
        StringBuilder path = new StringBuilder();
        for (Activity screen : screens) {
            path.append(path.length() == 0 ? "" : " → ").append(screen.getClass().getSimpleName());
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + shownTexts(screen));
        }
        System.out.println("== path: " + path);
    }
}
