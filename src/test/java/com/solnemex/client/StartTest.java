package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.LoginActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.SplashActivity;
import com.solnemex.client.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void startShowsSplashForTwoSecondsThenLoginWhenNobodyIsSaved() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent splashIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        Activity splash = shown.get();
        // Leaving the splash stops its count; coming back starts the two seconds again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shown.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shown.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startGoesToMainWhenAUserIsSaved() {
        UserRow row = new UserRow();
        row.setUser_id("1000");
        row.setUser_name("ann");
        row.setUser_email("ann@example.org");
        Login.doSaveUser(row);

        List<Activity> screens = AppLauncher.launch(3);
        assertEquals(Arrays.asList(StartActivity.class, SplashActivity.class, MainActivity.class),
                Arrays.asList(screens.get(0).getClass(), screens.get(1).getClass(), screens.get(2).getClass()));
    }
}
