/*
 * Robolectric tests that drive the profile screens against the stub backend held by the shared
 * test base. They cover the signed-in user's own profile reached through the main screen, and
 * field edits made through list dialogs, a text editor, a date picker, a country picker and the
 * avatar crop flow. They also cover another user's profile with its visit, friend, greeting and
 * navigation buttons. Each test signs users in, sometimes writes fields straight into the
 * backend's user rows before a screen opens, then waits on views or rows, because replies arrive
 * asynchronously. Helpers check the target of each started intent before building that screen from
 * it.
 */
package com.solnemex.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.PhoneCountry;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.AlbumActivity;
import com.solnemex.client.ui.CountryPickerActivity;
import com.solnemex.client.ui.DiamondActivity;
import com.solnemex.client.ui.GiftCardActivity;
import com.solnemex.client.ui.GiftListActivity;
import com.solnemex.client.ui.GuestActivity;
import com.solnemex.client.ui.MessageActivity;
import com.solnemex.client.ui.TrandsActivity;
import com.solnemex.client.ui.UserDetailActivity;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.MeActivity;
import com.solnemex.client.ui.SetUserInfoActivity;
import com.solnemex.client.widget.DatePickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

public class ProfileTest extends AppTest {

    /**
     * Fails on a wrong target before any screen is built; setup() takes the activity through
     * create, start and resume, so its views exist and its first requests are sent on return.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** My profile as a person opens it: the Me tab, then the user row; waits for its replies. */
    private MeActivity myProfile() {
        // Built with no extras, so the main screen shows whichever user the preceding signIn
        // stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_me);
        click(main, R.id.userLayout);
        MeActivity me = open(nextStarted(main), MeActivity.class);
        // Ready once the e-mail and trends text are filled and the album area has settled either
        // way: the empty marker visible, or at least one thumbnail added. Waiting on fewer of
        // these would let assertions race the remaining replies.
        waitFor(() -> !text(me, R.id.tv_email_info).isEmpty() && !text(me, R.id.tv_state_content).isEmpty()
                && (me.findViewById(R.id.album_no_data).getVisibility() == View.VISIBLE
                || ((android.view.ViewGroup) me.findViewById(R.id.album_show_layout)).getChildCount() > 0));
        return me;
    }

    /**
     * Tests write into this object before opening a screen and read it after an edit, relying on
     * it being the row the stub server answers from.
     */
    private static JSONObject row(UserRow user) {
        return server.backend.users.get(user.getUser_id());
    }

    /**
     * Reads one entry of the row's nested info object, keyed by a numeric string such as "15" for
     * the about text; returns null while the row has no info object, so waitFor keeps polling
     * instead of throwing.
     */
    private static String info(UserRow user, String id) {
        JSONObject info = row(user).getJSONObject("info");
        return info == null ? null : info.getString(id);
    }

