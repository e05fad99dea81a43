package com.solnemex.client;

import com.solnemex.client.dao.DatabaseManager;
import com.solnemex.client.module.Login;
import com.solnemex.client.util.PreferencesHelper;
import com.solnemex.client.util.VolleyRequestManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric gives each test a new application but keeps static fields,
 * so the singletons that a real process builds once are dropped here, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws Exception {
        clear(DatabaseManager.class, "instance");
        clear(VolleyRequestManager.class, "instance");
        clear(Login.class, "user");
        clear(PreferencesHelper.class, "prefs");
        clear(PreferencesHelper.class, "editor");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
