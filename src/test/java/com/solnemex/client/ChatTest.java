/*
 * Exercises the one-to-one chat screen under Robolectric against the stub server. The tests cover
 * sending texts, pictures, videos and emoji; a refused send and its resend; long-press delete and
 * translate; the language popup; the plus panel's launchers; the socket frame a receiver gets; the
 * event-bus hand-over to another chat; and pushed messages reaching whichever screen is shown.
 * Accounts come from member, which signs in and sets user_shenfen on the server, and from other,
 * which only creates the server row. chat builds MessageActivity with a "toUser" extra, and the
 * row helpers idle the main looper so rows are laid out before they are read. Server state is read
 * from the backend's messages list, in the order the messages were stored.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dmcbig.mediapicker.PickerActivity;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.Message;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.DiamondActivity;
import com.solnemex.client.ui.GiftCardActivity;
import com.solnemex.client.ui.GiftListActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.MessageActivity;
import com.solnemex.client.ui.SettingActivity;
import com.solnemex.client.ui.TweetFragment;
import com.solnemex.client.util.PreferencesHelper;

import cn.jzvd.Jzvd;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTest {

    /**
     * Maps a server user object to the app's UserRow by a JSON round trip.
     */
    private static UserRow row(JSONObject user) {
        return JSON.parseObject(user.toJSONString(), UserRow.class);
    }

    /** Another account on the server; the device stays logged in as before. */
    private static UserRow other(String name) {
        return row(server.backend.addUser(name, name + "@example.org", "secret1", "2"));
    }

    /** The signed-in account, with a membership on the server ("0" none, "1" or "2"). */
    private static UserRow member(String name, String shenfen) {
        // The value is set on the server row after the device has saved its copy, so only
        // server-side checks of user_shenfen see it.
        UserRow user = signIn(name);
        server.backend.users.get(user.getUser_id()).put("user_shenfen", shenfen);
        return user;
    }

    private static MessageActivity openChat(UserRow with) {
        return chat(with).get();
    }

    private static ActivityController<MessageActivity> chat(UserRow with) {
        // setup runs create, start and resume; the returned controller lets a test pause, stop and
        // destroy the screen later in Android's order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("toUser", with);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup();
    }

    private static ListView list(Activity chat) {
        return chat.findViewById(R.id.listview);
    }

    /** The row the list shows for a position (lays the list out first). */
    private static View rowView(Activity chat, int position) {
        ListView list = list(chat);
        // The 50 ms idle lets the list lay out its rows. getChildAt takes an index relative to the
        // first visible row, so a position scrolled out of view gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static boolean resendShown(Activity chat) {
        // Checks only the first row, which is where each test's refused message sits.
        return rowView(chat, 0).findViewById(R.id.resend).getVisibility() == View.VISIBLE;
    }

    private static String rowText(Activity chat, int position) {
        return ((TextView) rowView(chat, position).findViewById(R.id.content)).getText().toString();
    }

    private static void send(Activity chat, String text) {
        type(chat, R.id.editText, text);
        click(chat, R.id.sendText);
    }

    private static Message sent(int index) {
        // Parses the server's stored JSON into Message so tests can use its getters.
        return JSON.parseObject(server.backend.messages.get(index).toJSONString(), Message.class);
    }

    /** Holds a finger on a row's edge (outside its bubble) until the long press fires. */
    private static void longPress(Activity chat, int position) {
        View row = rowView(chat, position);
        // The touch goes to the vertical middle of the row at x = 2.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list(chat).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        // Holding past the tap timeout plus the long-press timeout, with 100 ms to spare, lets the
        // list's pending long-press check fire before ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        list(chat).dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this text in the newest dialog's list. */
    private static void choose(String item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Entries are matched by their String.valueOf text, so adapters that hold plain
            // strings match the given resource text.
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                // A null view works because the dialog's list handles the click by position.
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    private static Object field(Object owner, String name) {
        try {
            // Looks only at fields declared on the runtime class itself, not on its superclasses.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first and pre-order, so the first match in layout order wins. A null text matches any
     * view of the type. A non-null text needs a TextView type, because root is cast to read it.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTextSentByAIsSavedAndShowsInBsHistory() {
        UserRow ann = member("ann", "1");
        UserRow bob = other("bob");
        MessageActivity chat = openChat(bob);
        send(chat, "hello bob");
        waitFor(() -> server.backend.messages.size() == 1);
        assertEquals("hello bob", server.backend.messages.get(0).getString("mess_content"));
        // A successful send clears the input field.
        assertEquals("", text(chat, R.id.editText));
        // The local history is kept under the sender's id, "_", and the receiver's id.
        String saved = ann.getUser_id() + "_" + bob.getUser_id();
        // Waits until the saved copy carries mess_id "1", the id the server's answer filled in
        // after the send.
        waitFor(() -> User.loadMessages(chat, saved).size() == 1 && "1".equals(User.loadMessages(chat, saved).get(0).getMess_id()));
        assertEquals("hello bob", rowText(chat, 0));
        // View type 1 is the sender's own bubble; the receiver's screen shows the same message
        // with type 0.
        assertEquals(1, list(chat).getAdapter().getItemViewType(0));

        Login.doSaveUser(bob);
        MessageActivity bobs = openChat(ann);
        waitFor(() -> list(bobs).getAdapter().getCount() == 1);
        assertEquals("hello bob", rowText(bobs, 0));
        assertEquals(0, list(bobs).getAdapter().getItemViewType(0));
        // Once the receiver has opened the chat, the stored message's to_state is "2".
        assertEquals("2", server.backend.messages.get(0).getString("to_state"));

        // With the server's copy cleared, the reopened chat can only show the text from the
        // device's saved history.
        server.backend.messages.clear();
        Login.doSaveUser(ann);
        MessageActivity again = openChat(bob);
        assertEquals("hello bob", rowText(again, 0));
        send(again, "x <b>y</b> & z");
        waitFor(() -> list(again).getAdapter().getCount() == 2);
        // Markup and an ampersand must appear as typed, not interpreted.
        assertEquals("x <b>y</b> & z", rowText(again, 1));
    }

    @Test
    public void anEmptyTextSendsNothing() {
        member("ann", "1");
        MessageActivity chat = openChat(other("bob"));
        send(chat, "   ");
        assertEquals(chat.getString(R.string.empty_input), toast());
        assertEquals(0, list(chat).getAdapter().getCount());
        assertTrue(server.backend.messages.isEmpty());
    }

    @Test
    public void aRefusedSendShowsResendAndTheUpgradePromptAndResendPostsAgain() {
        // User_shenfen "0" makes the server refuse the send, which brings up the resend mark and a
        // dialog.
        UserRow ann = member("ann", "0");
        UserRow bob = other("bob");
        MessageActivity chat = openChat(bob);
        send(chat, "hi");
        waitFor(() -> resendShown(chat));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent upgrade = nextStarted(chat);
        assertEquals(DiamondActivity.class.getName(), upgrade.getComponent().getClassName());
        // The dialog's positive button opens DiamondActivity with vip 4 and the chat partner.
        assertEquals(4, upgrade.getIntExtra("vip", 0));
        assertEquals(bob.getUser_id(), ((User) upgrade.getSerializableExtra("toUser")).getUser_id());
        assertTrue(server.backend.messages.isEmpty());

        // After the server value changes, the resend control posts the same text again and the
        // mark disappears.
        server.backend.users.get(ann.getUser_id()).put("user_shenfen", "1");
        rowView(chat, 0).findViewById(R.id.resend).performClick();
        waitFor(() -> server.backend.messages.size() == 1);
        waitFor(() -> !resendShown(chat));
        assertEquals("hi", sent(0).getMess_content());

        UserRow nobody = other("nobody");
        // Removing the partner from the server makes the send fail with the server's message,
        // shown as a toast.
        JSONObject gone = server.backend.users.remove(nobody.getUser_id());
        MessageActivity lost = openChat(nobody);
        send(lost, "anyone?");
        waitFor(() -> resendShown(lost));
        assertEquals("This user does not exist", toast());

        // A message after the unsent one is deleted past it.
        server.backend.users.put(nobody.getUser_id(), gone);
        send(lost, "found you");
        waitFor(() -> server.backend.messages.size() == 2);
        // The new message must have its server id before it can be deleted on the server.
        waitFor(() -> ((Message) list(lost).getAdapter().getItem(1)).getMess_id() != null);
        longPress(lost, 1);
        choose(lost.getString(R.string.msg_delete));
        waitFor(() -> server.backend.messages.size() == 1);
        // Deleting the second row leaves one server message and one row, the unsent first one.
        waitFor(() -> list(lost).getAdapter().getCount() == 1);
    }

    /** The device's media store as the picker reads it: one image and one video file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so it outlives a single query; pick clears it before adding the file for each
         * pick.
         */
        static final List<Object[]> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] file : files) {
                cursor.addRow(file);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File deviceFile(String name, byte[] data) throws IOException {
        // Written into the app's private files dir, so the picker lists a path that really exists
        // with the given bytes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static byte[] jpeg() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 16×16 RGB image encoded with desktop ImageIO, used where real JPEG bytes are needed.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Opens the "+" panel's gallery, picks the one file the picker lists and hands the choice back. */
    private static void pick(MessageActivity chat, File file, int mediaType) {
        MediaStoreProvider.files.clear();
        // Columns: id, path, media type and size. The media types passed in, 1 and 3, are
        // MediaStore's image and video constants.
        MediaStoreProvider.files.add(new Object[]{1L, file.getPath(), mediaType, file.length()});
        // The send button opens the plus panel, which must be visible before its gallery entry is
        // tapped.
        click(chat, R.id.send);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.photoKeyboard).getVisibility());
        click(chat, R.id.custom_keybord_photo);
        Intent intent = nextStarted(chat);
        assertEquals(PickerActivity.class.getName(), intent.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        // The picker's grid and its OK button are found by walking its views, because the picker's
        // layout is a library's.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        find(picker.getWindow().getDecorView(), Button.class, picker.getString(android.R.string.ok)).performClick();
        // The picker's result is handed back to the chat, which then uploads the chosen file.
        shadowOf(chat).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void anImageAndAVideoPickedInThePickerAreSentAndStored() throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The picker reads media only with these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserRow ann = member("ann", "2");
        MessageActivity chat = openChat(other("bob"));
        pick(chat, deviceFile("photo.jpg", jpeg()), 1);
        waitFor(() -> server.backend.messages.size() == 1);
        Message image = sent(0);
        // requestType 1 marks a picture, and 2 marks a video below.
        assertEquals(1, image.getRequestType());
        assertTrue(server.file(server.backend.messages.get(0).getString("filesrc")).length > 0);

        pick(chat, deviceFile("clip.mp4", "a short film".getBytes()), 3);
        waitFor(() -> server.backend.messages.size() == 2);
        assertEquals(2, sent(1).getRequestType());
        // The video's bytes are stored as sent.
        assertEquals("a short film", new String(server.file(server.backend.messages.get(1).getString("filesrc"))));
        waitFor(() -> list(chat).getAdapter().getCount() == 2 && ((Message) list(chat).getAdapter().getItem(1)).getMess_id() != null);
        // The video row plays the stored file in the video player.
        ViewGroup videoRow = list(chat).getAdapter().getView(1, null, list(chat)).findViewById(R.id.videoLayout);
        Jzvd player = (Jzvd) videoRow.getChildAt(0);
        // The video row's player points at the file the server stored for that message.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(server.backend.messages.get(1).getString("filesrc")));

        // With user_shenfen "1" on the server, a further picture is refused. The dialog leads to
        // vip 7, and no message is stored.
        server.backend.users.get(ann.getUser_id()).put("user_shenfen", "1");
        pick(chat, deviceFile("other.jpg", jpeg()), 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(7, nextStarted(chat).getIntExtra("vip", 0));
        assertEquals(2, server.backend.messages.size());
    }

    @Test
    public void thePlusPanelOpensTheCameraAndTheGiftScreens() throws IOException {
        member("ann", "2");
        UserRow bob = other("bob");
        MessageActivity chat = openChat(bob);
        click(chat, R.id.send);
        click(chat, R.id.custom_keybord_camera);
        Intent camera = nextStarted(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Choosing the camera hides the plus panel.
        assertEquals(View.GONE, chat.findViewById(R.id.photoKeyboard).getVisibility());
        // The camera writes its photo to the given place; the photo is then sent as a picture.
        shadowOf(chat.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new java.io.ByteArrayInputStream(jpeg()));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> server.backend.messages.size() == 1);
        assertEquals(1, sent(0).getRequestType());

        click(chat, R.id.send);
        click(chat, R.id.custom_keybord_giftcard);
        Intent gifts = nextStarted(chat);
        assertEquals(GiftListActivity.class.getName(), gifts.getComponent().getClassName());
        // Both gift screens are reached from the panel; the gift list receives the chat partner.
        assertEquals(bob.getUser_id(), ((User) gifts.getSerializableExtra("toUser")).getUser_id());
        click(chat, R.id.send);
        click(chat, R.id.custom_keybord_gift);
        assertEquals(GiftCardActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void longPressDeleteRemovesTheMessageOnTheServer() {
        member("ann", "1");
        MessageActivity chat = openChat(other("bob"));
        send(chat, "first");
        waitFor(() -> server.backend.messages.size() == 1);
        send(chat, "second");
        waitFor(() -> server.backend.messages.size() == 2);
        // Both messages need server ids before the first can be deleted on the server.
        waitFor(() -> ((Message) list(chat).getAdapter().getItem(1)).getMess_id() != null);

        longPress(chat, 0);
        choose(chat.getString(R.string.msg_delete));
        waitFor(() -> server.backend.messages.size() == 1);
        // Only the first message is removed on the server and from the list.
        assertEquals("second", sent(0).getMess_content());
        waitFor(() -> list(chat).getAdapter().getCount() == 1);
        assertEquals("second", rowText(chat, 0));
    }

    @Test
    public void longPressTranslateFillsTheTranslation() {
        UserRow ann = member("ann", "1");
        UserRow bob = other("bob");
        MessageActivity chat = openChat(bob);
        send(chat, "guten tag");
        waitFor(() -> server.backend.messages.size() == 1);
        // The receiving account reads the message on its own chat screen.
        Login.doSaveUser(bob);
        MessageActivity bobs = openChat(ann);
        waitFor(() -> list(bobs).getAdapter().getCount() == 1);

        longPress(bobs, 0);
        choose(bobs.getString(R.string.msg_translate));
        // Translate opens a second list of target languages; tr_en picks English.
        choose(bobs.getString(R.string.tr_en));
        waitFor(() -> !"".equals(server.backend.messages.get(0).getString("fy_content")));
        // The stub server's translation prefixes the text with the language code. The row then
        // shows the original and the translation on separate lines.
        assertEquals("[en] guten tag", sent(0).getFy_content());
        waitFor(() -> rowText(bobs, 0).equals("guten tag\n[en] guten tag"));
    }

    @Test
    public void theChosenLanguageTranslatesOutgoingTexts() {
        member("ann", "1");
        MessageActivity chat = openChat(other("bob"));
        click(chat, R.id.popVoice);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView languages = (ListView) popup.getContentView();
        // The language popup lists 10 entries, and picking one closes it.
        assertEquals(10, languages.getAdapter().getCount());
        languages.performItemClick(null, 2, 2);
        assertFalse(popup.isShowing());
        send(chat, "good morning");
        waitFor(() -> server.backend.messages.size() == 1);
        // Entry 2 sets the outgoing target language that is sent with the message as fy_type_2,
        // and the own row shows the translation.
        assertEquals("zh", sent(0).getFy_type_2());
        waitFor(() -> rowText(chat, 0).equals("good morning\n[zh] good morning"));
    }

    @Test
    public void anEmojiFromThePanelIsSentAndBackClosesThePanelThenTheScreen() {
        member("ann", "1");
        MessageActivity chat = openChat(other("bob"));
        click(chat, R.id.popEmoji);
        View panel = chat.findViewById(R.id.emojiKeyboard);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        GridView page = find(panel, GridView.class, null);
        // Taps the sixth emoji of the panel's first page, which inserts its code into the input,
        // and "!" is added after it.
        page.performItemClick(null, 5, 5);
        ((TextView) chat.findViewById(R.id.editText)).append("!");
        click(chat, R.id.sendText);
        waitFor(() -> server.backend.messages.size() == 1);
        assertEquals("[em_188_5]!", sent(0).getMess_content());

        // The first back only closes the emoji panel; the second finishes the screen with
        // RESULT_OK.
        chat.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
    }

    @Test
    public void afterASendTheSocketFrameReachesTheReceiver() throws Exception {
        member("ann", "1");
        UserRow bob = other("bob");
        User bobUser = new User();
        bobUser.setUser_row(bob);
        // A token for the receiving account is fetched from the server with the app's own request
        // parameters. It is then used as the path of a socket opened to the stub server's port.
        String token = post(bobUser.getSocketToken()).getJSONObject("data").getString("token");
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient bobSocket = new WebSocketClient(URI.create("ws://127.0.0.1:8282/" + token)) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { received.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(bobSocket.connectBlocking());

        MessageActivity chat = openChat(bob);
        // The chat's private socket must be open before sending, so the frame is sent over it and
        // not lost before it connects.
        waitFor(() -> field(chat, "webSocketClient") != null && ((WebSocketClient) field(chat, "webSocketClient")).isOpen());
        send(chat, "over the socket");
        waitFor(() -> !received.isEmpty());
        bobSocket.close();
        JSONObject frame = JSON.parseObject(received.get(0));
        assertEquals("over the socket", frame.getString("content"));
        // The frame carries the text and the id the server stored for the message.
        assertEquals(server.backend.messages.get(0).getString("mess_id"), frame.getString("messId"));
    }

    @Test
    public void anotherChatAnnouncedOnTheBusOpensFromTheRightButton() {
        member("ann", "1");
        MessageActivity chat = openChat(other("bob"));
        UserRow carl = other("carl");
        // Posting another user on the bus shows the right button. Tapping it starts a chat with
        // that user and finishes the current one.
        EventBus.getDefault().post(carl);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.right).getVisibility());
        click(chat, R.id.right);
        Intent next = nextStarted(chat);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carl.getUser_id(), ((UserRow) next.getSerializableExtra("toUser")).getUser_id());
        assertTrue(chat.isFinishing());
    }

    /** Jana's app sends Kurt a text; the stub server stores it and pushes it before it answers. */
    private static void say(UserRow from, UserRow to, String text) throws IOException {
        User sender = new User();
        sender.setUser_row(from);
        Message m = new Message();
        m.setMess_content(text);
        // Built as the app builds a plain text, with no translation.
        m.setIf_fy("0");
        m.setFy_type_1("");
        m.setFy_type_2("");
        JSONObject reply = post(sender.toWriteMsgWithUserid(to.getUser_id(), to.getUser_name(), m));
        // Status 1 is success; the reply text is the failure message otherwise. The server pushes
        // before it answers, so one idle runs what the push posted.
        assertEquals(reply.toJSONString(), 1, reply.getIntValue("status"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View talks(MainActivity home) {
        // The chat tab's fragment is found by type among the home screen's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TweetFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no chat tab");
    }

    @Test
    public void messagesPushedToTheOpenAppReachTheScreenShownUntilPushIsSwitchedOff() throws Exception {
        UserRow kurt = member("kurt", "1");
        UserRow jana = other("jana");
        UserRow lena = other("lena");
        // The sender also gets user_shenfen "1" on the server.
        server.backend.users.get(jana.getUser_id()).put("user_shenfen", "1");
        // Push was switched on before; the app starts with Kurt saved.
        PreferencesHelper.putInt2(RuntimeEnvironment.getApplication(), "notification", 1);
        // onCreate runs again so the application reads the push preference that was just saved.
        RuntimeEnvironment.getApplication().onCreate();
        // Up to three screens are followed from the launcher; the last one reached is the home
        // screen.
        List<Activity> screens = AppLauncher.launch(3);
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        View badge = home.findViewById(R.id.tv_chat_new_msg);
        // The chat tab must have finished loading its empty state before the first push, so the
        // badge change comes from the push.
        waitFor(() -> talks(home).findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
        say(jana, kurt, "Are you there?");
        assertEquals(View.VISIBLE, badge.getVisibility());

        ActivityController<MessageActivity> withJana = chat(jana);
        // The history holds the first pushed message; the next push must add a row live.
        waitFor(() -> list(withJana.get()).getAdapter().getCount() == 1);
        say(jana, kurt, "Call me at eight");
        waitFor(() -> list(withJana.get()).getAdapter().getCount() == 2);
        assertEquals("Call me at eight", rowText(withJana.get(), 1));
        withJana.pause().stop().destroy();

        ActivityController<MessageActivity> withLena = chat(lena);
        say(jana, kurt, "Lena can wait");
        // A push from a chat that is not open shows the right button, which leads to that sender.
        click(withLena.get(), R.id.right);
        Intent next = nextStarted(withLena.get());
        assertEquals(jana.getUser_id(), ((UserRow) next.getSerializableExtra("toUser")).getUser_id());
        // Android's order: the old chat pauses, the new one starts, then the old one stops.
        withLena.pause();
        ActivityController<MessageActivity> again = Robolectric.buildActivity(MessageActivity.class, next).setup();
        withLena.stop().destroy();
        // The new chat loads the three messages sent so far, and a further push appears live.
        waitFor(() -> list(again.get()).getAdapter().getCount() == 3);
        say(jana, kurt, "Glad you switched over");
        waitFor(() -> list(again.get()).getAdapter().getCount() == 4);
        assertEquals("Glad you switched over", rowText(again.get(), 3));
        again.pause().stop().destroy();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Switches push off; the chat tab is then tapped to clear the badge.
        click(settings, R.id.btn_set_push);
        click(home, R.id.layout_tweet);
        waitFor(() -> badge.getVisibility() == View.GONE);
        say(jana, kurt, "Still there?");
        assertEquals(View.GONE, badge.getVisibility());
        withLena = chat(lena);
        say(jana, kurt, "Hello?");
        // With push off, the right button stays hidden on the other chat.
        assertEquals(View.GONE, withLena.get().findViewById(R.id.right).getVisibility());
        withLena.pause().stop().destroy();
        MessageActivity quiet = chat(jana).get();
        // A newly opened chat still loads all six stored messages from the server.
        waitFor(() -> list(quiet).getAdapter().getCount() == 6);
        say(jana, kurt, "Hello??");
        // The sleep gives a push from the server's thread time to arrive; the count must still be
        // six.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list(quiet).getAdapter().getCount());

        click(settings, R.id.btn_set_push);
        say(jana, kurt, "Now?");
        // With push back on, the wait for eight rows counts the message sent while push was off as
        // well as the new one.
        waitFor(() -> list(quiet).getAdapter().getCount() == 8);
    }
}
