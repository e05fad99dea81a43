/*
 * Robolectric tests for the settings, password, language, about and web screens, each run after
 * the shared test base signs a user in. Each test builds a screen, clicks its controls and checks
 * what follows. That can be the next started intent, values in the default shared preferences,
 * files in the cache directory, toasts, the backend's acceptance of a new password, or the text
 * shown after a language change recreates screens. Launch tests go through AppLauncher and treat
 * the last activity it returns as the screen the app settles on.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.solnemex.client.module.Login;
import com.solnemex.client.service.UpdateService;
import com.solnemex.client.ui.AboutActivity;
import com.solnemex.client.ui.ChangePasswordActivity;
import com.solnemex.client.ui.LanguageActivity;
import com.solnemex.client.ui.LocalWebActivity;
import com.solnemex.client.ui.LoginActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.SettingActivity;
import com.solnemex.client.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

public class SettingsTest extends AppTest {

    /**
     * Built with no intent; setup() leaves it resumed, so clicks act on live views.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Fails on a wrong target before building the screen from that intent.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns -1 for a key never written, which keeps unset apart from a stored 0.
     */
    private static int pref(Activity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, -1);
    }

    @Test
    public void fromTheStartMeOpensSettingsAndAbout() {
        signIn("ann");
        List<Activity> screens = AppLauncher.launch(3);
        // The last launched activity is the one the user lands on.
        Activity main = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, main.getClass());
        click(main, R.id.layout_me);
        // The Settings and About rows are checked only through the intents they start; those
        // screens are not built here.
        click(main, R.id.itemSetting);
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.itemAbout);
        assertEquals(AboutActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void switchesPersist() throws Exception {
        signIn("ann");
        SettingActivity settings = settings();
        // Push starts off; each click toggles a switch and stores 1 for on and 0 for off.
        assertFalse(settings.findViewById(R.id.btn_set_push).isSelected());
        click(settings, R.id.btn_set_push);
        click(settings, R.id.btn_set_sound);
        click(settings, R.id.btn_set_vibrate);
        assertEquals(1, pref(settings, "notification"));
        assertEquals(1, pref(settings, "sound"));
        assertEquals(1, pref(settings, "vibrate"));

        // A second instance reads the stored values, so the switch state survives a rebuild;
        // clicking again stores 0.
        SettingActivity again = settings();
        assertTrue(again.findViewById(R.id.btn_set_push).isSelected());
        assertTrue(again.findViewById(R.id.btn_set_vibrate).isSelected());
        click(again, R.id.btn_set_push);
        click(again, R.id.btn_set_sound);
        assertEquals(0, pref(again, "notification"));
        assertEquals(0, pref(again, "sound"));
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        signIn("ann");
        SettingActivity settings = settings();
        // A nested directory holding one file; clearing the cache must remove the file and the
        // directory itself.
        File dir = new File(settings.getCacheDir(), "images");
        assertTrue(dir.mkdirs());
        File file = new File(dir, "a.jpg");
        assertTrue(file.createNewFile());
        click(settings, R.id.clean_cache_ll);
        assertFalse(file.exists());
        assertFalse(dir.exists());
        assertEquals(settings.getString(R.string.clear_cache_success), toast());
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartGoesToLogin() {
        signIn("ann");
        SettingActivity settings = settings();
        click(settings, R.id.set_exit);
        // Logout starts the login screen as a new task that clears the old one, finishes settings
        // and drops the saved user.
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masks away other flags, so only these two are required.
        assertEquals(flags, login.getFlags() & flags);
        assertTrue(settings.isFinishing());
        assertNull(Login.curLoginUser());

        // With no stored user, a fresh launch ends on the login screen.
        List<Activity> screens = AppLauncher.launch(3);
        assertEquals(LoginActivity.class, screens.get(screens.size() - 1).getClass());
    }

    /**
     * Fills all three fields and submits; callers inspect the toast and the finishing state.
     */
    private static ChangePasswordActivity changePassword(String old, String password, String confirm) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edit_old_password, old);
        type(change, R.id.edit_new_password, password);
        type(change, R.id.edit_confirm_password, confirm);
        click(change, R.id.btn_register);
        return change;
    }

    @Test
    public void changePasswordChecksInOrderThenTheNextLoginUsesTheNewPassword() {
        signIn("ann");
        // Each row holds old, new and confirm values plus the message's resource name, in the
        // order the screen validates: missing old, new, confirm, then mismatch, under 6 and over
        // 20 characters. The row with abc twice passes the match check and fails only on length;
        // the last new password has 21 characters.
        String[][] refused = {{"", "", "", "change_password_old"}, {"secret1", "", "", "change_password_new"},
                {"secret1", "abcdef", "", "change_password_confirm"},
                {"secret1", "abc", "abd", "change_password_different"},
                {"secret1", "abc", "abc", "change_password_less_6"},
                {"secret1", "abcdefghij0123456789x", "abcdefghij0123456789x", "change_password_more_20"}};
        for (String[] c : refused) {
            ChangePasswordActivity change = changePassword(c[0], c[1], c[2]);
            // Resolves the resource name at run time, so the table can hold plain strings.
            int message = change.getResources().getIdentifier(c[3], "string", change.getPackageName());
            assertEquals(change.getString(message), toast());
            assertFalse(change.isFinishing());
        }

        // A wrong old password passes the local checks, and the backend refuses it with the
        // message shown.
        changePassword("wrong1", "newpass1", "newpass1");
        waitFor(() -> "The old password is wrong".equals(toast()));

        // The correct current password lets the backend update it, and the screen closes with a
        // success toast.
        ChangePasswordActivity change = changePassword("secret1", "newpass1", "newpass1");
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.change_password_success), toast());

        // Logging in with the new password proves the backend stored it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, "ann@example.org");
        type(login, R.id.et_login_passwd, "newpass1");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void choosingSimplifiedChineseRecreatesOpenScreensInChinese() throws Exception {
        signIn("ann");
        // Kept as a controller so that get() returns the recreated activity after the language
        // change.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity before = settings.get();
        assertEquals("Settings", text(before, R.id.info));
        click(before, R.id.set_language_ll);
        ActivityController<LanguageActivity> language =
                Robolectric.buildActivity(LanguageActivity.class, nextStarted(before)).setup();
        // Choosing simplified Chinese and confirming recreates the screens that are open.
        click(language.get(), R.id.ll_language_cn);
        click(language.get(), R.id.rightImage);

        // A different instance shows recreation, not an update of text in place.
        assertNotSame(before, settings.get());
        assertEquals("设置", text(settings.get(), R.id.info));
        assertEquals("语言", text(language.get(), R.id.info));
        assertTrue(((android.widget.CheckBox) language.get().findViewById(R.id.check_cn)).isChecked());
        // A screen built after the change uses the new language as well.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("在线", text(home, R.id.menu_item_tv_online));
    }

    @Test
    public void aboutRowsOpenTheirPagesInTheChosenLanguage() {
        signIn("ann");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", text(about, R.id.version));
        int[] rows = {R.id.aboutHelpCenter, R.id.aboutUse, R.id.aboutAboutUs, R.id.datingSafe};
        // Pages are asset files named by page and language code; English comes first.
        String[] pages = {"help-en.html", "termsOfUse-en.html", "about-en.html", "privacy-en.html"};
        int[] titles = {R.string.help_center, R.string.termsOfUse, R.string.aboutUs, R.string.datingSafe};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            LocalWebActivity page = open(nextStarted(about), LocalWebActivity.class);
            assertEquals(about.getString(titles[i]), text(page, R.id.info));
            assertEquals("file:///android_asset/" + pages[i], loaded(page));
        }

        // Switching to traditional Chinese changes both the title and the asset suffix, giving
        // privacy-zh_TW.html.
        com.solnemex.client.util.LanguageManager.getInstance().setLanguage(about, "zh_TW");
        click(about, R.id.datingSafe);
        LocalWebActivity page = open(nextStarted(about), LocalWebActivity.class);
        assertEquals("交友安全", text(page, R.id.info));
        assertEquals("file:///android_asset/privacy-zh_TW.html", loaded(page));
    }

    private static String loaded(Activity page) {
        // Takes the WebView's last URL, strips the asset prefix and opens that asset, failing the
        // test if it is missing; the URL is returned for comparison.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        try {
            page.getAssets().open(url.substring("file:///android_asset/".length())).close();
        } catch (java.io.IOException e) {
            throw new AssertionError("no asset for " + url, e);
        }
        return url;
    }

    @Test
    public void aboutOpensTheWebsiteMailAndAForegroundUpdateCheck() {
        signIn("ann");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.website);
        WebActivity web = open(nextStarted(about), WebActivity.class);
        assertEquals("http://www.vendor.example", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Registers an activity for the mail intent so the package manager resolves it; the click
        // must then start a SENDTO intent carrying the same address.
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:service@contact.example"));
        android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        click(about, R.id.email);
        Intent sent = nextStarted(about);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:service@contact.example", sent.getDataString());

        click(about, R.id.checkUpdate);
        // The update check starts UpdateService in foreground mode; the default of true makes a
        // missing extra fail the check.
        Intent update = shadowOf(about).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertFalse(update.getBooleanExtra(UpdateService.EXTRA_BACKGROUND, true));
    }

    @Test
    public void browserTitleComesFromTheExtraElseFromThePageAndProgressHidesWhenLoaded() {
        signIn("ann");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://www.vendor.example/a");
        intent.putExtra("title", "Vendor");
        // A non-empty title extra becomes the header text.
        WebActivity titled = open(intent, WebActivity.class);
        assertEquals("Vendor", text(titled, R.id.info));

        // An empty title leaves the header to the page, so the title the chrome client reports
        // fills it.
        intent.putExtra("title", "");
        WebActivity web = open(intent, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        android.webkit.WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        chrome.onReceivedTitle(view, "Page title");
        // Progress below 100 shows the bar with that value, and at 100 the bar turns invisible.
        chrome.onProgressChanged(view, 40);
        ProgressBar progress = web.findViewById(R.id.progressBar);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals("Page title", text(web, R.id.info));
    }
}
