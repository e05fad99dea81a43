package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.CharacterActivity;
import com.solnemex.client.ui.CharacterPayActivity;
import com.solnemex.client.ui.ChongzhiActivity;
import com.solnemex.client.ui.ConsumerDetailActivity;
import com.solnemex.client.ui.DiamondActivity;
import com.solnemex.client.ui.DiamondPayActivity;
import com.solnemex.client.ui.FriendsActivity;
import com.solnemex.client.ui.GiftListActivity;
import com.solnemex.client.ui.LocalWebActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.PayWebActivity;
import com.solnemex.client.ui.PaymentDetailActivity;
import com.solnemex.client.ui.RechargeActivity;
import com.solnemex.client.ui.RechargePayActivity;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

public class WalletTest extends AppTest {

    /** The app's home on the Me tab, as the tab bar opens it. */
    private ActivityController<MainActivity> meTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("currentTab", 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Starts the screen another one asked for, with the intent it sent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The value a Me-tab row shows on its right. */
    private static String value(Activity activity, int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private static JSONObject row(UserRow user) {
        return server.backend.users.get(user.getUser_id());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private static ListView rows(Activity history) {
        return ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Spending details opened from the wallet, once its rows have come. */
    private static ListView spending(Activity wallet) {
        click(wallet, R.id.ll_consumer_details);
        ListView list = rows(open(wallet, ConsumerDetailActivity.class));
        waitFor(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    private static String listed(ListView list, int position, int id) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void vipFromBalanceShowsOnTheMeTabAndInTheSpendingHistory() {
        UserRow me = signIn("ann");
        row(me).put("user_money", "100");
        ActivityController<MainActivity> main = meTab();
        MainActivity home = main.get();
        assertEquals(View.GONE, home.findViewById(R.id.ivSF).getVisibility());

        click(home, R.id.itemVIP);
        DiamondActivity plans = open(home, DiamondActivity.class);
        click(plans, R.id.yellow_vip_1);
        click(plans, R.id.btn_buy);
        DiamondPayActivity pay = open(plans, DiamondPayActivity.class);
        assertEquals(String.format(pay.getString(R.string.orderMoneyValue), 79.99f), text(pay, R.id.tv_pay_money));
        click(pay, R.id.rl_pay_other);
        click(pay, R.id.btn_pay);
        assertEquals(pay.getString(R.string.pay_friends_notice), toast());
        click(pay, R.id.rl_pay_myself);
        click(pay, R.id.btn_pay);
        waitFor(() -> pay.getString(R.string.paid_success).equals(dialogMessage()));

        assertEquals("20.01", row(me).getString("user_money"));
        assertEquals("2", Login.curLoginUser().getUser_shenfen());
        main.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivSF).getVisibility());
        assertEquals(LocalDate.now().plusMonths(1).toString(), value(home, R.id.itemVIP));

        click(home, R.id.itemMoney);
        ChongzhiActivity wallet = open(home, ChongzhiActivity.class);
        waitFor(() -> "$20.01".equals(text(wallet, R.id.tv_wallet_value)));
        ListView list = spending(wallet);
        assertEquals(wallet.getString(R.string.xiaofei_upgrade), listed(list, 0, R.id.content_title));
        assertEquals("79.99", listed(list, 0, R.id.money));
    }

    @Test
    public void giftCardFromTheBalanceIsListedInTheSpendingHistory() {
        UserRow me = signIn("ann");
        row(me).put("user_money", "100");
        User bob = new User();
        bob.setUser_row(JSON.parseObject(server.backend.addUser("bob", "bob@example.org", "secret1", "1").toJSONString(), UserRow.class));
        GiftListActivity cards = Robolectric.buildActivity(GiftListActivity.class, new Intent().putExtra("toUser", bob)).setup().get();
        click(cards, R.id.gift_card1);
        click(cards, R.id.rl_pay_usd);
        click(cards, R.id.btn_buy);
        waitFor(() -> "70.0".equals(row(me).getString("user_money")));

        ChongzhiActivity wallet = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
        ListView list = spending(wallet);
        assertEquals(wallet.getString(R.string.xiaofei_buygift), listed(list, 0, R.id.content_title));
        assertEquals("30.0", listed(list, 0, R.id.money));
    }

    @Test
    public void vipForAFriendPickedFromFriendsUpgradesThatFriend() {
        UserRow me = signIn("ann");
        UserRow bob = JSON.parseObject(server.backend.addUser("bob", "bob@example.org", "secret1", "1").toJSONString(), UserRow.class);
        row(me).put("user_money", "30");
        MainActivity home = meTab().get();
        click(home, R.id.itemVIP);
        DiamondActivity plans = open(home, DiamondActivity.class);
        click(plans, R.id.btn_buy);
        DiamondPayActivity pay = open(plans, DiamondPayActivity.class);
        click(pay, R.id.et_pay_other);
        Intent picker = nextStarted(pay);
        assertEquals(FriendsActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", bob));
        assertEquals("bob", text(pay, R.id.et_pay_other));
        click(pay, R.id.btn_pay);
        waitFor(() -> pay.getString(R.string.paid_success).equals(dialogMessage()));

        assertEquals("1", server.backend.users.get(bob.getUser_id()).getString("user_shenfen"));
        assertEquals("0", row(me).getString("user_shenfen"));
        assertEquals("0", Login.curLoginUser().getUser_shenfen());
        assertEquals("5.01", row(me).getString("user_money"));
        assertEquals(bob.getUser_id(), server.backend.wallet.spending.get(0).getString("to_user_id"));
    }

    @Test
    public void characterPackageFromBalanceAddsCharacters() {
        UserRow me = signIn("ann");
        row(me).put("user_money", "50");
        ActivityController<MainActivity> main = meTab();
        MainActivity home = main.get();
        click(home, R.id.itemCharacter);
        ActivityController<CharacterActivity> characters = Robolectric.buildActivity(CharacterActivity.class, nextStarted(home)).setup();
        click(characters.get(), R.id.fanyi_10000);
        CharacterPayActivity pay = open(characters.get(), CharacterPayActivity.class);
        click(pay, R.id.btn_pay);
        waitFor(() -> pay.getString(R.string.buy_gold_success).equals(dialogMessage()));

        assertEquals("10000", row(me).getString("free_char"));
        assertEquals("2.5", row(me).getString("user_money"));
        characters.pause().resume();
        waitFor(() -> "10000".equals(Login.curLoginUser().getFree_char()));
        main.pause().resume();
        assertEquals(String.format(home.getString(R.string.me_character), "10000"), value(home, R.id.itemCharacter));
    }

    @Test
    public void tooLittleBalanceIsRefusedAndNothingIsBought() {
        UserRow me = signIn("ann");
        row(me).put("user_money", "9");
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CharacterPayActivity.class)
                .putExtra("zuan", 9.5f).putExtra("free_char", 2000);
        CharacterPayActivity characters = Robolectric.buildActivity(CharacterPayActivity.class, order).setup().get();
        click(characters, R.id.btn_pay);
        waitFor(() -> "Your balance is too low".equals(toast()));

        User self = new User();
        self.setUser_row(Login.curLoginUser());
        Intent plan = new Intent(characters, DiamondPayActivity.class).putExtra("toUser", self);
        DiamondPayActivity vip = Robolectric.buildActivity(DiamondPayActivity.class, plan).setup().get();
        click(vip, R.id.btn_pay);
        waitFor(() -> vip.getString(R.string.paid_failed).equals(toast()));

        assertEquals("9", row(me).getString("user_money"));
        assertEquals("0", row(me).getString("free_char"));
        assertEquals("0", row(me).getString("user_shenfen"));
        assertTrue(server.backend.wallet.spending.isEmpty());
    }

    /** The PayPal page's call back into the app, after the page has opened as the WebView reports it. */
    private static PayWebActivity payPalPage(Activity from, String type) {
        PayWebActivity page = open(from, PayWebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/paypal.html?" + type, url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        return page;
    }

    @Test
    public void payPalOrdersAreRefusedAsUnpaid() {
        UserRow me = signIn("ann");
        MainActivity home = meTab().get();
        click(home, R.id.itemMoney);
        ChongzhiActivity wallet = open(home, ChongzhiActivity.class);
        click(wallet, R.id.bt_wallet_recharge);
        RechargeActivity recharge = open(wallet, RechargeActivity.class);
        type(recharge, R.id.et_amount, "5");
        click(recharge, R.id.btn_nextstep);
        assertEquals("Minimum money is 20", toast());
        assertEquals("20", text(recharge, R.id.et_amount));
        click(recharge, R.id.rb_50);
        RechargePayActivity confirm = open(recharge, RechargePayActivity.class);
        click(confirm, R.id.btn_pay);
        PayWebActivity page = payPalPage(confirm, "amount=50&type=2&name=buy_gold");
        page.tellServerRecharge("STANDIN-1");
        waitFor(() -> page.getString(R.string.paid_failed).equals(toast()));
        assertEquals("0", row(me).getString("user_money"));
        assertTrue(server.backend.wallet.recharges.isEmpty());

        click(home, R.id.itemVIP);
        DiamondActivity plans = open(home, DiamondActivity.class);
        click(plans, R.id.btn_buy);
        DiamondPayActivity pay = open(plans, DiamondPayActivity.class);
        click(pay, R.id.rl_pay_paypal);
        click(pay, R.id.btn_pay);
        PayWebActivity vipPage = payPalPage(pay, "amount=24.99&type=0&name=1_blue");
        ShadowToast.reset();
        vipPage.tellServerDiamond("STANDIN-2");
        waitFor(() -> vipPage.getString(R.string.paid_failed).equals(toast()));
        assertEquals("0", row(me).getString("user_shenfen"));
    }

    @Test
    public void rechargeHistoryListsWhatTheServerHolds() {
        UserRow me = signIn("ann");
        server.backend.wallet.recharge(row(me), new BigDecimal("50"));
        server.backend.wallet.recharge(server.backend.addUser("bob", "bob@example.org", "secret1", "1"), new BigDecimal("25"));
        MainActivity home = meTab().get();
        click(home, R.id.itemMoney);
        ChongzhiActivity wallet = open(home, ChongzhiActivity.class);
        waitFor(() -> "$50".equals(text(wallet, R.id.tv_wallet_value)));
        click(wallet, R.id.ll_payment_details);
        PaymentDetailActivity history = open(wallet, PaymentDetailActivity.class);
        ListView list = rows(history);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(history.getString(R.string.buy_gold), listed(list, 0, R.id.content_title));
        assertEquals("50", listed(list, 0, R.id.money));
    }

    @Test
    public void paymentHelpOpensTheHelpAndFaqPages() {
        signIn("ann");
        ChongzhiActivity wallet = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
        for (int item = 0; item < 2; item++) {
            click(wallet, R.id.iv_more_action);
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            items.performItemClick(items.getChildAt(item), item, item);
            Intent page = nextStarted(wallet);
            assertEquals(LocalWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(4 + item, page.getIntExtra("target", 0));
        }
    }
}
