/*
 * Robolectric tests for the moments feature: posting a mood on the user's own trends screen,
 * paging and pull-to-refresh in the moments feed, commenting from the feed, and the moment detail
 * screen. Moments and comments are seeded by posting requests built by the app's own `User`
 * methods straight to the stub server. The app is then launched for the saved user, and tests wait
 * on the moments tab until it shows the expected number of rows. `row` draws a fresh view from the
 * adapter, for reading texts, while `shownRow` returns the view on screen, for taps that must
 * reach live listeners.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.module.News;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.ImagePagerActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.MeActivity;
import com.solnemex.client.ui.MomentsFragment;
import com.solnemex.client.ui.NewsDetailActivity;
import com.solnemex.client.ui.TrandsActivity;
import com.solnemex.client.ui.UserDetailActivity;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class MomentsTest extends AppTest {

    private static ListView list(View screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    private static int rows(View screen) {
        ListView list = list(screen);
        // Counts data rows only, and a list with no adapter yet counts as 0. For example, an
        // adapter count of 12 with one header and one footer gives 10.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row n of a list as the list draws it. */
    private static View row(View screen, int n) {
        ListView list = list(screen);
        // Adapter positions include headers, so data row n sits at n plus the header count.
        return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list);
    }

    /** Row n of a list as it stands on screen. */
    private static View shownRow(View screen, int n) {
        ListView list = list(screen);
        // `getChildAt` indexes only the attached children, so the first visible position is
        // subtracted. With one header and the list at the top, row 0 is child 1; the row must be
        // on screen, or null comes back.
        return list.getChildAt(n + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String rowText(View screen, int n, int id) {
        return ((TextView) row(screen, n).findViewById(id)).getText().toString();
    }

    private static void send(View screen, String text) {
        ((TextView) screen.findViewById(R.id.editText)).setText(text);
        tap(screen.findViewById(R.id.sendText));
    }

    /** The moments tab's view (the other tabs hold lists with the same ids). */
    private static View momentsTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no moments tab");
    }

    /** The app started by its start command for the saved user, on the moments tab. */
    private static MainActivity feed(int expectedRows) {
        // A finger on the screen puts the window in touch mode, where lists keep no selection.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Opens the moments tab through the bottom bar and waits for the expected row count, so
        // callers start with the first page loaded.
        MainActivity main = (MainActivity) AppLauncher.launch(3).get(2);
        click(main, R.id.layout_moments);
        waitFor(() -> rows(momentsTab(main)) == expectedRows);
        return main;
    }

    /** Posts an act as another device would, with the app's own parameters for the user. */
    private static User as(UserRow row) {
        // The `User` wraps the row, so its request builders produce requests as that user.
        User user = new User();
        user.setUser_row(row);
        return user;
    }

    /** A moment of the user's, as the feed's first page gives it. */
    private static News moodOf(UserRow row, String mood) throws IOException {
        // The server must answer status 1. The user's first page is newest first, as the paging
        // test shows with "Mood 11" on top, so element 0 is the mood just posted.
        assertEquals(1, (int) post(as(row).toWriteMoodWithMoodString(mood)).getInteger("status"));
        String data = post(as(row).toQueryAffairWithUserid(row.getUser_id(), 1)).getString("data");
        return JSON.parseArray(data, News.class).get(0);
    }

    private static int commentsOnServer(UserRow row, News news) throws IOException {
        // The size of the "data" array is the number of comments the server holds for the moment.
        return post(as(row).toQueryNewsCommentsWithNews(news)).getJSONArray("data").size();
    }

    @Test
    public void moodPostedInOwnTrendsShowsThereAndInAnotherUsersFeed() {
        signIn("ann");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me, R.id.trends_layout);
        Intent trendsIntent = nextStarted(me);
        assertEquals(TrandsActivity.class.getName(), trendsIntent.getComponent().getClassName());
        TrandsActivity trends = Robolectric.buildActivity(TrandsActivity.class, trendsIntent).setup().get();
        View screen = trends.getWindow().getDecorView();
        // Once the loading view is gone, ann's trends list starts empty.
        waitFor(() -> trends.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(0, rows(screen));

        // `rightImage` opens the input, and the sent mood appears as the first row.
        click(trends, R.id.rightImage);
        send(screen, "Sunny day at the lake");
        waitFor(() -> rows(screen) == 1);
        assertEquals("Sunny day at the lake", rowText(screen, 0, R.id.content));

        // Back closes the input first, then the screen.
        click(trends, R.id.rightImage);
        trends.onBackPressed();
        assertEquals(View.GONE, trends.findViewById(R.id.mEnterLayout).getVisibility());
        trends.onBackPressed();
        assertTrue(trends.isFinishing());

        signIn("bob");
        // Bob's feed holds ann's one mood with her name.
        View tab = momentsTab(feed(1));
        assertEquals("ann", rowText(tab, 0, R.id.name));
        assertEquals("Sunny day at the lake", rowText(tab, 0, R.id.content));
    }

    @Test
    public void feedPagesByTenAndAPullShowsNewMoments() throws IOException {
        UserRow ann = signIn("ann");
        UserRow bob = signIn("bob");
        // Eleven moods, with odd i posted by bob and even i by ann. The first page shows ten,
        // newest first, so "Mood 11" is on top and "Mood 1" only arrives with the next page, as
        // row 10.
        for (int i = 1; i <= 11; i++) {
            moodOf(i % 2 == 0 ? ann : bob, "Mood " + i);
        }
        View tab = momentsTab(feed(10));
        assertEquals("Mood 11", rowText(tab, 0, R.id.content));
        ListView list = list(tab);
        failNextPageThenScrollAgain(list, tab);
        waitFor(() -> rows(tab) == 11);
        assertEquals("Mood 1", rowText(tab, 10, R.id.content));

        moodOf(ann, "Mood 12");
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.listview);
        // The gesture presses at y 0, drags to 100 and then 800, and releases at 800 (x stays 10),
        // pulling the list down past its top to start a refresh.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 10, move[1], 0));
        }
        // After the refresh the list is back to one page of ten, with the new mood first.
        waitFor(() -> rows(tab) == 10 && rowText(tab, 0, R.id.content).equals("Mood 12"));
    }

    @Test
    public void commentFromTheFeedShowsInTheDetailsComments() throws IOException {
        UserRow ann = signIn("ann");
        moodOf(ann, "Lunch time");
        signIn("bob");
        MainActivity main = feed(1);
        View tab = momentsTab(main);

        // The comment button on the live row opens the input and hides home's bottom bar; sending
        // restores the bar.
        tap(shownRow(tab, 0).findViewById(R.id.commentBtn));
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
        send(tab, "Enjoy!");
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_layout).getVisibility());
        // The row's comment counter turns "1", and its comment preview shows the text.
        waitFor(() -> "1".equals(rowText(tab, 0, R.id.commentBtn)));
        assertEquals("Enjoy!", rowText(tab, 0, R.id.comment_content));

        tap(shownRow(tab, 0).findViewById(R.id.content));
        Intent detailIntent = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, detailIntent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The detail screen lists bob's comment as its one row.
        assertEquals(1, rows(screen));
        assertEquals("bob", rowText(screen, 0, R.id.name));
        assertEquals("Enjoy!", rowText(screen, 0, R.id.content));

        // Tapping the avatar opens ann's profile, with her `User` under the "user" extra.
        tap(shownRow(tab, 0).findViewById(R.id.icon));
        Intent profile = nextStarted(main);
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.getUser_id(), ((User) profile.getSerializableExtra("user")).getUser_id());
    }

    @Test
    public void anEmptyCommentSendsNothingAndAnEmptyMoodIsRefused() throws IOException {
        UserRow ann = signIn("ann");
        News lunch = moodOf(ann, "Lunch time");
        MainActivity main = feed(1);
        View tab = momentsTab(main);

        tap(shownRow(tab, 0).findViewById(R.id.commentBtn));
        // A whitespace-only comment shows `empty_input`, keeps the input open, and nothing reaches
        // the server.
        send(tab, "   ");
        assertEquals(main.getString(R.string.empty_input), toast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mEnterLayout).getVisibility());
        assertEquals(0, commentsOnServer(ann, lunch));

        // Ann's own trends screen refuses a whitespace mood with that toast, and the list keeps
        // only "Lunch time".
        Intent trendsIntent = new Intent(main, TrandsActivity.class).putExtra("user", as(ann));
        TrandsActivity trends = Robolectric.buildActivity(TrandsActivity.class, trendsIntent).setup().get();
        click(trends, R.id.rightImage);
        send(trends.getWindow().getDecorView(), "   ");
        waitFor(() -> "Please write something".equals(toast()));
        waitFor(() -> rows(trends.getWindow().getDecorView()) == 1);
    }

    @Test
    public void detailShowsTheMomentWithAllItsCommentsAndTakesANewOne() throws IOException {
        UserRow ann = signIn("ann");
        String picture = server.baseUrl() + "/uploadfiles/lake.jpg";
        // The body holds an image tag, and each of bob's six comments holds a link.
        News lake = moodOf(ann, "At the lake <img src=\"" + picture + "\">");
        UserRow bob = signIn("bob");
        for (int i = 1; i <= 6; i++) {
            post(as(bob).toCommentAffairWithNews(lake, "Nice " + i + " <a href=\"http://example.org/" + i + "\">link</a>"));
        }
        MainActivity main = feed(1);
        View moment = row(momentsTab(main), 0);
        // The feed row counts all six comments. Its preview shows the newest one with the link
        // reduced to its text, "Nice 6 link".
        assertEquals("6", ((TextView) moment.findViewById(R.id.commentBtn)).getText().toString());
        assertEquals(View.VISIBLE, moment.findViewById(R.id.comment4).getVisibility());
        assertEquals("Nice 6 link", ((TextView) moment.findViewById(R.id.comment_content)).getText().toString());
        // Tapping the single picture opens the image pager with the picture's URL first.
        moment.findViewById(R.id.imageSingle).performClick();
        assertEquals(picture, nextStarted(main).getStringArrayListExtra(ImagePagerActivity.EXTRA_ARRAY_URI).get(0));
        moment.findViewById(R.id.MaopaoItem).performClick();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, nextStarted(main)).setup().get();
        View screen = detail.getWindow().getDecorView();

        // The feed holds the first five comments; the detail asks for all of them.
        waitFor(() -> rows(screen) == 6);
        // Comments are listed newest first.
        assertTrue(rowText(screen, 0, R.id.content).startsWith("Nice 6"));
        WebView content = (WebView) screen.findViewById(R.id.content);
        // The body is loaded into the `WebView` through `loadDataWithBaseURL`.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("At the lake"));

        // A picture in the body opens the image pager.
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, picture);
        Intent pager = nextStarted(detail);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());

        // Long press copies a comment.
        TextView first = (TextView) row(screen, 0).findViewById(R.id.content);
        first.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Nice 6 link", clipboard.getText().toString());

        // A link in a comment opens on touch.
        first.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        first.layout(0, 0, 1000, first.getMeasuredHeight());
        float x = first.getLayout().getPrimaryHorizontal(9);
        // Press and release at that point fire the link, which starts a view intent for its URL.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            first.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 2, 0));
        }
        assertEquals("http://example.org/6", nextStarted(detail).getDataString());

        // The new comment goes to the top of the list, and the server now holds seven.
        send(screen, "Wish I was there");
        waitFor(() -> rows(screen) == 7);
        assertEquals("Wish I was there", rowText(screen, 0, R.id.content));
        assertEquals(7, commentsOnServer(ann, lake));
    }
}