    /** Picks an item of the list dialog the screen shows last. */
    private static void pickItem(int position) {
        // Takes whichever dialog opened most recently, so it must be called right after the click
        // that shows the list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The position doubles as the item id; idling the main looper then runs the work the click
        // posted before the caller goes on.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myProfileShowsTheSavedFieldsFromTheServer() {
        UserRow ann = signIn("ann");
        // Fields are seeded after sign-in but before the profile opens, so what the screen shows
        // comes from the server reply.
        JSONObject row = row(ann);
        row.put("birth_year", "1990");
        row.put("birth_month", "5");
        row.put("birth_day", "7");
        row.put("reside_province", "Norway");
        row.put("meili", "12");
        row.put("user_shenfen", "1");
        // Only the date part of this timestamp is expected on screen, as 2031-02-03.
        row.put("end_shijian", "2031-02-03 10:00:00");
        // Info keys as the screen maps them: 7 fills age, 12 education and 15 the about text;
        // height has no key and shows the no-data hint.
        JSONObject info = new JSONObject();
        info.put("7", "26-35");
        info.put("12", "Master");
        info.put("15", "I like hiking");
        row.put("info", info);

        MeActivity me = myProfile();
        // Awaited separately because the readiness check in myProfile does not cover the age
        // field.
        waitFor(() -> "26-35".equals(text(me, R.id.tv_age_info)));
        assertEquals("ann", text(me, R.id.tv_username_info));
        assertEquals("ann@example.org", text(me, R.id.tv_email_info));
        // Male is expected although no sex is seeded, so it comes from the row as signIn created
        // it.
        assertEquals(me.getString(R.string.male), text(me, R.id.tv_gender_info));
        // Parts are joined without zero padding: year 1990, month 5 and day 7 give 1990-5-7.
        assertEquals("1990-5-7", text(me, R.id.tv_birthday_info));
        assertEquals("Norway", text(me, R.id.tv_country_info));
        assertEquals("Master", text(me, R.id.tv_education_info));
        assertEquals("I like hiking", text(me, R.id.tv_about_info));
        assertEquals(me.getString(R.string.no_data_hint_text), text(me, R.id.tv_height_info));
        assertEquals("12", text(me, R.id.tv_meili_count));
        assertEquals("2031-02-03", text(me, R.id.tv_endshijian_info));
        // The upload prompt shows while the row has no avatar; the avatar test checks that it
        // hides after a successful upload.
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_upload_parent).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.album_no_data).getVisibility());
        assertEquals(me.getString(R.string.no_trends), text(me, R.id.tv_state_content));
    }

    @Test
    public void aListDialogEditAndAnAboutEditReachTheServer() {
        UserRow ann = signIn("ann");
        MeActivity me = myProfile();
        click(me, R.id.marriage_layout);
        // Third item of the marriage list; the backend then stores Divorced under info key 8.
        pickItem(2);
        // The saved value is checked before the label, so a label that changed without a save
        // still fails.
        waitFor(() -> "Divorced".equals(info(ann, "8")));
        waitFor(() -> "Divorced".equals(text(me, R.id.tv_marriage_info)));

        click(me, R.id.about_layout);
        SetUserInfoActivity about = open(nextStarted(me), SetUserInfoActivity.class);
        // Whitespace only counts as empty: the save is refused with a toast and the editor stays
        // open.
        type(about, R.id.value, "  ");
        click(about, R.id.rightImage);
        assertEquals(about.getString(R.string.empty_input), toast());
        type(about, R.id.value, "I like hiking");
        click(about, R.id.rightImage);
        // Finishing marks the end of the save, so the backend value is checked without further
        // waiting.
        waitFor(about::isFinishing);
        assertEquals("I like hiking", info(ann, "15"));
        // The earlier marriage value must survive the about save.
        assertEquals("Divorced", info(ann, "8"));
    }

    @Test
    public void aPickedBirthdayIsSaved() {
        UserRow ann = signIn("ann");
        MeActivity me = myProfile();
        click(me, R.id.birthday_layout);
        // The birthday row shows a picker fragment tagged datePicker instead of starting a screen.
        DatePickerFragment picker = (DatePickerFragment) me.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePicker months count from zero, so 2 is March; the saved and shown month is 3, giving
        // 1988-3-9.
        dialog.updateDate(1988, 2, 9);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1988-3-9".equals(text(me, R.id.tv_birthday_info)));
        // Waiting on the month proves the zero-based value was shifted before it was saved.
        waitFor(() -> "3".equals(row(ann).getString("birth_month")));
        assertEquals("1988", row(ann).getString("birth_year"));
        assertEquals("9", row(ann).getString("birth_day"));
    }

    @Test
    public void aCountryPickIsSaved() {
        UserRow ann = signIn("ann");
        MeActivity me = myProfile();
        click(me, R.id.country_layout);
        CountryPickerActivity picker = open(nextStarted(me), CountryPickerActivity.class);
        ListView list = picker.findViewById(R.id.listView);
        // Scans the whole adapter and keeps the last match; -1 means the list has no such country.
        int norway = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Norway".equals(((PhoneCountry) list.getAdapter().getItem(i)).country)) {
                norway = i;
            }
        }
        assertTrue(norway >= 0);
        list.performItemClick(null, norway, norway);
        // The picker closes after the choice, and reside_province must then hold the country name.
        waitFor(picker::isFinishing);
        assertEquals("Norway", row(ann).getString("reside_province"));
    }

    @Test
    public void aFemaleProfileNotYetCheckedOpensNoEditor() {
        UserRow eve = signIn("eve");
        // A female row with is_pass 0 is written before MeActivity is built, so its first fetch
        // sees the unchecked state.
        row(eve).put("user_sex", "2");
        row(eve).put("is_pass", "0");
        // Built directly rather than through myProfile, whose readiness check also waits on trends
        // and album.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        waitFor(() -> !text(me, R.id.tv_email_info).isEmpty());
        click(me, R.id.age_layout);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The age row shows a plain notice with no list of choices.
        assertNull(notice.getListView());
        click(me, R.id.about_layout);
        // No editor screen starts for the about row either.
        assertNull(shadowOf(me).getNextStartedActivity());
    }

    /** Writes a small image where the picker or crop screen would have put it. */
    private static void supply(android.net.Uri uri, byte[] data) throws Exception {
        // A file URI is written to disk; any other scheme is served by the shadow content
        // resolver, which hands back this stream when the app opens that URI.
        if ("file".equals(uri.getScheme())) {
            java.nio.file.Files.write(new java.io.File(uri.getPath()).toPath(), data);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new java.io.ByteArrayInputStream(data));
        }
    }

    /** Change avatar → gallery → crop, as the camera and crop screens would answer. */
    private static void changeAvatar(MeActivity me, byte[] image) throws Exception {
        // Item 1 of the avatar dialog is the gallery, which the screen asks for with an
        // ACTION_PICK intent.
        click(me, R.id.default_iv);
        pickItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answers the gallery with a media content URI; the screen then requests a crop with the
        // system crop action.
        shadowOf(me).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/77")));
        ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The bytes go to the crop intent's EXTRA_OUTPUT before the crop result arrives, so the
        // screen finds them when it uploads.
        supply(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), image);
        // A null data intent is enough here, as the upload reads from the output URI the crop
        // intent named.
        shadowOf(me).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void anAvatarUploadChangesTheIconAndARefusalSaysSo() throws Exception {
        UserRow ann = signIn("ann");
        MeActivity me = myProfile();
        // An empty image is refused: the failure toast shows and user_ico stays the empty string.
        changeAvatar(me, new byte[0]);
        waitFor(() -> me.getString(R.string.upload_avatar_fail).equals(toast()));
        assertEquals("", row(ann).getString("user_ico"));

        // A non-empty image, which the backend stores byte for byte, as the file comparison
        // checks.
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        changeAvatar(me, image);
        waitFor(() -> !row(ann).getString("user_ico").isEmpty());
        assertArrayEquals(image, server.file(row(ann).getString("user_ico")));
        // On success the header image shows and the upload prompt hides.
        waitFor(() -> me.findViewById(R.id.my_top_head).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.findViewById(R.id.ll_upload_parent).getVisibility());
        // The cached login user is updated too; endsWith allows its icon to carry a prefix before
        // the stored path.
        assertTrue(Login.curLoginUser().getUser_ico().endsWith(row(ann).getString("user_ico")));
    }

    /** Another user's profile as the app opens it from a list row: a User with id and name. */
    private static UserDetailActivity profileOf(UserRow other) {
        // Only id and name are filled, as a list row passes them; everything else must come from
        // the detail request.
        UserRow shown = new UserRow();
        shown.setUser_id(other.getUser_id());
        shown.setUser_name(other.getUser_name());
        User user = new User();
        user.setUser_row(shown);
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("user", user)).setup().get();
        // Ready once the name matches and the trends text has arrived.
        waitFor(() -> other.getUser_name().equals(text(profile, R.id.tv_username_info))
                && !text(profile, R.id.tv_state_content).isEmpty());
        return profile;
    }

    @Test
    public void aVisitShowsInTheVisitedUsersVisitorsWhereTheVisitorIsAddedAsFriend() {
        UserRow ann = signIn("ann");
        // Info key 13 holds the job shown on another user's profile.
        JSONObject info = new JSONObject();
        info.put("13", "Pilot");
        row(ann).put("info", info);
        User author = new User();
        author.setUser_row(ann);
        boolean[] posted = {false};
        // Posts a mood through the API handler while the first user is still signed in; the flag
        // lets the test wait for success before switching users.
        new ApiResponseHandler(new ResultCallback() {
            @Override public void onSuccess(int code, int status, Object data) { posted[0] = true; }
            @Override public void onFail(int code, int status, String message) { }
        }).sendRequest("mood", 120, author.toWriteMoodWithMoodString("Off to the mountains"));
        waitFor(() -> posted[0]);
        // The second sign-in makes this user the viewer; opening the first user's profile counts
        // as a visit and raises guest_num to 1.
        UserRow bob = signIn("bob");
        UserDetailActivity profile = profileOf(ann);
        assertEquals("Pilot", text(profile, R.id.tv_job_info));
        assertTrue(text(profile, R.id.tv_state_content).contains("Off to the mountains"));
        waitFor(() -> "1".equals(row(ann).getString("guest_num")));

        // Storing the first user as logged in again makes the Me tab show that user's count.
        Login.doSaveUser(ann);
        MeActivity me = myProfile();
        assertEquals("1", text(me, R.id.tv_guest_count));
        click(me, R.id.tv_guest_count);
        GuestActivity guests = open(nextStarted(me), GuestActivity.class);
        ListView list = ((PullToRefreshListView) guests.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 1);
        View visitor = list.getAdapter().getView(0, null, list);
        assertEquals("bob", ((TextView) visitor.findViewById(R.id.name)).getText().toString());
        // Row 0 holds the visitor's name and a date divider with the first ten characters of the
        // backend's current time.
        assertEquals(Backend.now().substring(0, 10), ((TextView) visitor.findViewById(R.id.divideTitle)).getText().toString());

        // The follow button adds the visitor to the visited user's friend set, which is keyed by
        // the visited user's id.
        visitor.findViewById(R.id.followMutual).performClick();
        waitFor(() -> server.backend.friends.getOrDefault(ann.getUser_id(), java.util.Collections.emptySet())
                .contains(bob.getUser_id()));
        // Builds a new row view on each poll so it reflects the adapter's current data; the button
        // hides once the friendship exists.
        waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.followMutual).getVisibility() == View.GONE);

        // The row's info area opens the visitor's profile with a User extra.
        visitor.findViewById(R.id.llInfo).performClick();
        Intent open = nextStarted(guests);
        assertEquals(UserDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob.getUser_id(), ((User) open.getSerializableExtra("user")).getUser_id());
    }

    @Test
    public void addFriendFromAProfile() {
        UserRow ann = signIn("ann");
        UserRow bob = signIn("bob");
        UserDetailActivity profile = profileOf(ann);
        click(profile, R.id.iv_addfriends);
        waitFor(() -> profile.findViewById(R.id.iv_addfriends).getVisibility() == View.GONE);
        // Here the friendship is recorded in the viewer's set, keyed by the second user's id.
        assertTrue(server.backend.friends.get(bob.getUser_id()).contains(ann.getUser_id()));
    }

    @Test
    public void sayHiNeedsVipAndTheProfileButtonsOpenTheirScreens() {
        UserRow ann = signIn("ann");
        UserRow bob = signIn("bob");
        UserDetailActivity profile = profileOf(ann);
        // A non-VIP viewer starts nothing on say hi; the dialog's positive button opens the
        // upgrade screen with vip extra 4.
        click(profile, R.id.iv_say_hi);
        assertNull(shadowOf(profile).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent upgrade = nextStarted(profile);
        assertEquals(DiamondActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(4, upgrade.getIntExtra("vip", 0));

        // Setting user_shenfen to 1 and saving the login unlocks the buttons on a newly opened
        // profile.
        bob.setUser_shenfen("1");
        Login.doSaveUser(bob);
        UserDetailActivity vip = profileOf(ann);
        int[] buttons = {R.id.iv_say_hi, R.id.album_layout, R.id.trends_layout, R.id.iv_upgrade, R.id.iv_gift, R.id.iv_gift_card};
        Class<?>[] screens = {MessageActivity.class, AlbumActivity.class, TrandsActivity.class, DiamondActivity.class,
                GiftCardActivity.class, GiftListActivity.class};
        // Buttons and screens pair by index.
        for (int i = 0; i < buttons.length; i++) {
            click(vip, buttons[i]);
            Intent next = nextStarted(vip);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The greeting, upgrade and both gift screens carry the owner under toUser, album and
            // trends under user; the id check accepts either a User or a UserRow extra.
            java.io.Serializable shown = i == 0 ? next.getSerializableExtra("toUser")
                    : next.getSerializableExtra(i < 3 ? "user" : "toUser");
            assertEquals(ann.getUser_id(), shown instanceof User ? ((User) shown).getUser_id() : ((UserRow) shown).getUser_id());
        }
    }

    @Test
    public void myProfileOpensMyTrendsAlbumAndVisitors() {
        signIn("ann");
        MeActivity me = myProfile();
        // The visitor count text itself opens the visitors list.
        int[] rows = {R.id.trends_layout, R.id.album_layout, R.id.tv_guest_count};
        Class<?>[] screens = {TrandsActivity.class, AlbumActivity.class, GuestActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(me, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(me).getComponent().getClassName());
        }
    }
}
