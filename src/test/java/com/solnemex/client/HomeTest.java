/*
 * Robolectric tests for the signed-in home screen, its online, friends, conversations and me tabs,
 * the online search, the friend picker, and the update check, all run against the stub server's
 * in-memory backend. Each test first seeds users, friend sets or messages straight into
 * `server.backend`, then builds an activity through its full lifecycle and reads the results back
 * through list adapters. `tab` finds a fragment by type in the support fragment manager and `list`
 * unwraps the pull-to-refresh list inside it. `rows` then flattens the visible texts of every data
 * row, so one assertion can check the content of a whole list. The update tests drive
 * `UpdateService` through a `ServiceController` and follow the activities and services it starts
 * from the application context.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.service.UpdateService;
import com.solnemex.client.settings.Settings;
import com.solnemex.client.ui.DiamondActivity;
import com.solnemex.client.ui.FriendsActivity;
import com.solnemex.client.ui.FriendsFragment;
import com.solnemex.client.ui.LoginActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.MeFragment;
import com.solnemex.client.ui.MessageActivity;
import com.solnemex.client.ui.OnlineFragment;
import com.solnemex.client.ui.SearchOnlineActivity;
import com.solnemex.client.ui.TweetFragment;
import com.solnemex.client.ui.UpdateTipActivity;
import com.solnemex.client.ui.UserDetailActivity;
import com.solnemex.client.widget.ListItem;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Backend;

public class HomeTest extends AppTest {

    /**
     * Builds `MainActivity` through create, start, resume and visible with no intent extras, so it
     * runs as the user stored by the preceding `signIn`.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the requested type. A missing tab throws an error
     * naming the type instead of returning null, so the test fails at the lookup rather than
     * later.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static ListView list(View root) {
        // `findViewById` returns the first `listview` in the tree under `root`, so callers pass a
        // fragment's own view rather than the activity, because several tabs use this id.
        return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
    }

    /** A row of the list as its adapter draws it (footer rows left out). */
    private static View row(ListView list, int position) {
        // Passing a null convert view makes the adapter build a fresh row from its current data on
        // each call. The result is not the child shown on screen, but clicks on it still reach the
        // listeners the adapter binds.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts the list's rows show. */
    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A null adapter, before the first load, yields an empty list. Subtracting the footer
        // count drops the loading footer, which sits after the data rows; for example, 10 users
        // plus one footer give a count of 11, so positions 0 to 9 are read.
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible or gone subtrees are skipped, so hidden buttons and unused slots add no text.
        // The walk is depth-first in child order, so a section letter comes before the names under
        // it, as the friends test relies on.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static Set<String> friendsOf(UserRow user) {
        // Friend sets are keyed by user id. A user with no entry reads as an empty set, so a
        // `containsAll` check simply stays false instead of throwing.
        return server.backend.friends.getOrDefault(user.getUser_id(), Collections.emptySet());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Watches the application's queue, where launches made from the application context land, such
     * as those from `UpdateService`. The peek leaves the intent queued, so the following
     * `getNextStartedActivity` still returns it and consumes it.
     */
    private static Intent nextStartedByApp() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void loginOpensHomeOnTheOnlineTabAndTheBottomBarSwitchesTabs() {
        server.backend.addUser("ann", "ann@example.org", "secret1", "1");
        server.backend.addUser("bob", "bob@example.org", "secret1", "2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, "ann@example.org");
        type(login, R.id.et_login_passwd, "secret1");
        click(login, R.id.btn_login);
        // Passing the intent the login screen started carries its extras into home, the way a real
        // launch from login would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        // Page 0 is the online tab; the friends tab is page 3, as the bottom-bar switch below
        // checks.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.menu_item_iv_online).isSelected());
        ListView online = list(tab(main, OnlineFragment.class).getView());
        waitFor(() -> rows(online).contains("bob"));
        // The list leaves out the signed-in user and shows the others.
        assertFalse(rows(online).contains("ann"));
        // Starting home also starts `UpdateService` with the background flag set; reading the
        // service here consumes it from the queue.
        Intent update = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra(UpdateService.EXTRA_BACKGROUND, false));

        click(main, R.id.layout_friend);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.menu_item_tv_friend).isSelected());
        assertFalse(main.findViewById(R.id.menu_item_tv_online).isSelected());
        // Opening the friends tab asks for at least one runtime permission.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);

        // Posting a `Settings` event as constructed hides the bottom bar; after `enabled` is set
        // to true, the same event shows it again.
        Settings inputShown = new Settings();
        EventBus.getDefault().post(inputShown);
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
        inputShown.enabled = true;
        EventBus.getDefault().post(inputShown);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_layout).getVisibility());

        // From the friends tab, back first returns to page 0. On page 0, one press only shows the
        // `pressexit` toast. After 2.1 s of idle time the next press warns again instead of
        // finishing, and only a second press right after it finishes the activity.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals(main.getString(R.string.pressexit), toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Idles past the same interval again so any timer posted by the last press runs before the
        // test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void onlineCellsAddAFriendAndOpenTheUserAndTheTitleButtonsOpenTheirScreens() {
        UserRow ann = signIn("ann");
        JSONObject bob = server.backend.addUser("bob", "bob@example.org", "secret1", "2");
        JSONObject cid = server.backend.addUser("cid", "cid@example.org", "secret1", "2");
        MainActivity main = home();
        View fragment = tab(main, OnlineFragment.class).getView();
        ListView online = list(fragment);
        waitFor(() -> rows(online).containsAll(Arrays.asList("bob", "cid")));

        // Both users of the first cell, the second tap before the first answer.
        for (int id : new int[]{R.id.btn_addfriend_left, R.id.btn_addfriend_right}) {
            // `getChildAt(0)` is the live first cell. A tap has to hit the view on screen, and the
            // visible-rect check makes sure the button could really be touched.
            View button = online.getChildAt(0).findViewById(id);
            assertTrue(button.isShown() && button.getGlobalVisibleRect(new Rect()));
            button.performClick();
        }
        // The backend's friend set for ann must end up holding both ids, so neither tap was lost
        // while the other was still pending.
        waitFor(() -> friendsOf(ann).containsAll(Arrays.asList(bob.getString("user_id"), cid.getString("user_id"))));
        // A freshly drawn row 0 must hide both add buttons, which shows the adapter's data now
        // marks both users as friends, and not only the tapped views.
        waitFor(() -> "Add Friend Successfully".equals(toast())
                && row(online, 0).findViewById(R.id.btn_addfriend_left).getVisibility() == View.GONE
                && row(online, 0).findViewById(R.id.btn_addfriend_right).getVisibility() == View.GONE);

        // The left half of a cell opens that user's detail screen.
        row(online, 0).findViewById(R.id.left_layout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // On the online tab's title bar, `back` opens `DiamondActivity` and `rightImage` opens the
        // online search.
        fragment.findViewById(R.id.back).performClick();
        assertEquals(DiamondActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        fragment.findViewById(R.id.rightImage).performClick();
        assertEquals(SearchOnlineActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void onlinePagingIsForMembersAndANonMemberGetsTheUpgradeDialog() {
        UserRow ann = signIn("ann");
        // Twelve users; the first page ends before `user10`, so loading the rest needs a second
        // page.
        for (int i = 0; i < 12; i++) {
            server.backend.addUser("user" + i, "user" + i + "@example.org", "secret1", "2");
        }
        MainActivity main = home();
        ListView online = list(tab(main, OnlineFragment.class).getView());
        waitFor(() -> rows(online).contains("user9"));
        assertFalse(rows(online).contains("user10"));

        // Reaching the end as a non-member opens a dialog with `upgrade_notice` and adds no rows.
        scrollToEnd(online);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.upgrade_notice), message.getText().toString());
        assertFalse(rows(online).contains("user10"));

        // Setting `user_shenfen` to "1" on ann's stored record makes the next page load, as
        // `user11` appearing shows.
        server.backend.users.get(ann.getUser_id()).put("user_shenfen", "1");
        // Moving back to the top and idling 100 ms makes the following scroll to the end a fresh
        // one.
        online.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        failNextPageThenScrollAgain(online, tab(main, OnlineFragment.class).getView());
        waitFor(() -> rows(online).contains("user11"));
    }

    @Test
    public void searchFindsUsersByNameAndAnEmptyKeywordSendsNothing() {
        UserRow ann = signIn("ann");
        server.backend.addUser("bob", "bob@example.org", "secret1", "2");
        server.backend.addUser("carl", "carl@example.org", "secret1", "2");
        // Set before the search activity is built, so its window starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchOnlineActivity search = Robolectric.buildActivity(SearchOnlineActivity.class).setup().get();
        ListView results = list(search.getWindow().getDecorView());

        // A whitespace-only keyword is rejected on the client: the field gets an animation, and no
        // dialog ever opens.
        type(search, R.id.et_search_content, "  ");
        click(search, R.id.tv_search);
        assertFalse(shadowOf((View) search.findViewById(R.id.et_search_content)).getAnimations().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // "BO" matches "bob" regardless of case and does not match "carl".
        type(search, R.id.et_search_content, "BO");
        click(search, R.id.tv_search);
        waitFor(() -> rows(results).contains("bob"));
        assertFalse(rows(results).contains("carl"));
        row(results, 0).findViewById(R.id.llInfo).performClick();
        assertEquals(UserDetailActivity.class.getName(), nextStarted(search).getComponent().getClassName());

        server.backend.users.get(ann.getUser_id()).put("user_shenfen", "1");
        // The loop runs for i = 0 to 10, giving eleven users. The first page shows ten, and the
        // eleventh comes only from the next page, which ann can load now that she is a member.
        for (int i = 0; i <= 10; i++) {
            server.backend.addUser("fan" + i, "fan" + i + "@example.org", "secret1", "2");
        }
        type(search, R.id.et_search_content, "fan");
        click(search, R.id.tv_search);
        waitFor(() -> results.getCount() - results.getFooterViewsCount() == 10);
        failNextPageThenScrollAgain(results, search.getWindow().getDecorView());
        waitFor(() -> results.getCount() - results.getFooterViewsCount() == 11);
    }

    @Test
    public void friendsTabListsFriendsByInitialAndThePickerReturnsTheTappedFriend() {
        UserRow ann = signIn("ann");
        // Friends are "Zed" and "amy"; carl exists on the backend but is not ann's friend, so he
        // must not appear.
        String zed = server.backend.addUser("Zed", "zed@example.org", "secret1", "2").getString("user_id");
        String amy = server.backend.addUser("amy", "amy@example.org", "secret1", "2").getString("user_id");
        server.backend.addUser("carl", "carl@example.org", "secret1", "2");
        server.backend.friends.put(ann.getUser_id(), new HashSet<>(Arrays.asList(zed, amy)));

        MainActivity main = home();
        click(main, R.id.layout_friend);
        ListView friends = list(tab(main, FriendsFragment.class).getView());
        waitFor(() -> rows(friends).contains("Zed"));
        // Rows come grouped under initials, ignoring case: "amy" sorts under A before "Zed" under
        // Z, even though "Z" precedes "a" in character order. Each letter comes before its names
        // because `collect` walks in layout order.
        assertEquals(Arrays.asList("A", "amy", "Z", "Zed"), rows(friends));

        // A plain activity serves as the caller so the picker's intent is recorded along with its
        // request code, 100.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, FriendsActivity.class), 100);
        FriendsActivity picker = Robolectric.buildActivity(FriendsActivity.class, nextStarted(caller)).setup().get();
        ListView pick = list(picker.getWindow().getDecorView());
        waitFor(() -> rows(pick).contains("amy"));
        // Row 0 is amy, the first name under A. Tapping it finishes the picker with `RESULT_OK`
        // and her `UserRow` under the "user" extra.
        row(pick, 0).findViewById(R.id.llInfo).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(amy, ((UserRow) shadowOf(picker).getResultIntent().getSerializableExtra("user")).getUser_id());
    }

    @Test
    public void aStoredMessageMakesAConversationWithABadgeThatOpensAndDeletes() {
        UserRow ann = signIn("ann");
        String bob = server.backend.addUser("bob", "bob@example.org", "secret1", "2").getString("user_id");
        // A message from bob to ann stored in their shared table `msg_<ann>_<bob>`, with neither
        // side's delete flag set.
        JSONObject m = new JSONObject();
        m.put("mess_id", "1");
        m.put("table_name", "msg_" + ann.getUser_id() + "_" + bob);
        m.put("user_id", bob);
        m.put("to_user_id", ann.getUser_id());
        m.put("mess_content", "hello ann");
        m.put("add_time", Backend.now());
        m.put("to_state", "1");
        m.put("requestType", 0);
        m.put("user_del", "0");
        m.put("to_user_del", "0");
        server.backend.messages.add(m);

        MainActivity main = home();
        ListView talks = list(tab(main, TweetFragment.class).getView());
        waitFor(() -> rows(talks).contains("hello ann"));
        assertTrue(rows(talks).contains("bob"));
        // The conversations badge counts the one message.
        assertEquals("1", text(main, R.id.tv_chat_new_msg));

        // Tapping the conversation opens `MessageActivity` with bob as the "toUser" extra.
        talks.performItemClick(row(talks, 0), 0, 0);
        Intent chat = nextStarted(main);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, ((UserRow) chat.getSerializableExtra("toUser")).getUser_id());

        // Long-press asks for confirmation, and the positive button deletes the conversation.
        talks.getOnItemLongClickListener().onItemLongClick(talks, row(talks, 0), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend updates the stored object in place, so `m` shows the result. Only the
        // recipient's flag, `to_user_del`, turns to "1", since ann is the recipient; bob's
        // `user_del` stays "0".
        waitFor(() -> rows(talks).isEmpty());
        assertEquals("1", m.getString("to_user_del"));
        assertEquals("0", m.getString("user_del"));
    }

    @Test
    public void meTabShowsTheUserRefreshedFromTheServer() {
        UserRow ann = signIn("ann");
        // Changes on the server after sign-in. The waits below show home reloads the current user,
        // because `Login.curLoginUser()` takes the new money value.
        server.backend.users.get(ann.getUser_id()).put("user_money", "25");
        server.backend.users.get(ann.getUser_id()).put("free_char", "300");
        MainActivity main = home();
        waitFor(() -> "25".equals(Login.curLoginUser().getUser_money()));
        click(main, R.id.layout_me);
        View me = tab(main, MeFragment.class).getView();
        assertEquals("ann", ((TextView) me.findViewById(R.id.userName)).getText().toString());
        // The me tab formats money as "$25" and free characters as "300 characters".
        assertEquals("$25", valueOf(me.findViewById(R.id.itemMoney)));
        assertEquals("300 characters", valueOf(me.findViewById(R.id.itemCharacter)));
    }

    private static String valueOf(View listItem) {
        // Reads the second child of a `ListItem`, which holds the value text.
        return ((TextView) ((ListItem) listItem).getChildAt(1)).getText().toString();
    }

    @Test
    public void aLockedAccountIsLoggedOutToLogin() {
        UserRow ann = signIn("ann");
        // With `is_pass` set to "0", opening home signs the user out: it starts `LoginActivity`,
        // clears the current user and finishes.
        server.backend.users.get(ann.getUser_id()).put("is_pass", "0");
        MainActivity main = home();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(Login.curLoginUser());
        assertTrue(main.isFinishing());
    }

    private static ServiceController<UpdateService> checkUpdate(boolean background) {
        // Each call builds a new service instance, runs `onCreate`, then `onStartCommand` with
        // flags 0 and start id 1; the returned controller can deliver more commands to the same
        // instance.
        Intent check = new Intent(app(), UpdateService.class).putExtra(UpdateService.EXTRA_BACKGROUND, background);
        return Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
    }

    @Test
    public void aNewerVersionOpensTheTipAndItsDownloadIsInstalled() throws Exception {
        signIn("ann");
        ServiceController<UpdateService> service = checkUpdate(true);
        Intent tip = nextStartedByApp();
        assertEquals(UpdateTipActivity.class.getName(), tip.getComponent().getClassName());
        UpdateTipActivity screen = Robolectric.buildActivity(UpdateTipActivity.class, tip).setup().get();
        // The tip shows the version text the stub server returns, and its button reads `download`.
        assertEquals("Version 1.1 is out.\nFaster lists and fixes.", text(screen, R.id.message));
        assertEquals(screen.getString(R.string.download), text(screen, R.id.download));

        // The three permissions are granted first, so the download tap goes on to start the
        // service instead of asking for permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen, R.id.download);
        // The tap starts `UpdateService` again with "data" set to 3. That intent is handed to the
        // same controller as start id 2, which downloads the file and starts the install intent.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(3, download.getIntExtra("data", 0));
        service.withIntent(download).startCommand(0, 2);
        Intent install = nextStartedByApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent opens the file through the app's file-provider authority.
        assertEquals("com.solnemex.client.fileProvider", install.getData().getAuthority());
        // The file path comes from the `UpdateInfo` carried in the tip intent, and its content
        // must match what the stub server served.
        File apk = ((UpdateService.UpdateInfo) tip.getSerializableExtra("data")).apkFile();
        assertEquals("Stand-in update package served by the stub server (not a real APK).",
                new String(Files.readAllBytes(apk.toPath())).trim());
    }

    @Test
    public void skippingAVersionKeepsTheBackgroundCheckQuiet() {
        signIn("ann");
        checkUpdate(true);
        UpdateTipActivity screen = Robolectric.buildActivity(UpdateTipActivity.class, nextStartedByApp()).setup().get();
        // Skipping stores 2 under "jump" in the "version" preferences, starts the service with
        // "data" 2, and closes the tip.
        click(screen, R.id.jump);
        assertEquals(2, app().getSharedPreferences("version", 0).getInt("jump", 0));
        assertEquals(2, shadowOf(app()).getNextStartedService().getIntExtra("data", 0));
        assertTrue(screen.isFinishing());

        // The next background check stops itself without opening the tip, while a check with the
        // background flag false still opens it.
        UpdateService quiet = checkUpdate(true).get();
        waitFor(() -> shadowOf(quiet).isStoppedBySelf());
        assertNull(shadowOf(app()).getNextStartedActivity());
        checkUpdate(false);
        assertEquals(UpdateTipActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
    }
}
