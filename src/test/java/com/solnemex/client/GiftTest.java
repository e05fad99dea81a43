/*
 * Runs the gift screens end to end under Robolectric against the test backend held in
 * server.backend. Each test signs in ann, sets her balance and adds bob (sometimes cid), then
 * opens gift activities for bob as recipient. Screens are chained by building each next activity
 * from the intent the previous one started. Results are checked on screen and in the backend user
 * rows, such as ann's balance after paying. The grid, fragment and gif helpers wait for
 * asynchronous loads before reading views, and annAndBob must run first because the other helpers
 * read the fields it sets.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.FriendsActivity;
import com.solnemex.client.ui.GiftCardActivity;
import com.solnemex.client.ui.GiftListActivity;
import com.solnemex.client.ui.GiftMallActivity;
import com.solnemex.client.ui.GiftPayActivity;
import com.solnemex.client.ui.GiftReceiveDetailActivity;
import com.solnemex.client.ui.GiftReceiveFragment;
import com.solnemex.client.ui.GiftSendDetailActivity;
import com.solnemex.client.ui.GiftSendFragment;
import com.solnemex.client.ui.MyGiftActivity;
import com.solnemex.client.ui.PayWebActivity;
import com.solnemex.client.ui.RealGiftDetailActivity;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GiftTest extends AppTest {
    /**
     * Filled by annAndBob: ann is the signed-in sender, and bob is his raw backend row, which is
     * turned into a User or UserRow wherever a screen needs one.
     */
    private UserRow ann;
    private JSONObject bob;

    /**
     * Writes ann's balance straight into her backend row as a string, so each test starts from a
     * known amount whatever signIn left there.
     */
    private void annAndBob(String annMoney) {
        ann = signIn("ann");
        server.backend.users.get(ann.getUser_id()).put("user_money", annMoney);
        bob = server.backend.addUser("bob", "bob@example.org", "secret1", "2");
    }

    /**
     * Round-trips the backend JSON through its string form to get a typed UserRow, then wraps it
     * in a User so it can travel as a serializable extra.
     */
    private static User toUser(JSONObject row) {
        User user = new User();
        user.setUser_row(JSON.parseObject(row.toJSONString(), UserRow.class));
        return user;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through creation to the resumed, visible state, so its views
        // exist when the test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Gift screens read the recipient from the "toUser" extra, so every screen in these tests
     * treats bob as the receiver.
     */
    private Intent withToUser() {
        return new Intent().putExtra("toUser", toUser(bob));
    }

    /**
     * Reads the balance from the backend rather than the UI, so assertions see the server-side
     * debit itself.
     */
    private String annMoney() {
        return server.backend.users.get(ann.getUser_id()).getString("user_money");
    }

    /** The names a gift grid shows, once it shows count of them. */
    private static List<String> names(View page, int count) {
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.giftGrid)).getRefreshableView();
        // Counts child views, meaning items laid out in the grid, not adapter items, so it also
        // waits for layout after the data arrives.
        waitFor(() -> grid.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_gift_name)).getText().toString());
        }
        return names;
    }

    private static void tapItem(View page, int index) {
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.giftGrid)).getRefreshableView();
        // Clicks the item's inner layout_gift view rather than the grid row, since that view
        // carries the click handler the screens use.
        grid.getChildAt(index).findViewById(R.id.layout_gift).performClick();
    }

    private static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with the type name makes a missing tab page show up as a test failure rather
        // than a null view later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void waitForGif(Activity activity) {
        ImageView gif = activity.findViewById(R.id.gif_gift_icon);
        // The icon only becomes a GifDrawable once the gif has been fetched and decoded, so this
        // waits for the image load to finish.
        waitFor(() -> gif.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void greetingCardsListTheCardsAndOpenTheDetailWithItsGif() {
        annAndBob("0");
        GiftCardActivity cards = start(GiftCardActivity.class, withToUser());
        View root = cards.findViewById(R.id.activity_gift_card);
        assertEquals(Arrays.asList("Happy Birthday", "Thank You"), names(root, 2));

        click(cards, R.id.rightText);
        // The "more" action on the card list opens the shop and must pass the same recipient
        // along.
        Intent mall = nextStarted(cards);
        assertEquals(GiftMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("bob", ((User) mall.getSerializableExtra("toUser")).getUser_name());

        tapItem(root, 0);
        // The detail screen is built from the intent the grid tap produced, so it gets exactly the
        // extras the card list supplied.
        RealGiftDetailActivity detail = start(RealGiftDetailActivity.class, nextStarted(cards));
        waitFor(() -> text(detail, R.id.tv_name).equals("Happy Birthday"));
        assertTrue(text(detail, R.id.tv_price).contains("2.00"));
        assertTrue(text(detail, R.id.tv_member_price).contains("1.90"));
        waitForGif(detail);

        click(detail, R.id.buy);
        Intent pay = nextStarted(detail);
        assertEquals(GiftPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", ((RealGift) pay.getSerializableExtra("gift")).getId());
        assertEquals("bob", ((User) pay.getSerializableExtra("toUser")).getUser_name());
    }

    @Test
    public void giftShopShowsATabAndAPageForEachCategory() {
        annAndBob("0");
        GiftMallActivity mall = start(GiftMallActivity.class, withToUser());
        waitFor(() -> mall.getSupportFragmentManager().getFragments().size() == 2);
        List<String> shown = new ArrayList<>();
        for (Fragment page : mall.getSupportFragmentManager().getFragments()) {
            // The page whose "type_two" argument is "2|1" should show two gifts and every other
            // page one, giving the three names checked below across the two pages.
            shown.addAll(names(page.getView(), "2|1".equals(page.getArguments().getString("type_two")) ? 2 : 1));
        }
        assertTrue(shown.containsAll(Arrays.asList("Red Roses", "Tulips", "Chocolate Box")));
        assertTrue(AppLauncher.shownTexts(mall).containsAll(Arrays.asList("Flowers", "Sweets")));
    }

    private GiftPayActivity checkout(String giftId) {
        RealGiftDetailActivity detail = start(RealGiftDetailActivity.class,
                withToUser().putExtra("gift", gift(giftId)));
        // An empty name means the gift details have not loaded yet; buying before then would pass
        // an incomplete gift to the pay screen.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail, R.id.buy);
        return start(GiftPayActivity.class, nextStarted(detail));
    }

    private static RealGift gift(String id) {
        RealGift gift = new RealGift();
        gift.setId(id);
        return gift;
    }

    @Test
    public void payingFromTheBalanceSendsTheGiftAndBothSeeIt() {
        annAndBob("100");
        // Gift 3 is Red Roses at 56.05, so paying from a balance of 100 leaves 100 - 56.05 =
        // 43.95.
        GiftPayActivity pay = checkout("3");
        assertEquals("Red Roses", text(pay, R.id.tv_order_info));
        assertEquals("bob", text(pay, R.id.tv_pay_myself));
        type(pay, R.id.et_pay_message, "For you");
        click(pay, R.id.btn_pay);
        waitFor(() -> "Your gift has been sent".equals(toast()));
        assertEquals("43.95", annMoney());

        MyGiftActivity mine = start(MyGiftActivity.class, new Intent());
        assertTrue(AppLauncher.shownTexts(mine).containsAll(Arrays.asList(
                mine.getString(R.string.gift_received), mine.getString(R.string.gift_sended))));
        View sent = page(mine, GiftSendFragment.class).getView();
        assertEquals(Arrays.asList("Red Roses"), names(sent, 1));
        tapItem(sent, 0);
        GiftSendDetailActivity sentDetail = start(GiftSendDetailActivity.class, nextStarted(mine));
        assertEquals("bob", text(sentDetail, R.id.tv_send_nickname));
        assertEquals("For you", text(sentDetail, R.id.tv_gift_receive_message));
        assertTrue(text(sentDetail, R.id.tv_gift_price).contains("56.05"));
        waitForGif(sentDetail);

        // Saving bob's row through Login makes the next gift screen load bob's gifts instead of
        // ann's.
        Login.doSaveUser(JSON.parseObject(bob.toJSONString(), UserRow.class));
        MyGiftActivity bobs = start(MyGiftActivity.class, new Intent());
        View received = page(bobs, GiftReceiveFragment.class).getView();
        assertEquals(Arrays.asList("Red Roses"), names(received, 1));
        tapItem(received, 0);
        GiftReceiveDetailActivity receivedDetail = start(GiftReceiveDetailActivity.class, nextStarted(bobs));
        assertEquals("ann", text(receivedDetail, R.id.tv_send_nickname));
        assertEquals("Red Roses", text(receivedDetail, R.id.tv_gift_name));
        assertEquals("For you", text(receivedDetail, R.id.tv_gift_receive_message));
        waitForGif(receivedDetail);
    }

    @Test
    public void checkoutRefusesTooLowABalanceAndSendsPayPalToTheWebPage() {
        // A balance of 10 is below the 56.05 price, so the balance payment is refused and the
        // stored balance stays "10".
        annAndBob("10");
        GiftPayActivity pay = checkout("3");
        click(pay, R.id.btn_pay);
        waitFor(() -> "Your balance is too low".equals(toast()));
        assertEquals("10", annMoney());

        // Picking PayPal changes what the pay button does: instead of a debit it opens the web
        // page with the price in "zuan" and the gift id.
        click(pay, R.id.rl_pay_paypal);
        click(pay, R.id.btn_pay);
        Intent web = nextStarted(pay);
        assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("56.05", web.getStringExtra("zuan"));
        assertEquals("3", web.getStringExtra("giftid"));
    }

    @Test
    public void giftCardFromTheBalanceReachesThePickedFriend() {
        annAndBob("300");
        JSONObject cid = server.backend.addUser("cid", "cid@example.org", "secret1", "1");
        GiftListActivity cards = start(GiftListActivity.class, withToUser());
        click(cards, R.id.gift_card3);
        // Tapping the recipient field opens the friend picker; buying before a friend comes back
        // only shows the pick-a-friend notice.
        click(cards, R.id.rl_pay_usd);
        click(cards, R.id.et_pay_other);
        Intent picker = nextStarted(cards);
        assertEquals(FriendsActivity.class.getName(), picker.getComponent().getClassName());
        click(cards, R.id.btn_buy);
        assertEquals(cards.getString(R.string.pay_friends_notice), toast());

        // Hands the activity a result as if the picker returned cid's row under "user", which
        // fills the recipient field with cid's name.
        shadowOf(cards).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("user", JSON.parseObject(cid.toJSONString(), UserRow.class)));
        assertEquals("cid", text(cards, R.id.et_pay_other));
        click(cards, R.id.btn_buy);
        // Gift card success is shown in a dialog, not a toast, so this polls the latest dialog's
        // message view; either may still be null while the purchase is in flight.
        waitFor(() -> {
            Dialog notice = ShadowDialog.getLatestDialog();
            TextView message = notice == null ? null : notice.findViewById(android.R.id.message);
            return message != null && "The gift card has been sent".equals(message.getText().toString());
        });
        // Card 3 costs 100 here, so 300 - 100 leaves "200.0"; this path stores the balance with
        // one decimal, unlike the "43.95" of the gift purchase.
        assertEquals("200.0", annMoney());

        Login.doSaveUser(JSON.parseObject(cid.toJSONString(), UserRow.class));
        MyGiftActivity cids = start(MyGiftActivity.class, new Intent());
        assertEquals(Arrays.asList("Gift card $100"), names(page(cids, GiftReceiveFragment.class).getView(), 1));
    }

    /** The next page of a gift grid fails while the network is down; the footer's retry loads it. */
    private static void retryFailedPage(View page) {
        // A count of 20 means the first page has loaded. Only the scroll happens offline, so the
        // tap on the footer runs with the network back and brings the 21st item.
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.giftGrid)).getRefreshableView();
        waitFor(() -> grid.getCount() == 20);
        offline(() -> {
            scrollToEnd(grid);
            waitFor(() -> page.findViewById(R.id.load_failed).isShown());
        });
        tap(page.findViewById(R.id.load_failed));
        waitFor(() -> grid.getCount() == 21);
    }

    @Test
    public void receivedAndSentGiftsPageByTwentyAndTheFooterRetriesAFailedPage() throws IOException {
        annAndBob("2100");
        // Twenty-one 100-dollar cards use up exactly the 2100 balance; each post must return
        // status 1, and together they give ann 21 sent and bob 21 received entries, one more than
        // a page.
        for (int i = 0; i < 21; i++) {
            assertEquals(1, (int) post(toUser(server.backend.users.get(ann.getUser_id()))
                    .toBuyGiftcardParams("100", "0", "", "bob")).getInteger("status"));
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MyGiftActivity mine = start(MyGiftActivity.class, new Intent());
        ((ViewPager) mine.findViewById(R.id.vp_my_gift)).setCurrentItem(1, false);
        retryFailedPage(page(mine, GiftSendFragment.class).getView());

        Login.doSaveUser(JSON.parseObject(bob.toJSONString(), UserRow.class));
        // The same paging and retry check is run on bob's received list after switching the saved
        // user to him.
        retryFailedPage(page(start(MyGiftActivity.class, new Intent()), GiftReceiveFragment.class).getView());
    }
}
