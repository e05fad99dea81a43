/*
 * Drives the album screens end to end under Robolectric against the stub server that runs in this
 * JVM. A signed-in user goes from the profile to the album list, creates an album, opens it,
 * uploads pictures through a faked gallery pick, and views, deletes or saves them in the image
 * pager. The helpers chain in that order: createAlbum starts from myProfile, openAlbum takes
 * createAlbum's screen, and upload and openPager take openAlbum's screen. Each helper builds the
 * next activity from the intent the previous one recorded. Results that Android would deliver
 * between activities are passed back by hand with receiveResult.
 */
package com.solnemex.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.AlbumActivity;
import com.solnemex.client.ui.AlbumAddActivity;
import com.solnemex.client.ui.AlbumPhotoActivity;
import com.solnemex.client.ui.ImagePagerActivity;
import com.solnemex.client.ui.ImagePagerFragment;
import com.solnemex.client.ui.MeActivity;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class AlbumTest extends AppTest {

    /**
     * Waits until the email text is filled and the album strip has settled: either the empty
     * placeholder is visible or at least one thumbnail has been added. Clicks made before this
     * could land on a profile whose request has not returned.
     */
    private static MeActivity myProfile() {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        waitFor(() -> !text(me, R.id.tv_email_info).isEmpty()
                && (me.findViewById(R.id.album_no_data).getVisibility() == View.VISIBLE
                || ((ViewGroup) me.findViewById(R.id.album_show_layout)).getChildCount() > 0));
        return me;
    }

    /**
     * Checks that the intent names the expected class before building it, so a wrong navigation
     * target fails here with both class names rather than later with a cast error.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The album and photo screens both wrap their grid in a pull-to-refresh view with id listview;
     * the adapter lives on the inner GridView.
     */
    private static GridView grid(Activity screen) {
        return ((PullToRefreshGridView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * The loading view must also be gone, so a count that matches only because nothing has loaded
     * yet does not end the wait.
     */
    private static void waitForList(Activity screen, int count) {
        waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE
                && grid(screen).getAdapter().getCount() == count);
    }

    /** Profile → album → add: names a new album and comes back to the refreshed grid. */
    private static AlbumActivity createAlbum(String name) {
        MeActivity me = myProfile();
        click(me, R.id.album_layout);
        AlbumActivity albums = open(nextStarted(me), AlbumActivity.class);
        // AppTest resets the server before each test, so the list starts empty.
        waitForList(albums, 0);
        click(albums, R.id.rightImage);
        // The result form keeps the exact intent, which the code below passes back with
        // receiveResult so the album screen refreshes.
        ShadowActivity.IntentForResult add = shadowOf(albums).getNextStartedActivityForResult();
        AlbumAddActivity adder = open(add.intent, AlbumAddActivity.class);
        // A blank-only name must be refused with the empty_input toast before the real name is
        // typed.
        type(adder, R.id.value, " ");
        click(adder, R.id.rightImage);
        assertEquals(adder.getString(R.string.empty_input), toast());
        type(adder, R.id.value, name);
        click(adder, R.id.rightImage);
        waitFor(adder::isFinishing);
        // Activities built separately do not pass results to each other, so the adder's result
        // code is handed to the album screen, which then reloads to one entry.
        shadowOf(albums).receiveResult(add.intent, shadowOf(adder).getResultCode(), null);
        waitForList(albums, 1);
        return albums;
    }

    private static AlbumPhotoActivity openAlbum(AlbumActivity albums) {
        GridView grid = grid(albums);
        // Builds a fresh row for position 0 and clicks its album_root, running the row's listener
        // without laying out the grid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.album_root).performClick();
        AlbumPhotoActivity photos = open(nextStarted(albums), AlbumPhotoActivity.class);
        // Only the loading view is awaited, because a new album may hold no photos.
        waitFor(() -> photos.findViewById(R.id.loading).getVisibility() == View.GONE);
        return photos;
    }

    /**
     * An 8×8 image filled with one colour, compressed to JPEG at quality 90; different colours
     * give different bytes.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Add → the gallery answers with an image → the upload, then the refreshed grid. */
    private static void upload(AlbumPhotoActivity photos, int color, int countAfter) {
        click(photos, R.id.rightImage);
        ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The URI ends with the colour's decimal value, so each upload in a test gets its own URI.
        Uri picked = Uri.parse("content://media/external/images/media/" + color);
        // The shadow resolver returns these bytes when the app opens the picked URI, as a gallery
        // provider would.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(jpeg(color)));
        shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // countAfter is the total expected in the grid after the upload, not the number added.
        waitForList(photos, countAfter);
    }

    private static ArrayList<JSONObject> serverPhotos() {
        // A snapshot copy; the waitFor lambdas call this again on each pass to see new server
        // state.
        return new ArrayList<>(server.backend.photos);
    }

    @Test
    public void createAnAlbumAndSeeIt() {
        signIn("ann");
        AlbumActivity albums = createAlbum("Trips");
        GridView grid = grid(albums);
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("Trips", ((TextView) item.findViewById(R.id.album_name)).getText().toString());
        // The add button shows on the user's own albums; the last test checks that it is hidden
        // for another user.
        assertEquals(View.VISIBLE, albums.findViewById(R.id.rightImage).getVisibility());
    }

    @Test
    public void anUploadedPhotoShowsInTheAlbumAndOnTheProfile() {
        UserRow ann = signIn("ann");
        AlbumPhotoActivity photos = openAlbum(createAlbum("Trips"));
        upload(photos, 0xff3366cc, 1);
        JSONObject photo = serverPhotos().get(0);
        assertEquals(ann.getUser_id(), photo.getString("user_id"));
        // The stored row must point to a file the server actually holds with content.
        assertTrue(server.file(photo.getString("photo_src")).length > 0);

        // A new profile screen must list the one uploaded photo as a thumbnail.
        MeActivity me = myProfile();
        assertEquals(1, ((ViewGroup) me.findViewById(R.id.album_show_layout)).getChildCount());
    }

    /** Opens the pager on the grid's photo at position, as a tap does. */
    private static ImagePagerActivity openPager(AlbumPhotoActivity photos, int position, ShadowActivity.IntentForResult[] started) {
        GridView grid = grid(photos);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.albumPhoto).performClick();
        started[0] = shadowOf(photos).getNextStartedActivityForResult();
        // The caller's receiveResult must reuse this intent so the result matches this request.
        assertEquals(1007, started[0].requestCode);
        return open(started[0].intent, ImagePagerActivity.class);
    }

    /**
     * A ViewPager can create fragments for neighbouring pages too; its adapter marks only the
     * primary page's fragment as menu-visible, so that flag picks the page on screen.
     */
    private static ImagePagerFragment shownPage(ImagePagerActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.pager);
        waitFor(() -> pager.getSupportFragmentManager().getFragments().size() > 0);
        for (androidx.fragment.app.Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f.isMenuVisible() && f instanceof ImagePagerFragment) {
                return (ImagePagerFragment) f;
            }
        }
        throw new AssertionError("no page shown at " + viewPager.getCurrentItem());
    }

    @Test
    public void thePagerShowsTheTappedPhotoAndDeleteRemovesItOnTheServer() {
        signIn("ann");
        AlbumPhotoActivity photos = openAlbum(createAlbum("Trips"));
        upload(photos, 0xff3366cc, 1);
        upload(photos, 0xffcc3366, 2);
        // Index 0 on the server is the first upload.
        String oldest = serverPhotos().get(0).getString("photo_src");

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ImagePagerActivity pager = openPager(photos, 1, started);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        // The tapped grid position 1 maps to the oldest upload, so the grid lists newest first and
        // the pager receives the same order.
        assertTrue(started[0].intent.getStringArrayListExtra("mArrayUri").get(1).endsWith(oldest));
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(text(pager, R.id.imagePos).endsWith("/2"));
        View image = ((ViewGroup) shownPage(pager).getView().findViewById(R.id.rootLayout)).getChildAt(0);
        assertTrue(image.isShown());

        shadowOf(pager).clickMenuItem(R.id.action_del_maopao);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the delete that the confirm button posted, before the pager's count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        // Going back returns RESULT_OK with mDelUrls holding the deleted photo's URL; the server
        // count is awaited only after that result reaches the photo screen.
        pager.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertTrue(shadowOf(pager).getResultIntent().getStringArrayListExtra("mDelUrls").get(0).endsWith(oldest));
        shadowOf(photos).receiveResult(started[0].intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        waitFor(() -> serverPhotos().size() == 1);
        assertTrue(!serverPhotos().get(0).getString("photo_src").equals(oldest));
        waitForList(photos, 1);
    }

    @Test
    public void savingTheShownImageWritesItsFile() throws Exception {
        // FileProvider keeps its roots in a static map, as a process would; this run's folders are new.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        signIn("ann");
        AlbumPhotoActivity photos = openAlbum(createAlbum("Trips"));
        upload(photos, 0xff3366cc, 1);
        ImagePagerActivity pager = openPager(photos, 0, new ShadowActivity.IntentForResult[1]);
        ImagePagerFragment page = shownPage(pager);
        ((ViewGroup) page.getView().findViewById(R.id.rootLayout)).getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        waitFor(() -> toast() != null && toast().startsWith("图片已保存到:"));
        // The saved file's path follows the toast's fixed prefix, and its bytes must equal the
        // server's stored file.
        File saved = new File(toast().substring("图片已保存到:".length()));
        assertArrayEquals(server.file(serverPhotos().get(0).getString("photo_src")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anotherUserSeesTheAlbumAndPhotosWithoutEditing() {
        UserRow ann = signIn("ann");
        upload(openAlbum(createAlbum("Trips")), 0xff3366cc, 1);
        signIn("bob");
        User owner = new User();
        owner.setUser_row(ann);
        // The second user signs in and opens the first user's albums by passing the owner in the
        // "user" extra.
        AlbumActivity albums = open(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("user", owner), AlbumActivity.class);
        waitForList(albums, 1);
        assertEquals(View.GONE, albums.findViewById(R.id.rightImage).getVisibility());
        AlbumPhotoActivity photos = openAlbum(albums);
        waitForList(photos, 1);
        assertEquals(View.GONE, photos.findViewById(R.id.rightImage).getVisibility());
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        openPager(photos, 0, started);
        // The default of true makes a missing extra fail the check, so the pager must be told
        // explicitly not to allow edits.
        assertEquals(false, started[0].intent.getBooleanExtra("needEdit", true));
    }
}
