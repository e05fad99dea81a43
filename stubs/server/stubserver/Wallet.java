// Stand-in for the backend's wallet acts: VIP upgrades, character packages, recharges, the balance payments of gifts and their histories; the PayPal check is a stand-in that always answers unpaid.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Paying from the balance (payment "0") checks and takes user_money and records a spending row
 * (module.ConsumerDetail's field names); any other payment is a PayPal order whose id ("re") goes
 * to {@link #paypalPaid}. Recharges are recorded with module.PaymentDetail's field names. The plan
 * and package prices come from wallet_plans.json.
 */
public class Wallet {
    private static final int PAGE_SIZE = 20;
    private static final String UPGRADE = "2";
    private static final String CHARACTERS = "7";
    static final String GIFT = "3";
    private static final JSONObject PLANS = loadPlans();

    private final Backend backend;
    /** Spending rows, newest first. */
    public final List<JSONObject> spending = new ArrayList<>();
    /** Recharge rows, newest first. */
    public final List<JSONObject> recharges = new ArrayList<>();
    private int nextId = 1;

    public Wallet(Backend backend) {
        this.backend = backend;
        backend.act("mobileapi_upgrade_user_level", (me, p, u) -> upgrade(me, p));
        backend.act("mobileapi_buy_user_gold", (me, p, u) -> buyGold(me, p));
        backend.act("mobileapi_buy_user_zifu", (me, p, u) -> buyCharacters(me, p));
        backend.act("mobileapi_get_xiaofei_list", (me, p, u) -> page(spending, me, p));
        backend.act("mobileapi_get_chongzhi_list", (me, p, u) -> page(recharges, me, p));
    }

    private static JSONObject loadPlans() {
        try (InputStream in = Wallet.class.getResourceAsStream("/stubserver/wallet_plans.json")) {
            return JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The catalogue entry of that price, or null. */
    private static JSONObject plan(String kind, BigDecimal price) {
        for (Object o : PLANS.getJSONArray(kind)) {
            JSONObject plan = (JSONObject) o;
            if (new BigDecimal(plan.getString("price")).compareTo(price) == 0) {
                return plan;
            }
        }
        return null;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The PayPal check of a payment id: a stand-in that can't reach PayPal, so nothing is paid. */
    private static boolean paypalPaid(String paymentId) {
        return false;
    }

    /** Takes the amount from the balance (payment "0") or checks the PayPal order; null when paid. */
    String pay(JSONObject me, Map<String, String> p, BigDecimal amount, String costType, String toUserId) {
        if (!"0".equals(Backend.str(p, "payment"))) {
            return paypalPaid(Backend.str(p, "re")) ? null : "The PayPal payment is not confirmed";
        }
        BigDecimal balance = new BigDecimal(me.getString("user_money"));
        if (balance.compareTo(amount) < 0) {
            return "Your balance is too low";
        }
        me.put("user_money", balance.subtract(amount).toPlainString());
        JSONObject row = new JSONObject();
        row.put("user_id", me.getString("user_id"));
        row.put("to_user_id", toUserId);
        row.put("zuan", amount.toPlainString());
        row.put("cost_type", costType);
        row.put("cost_state", "Paid");
        row.put("is_appale_buy", "0");
        row.put("ticheng", "0");
        row.put("shijian", Backend.now());
        spending.add(0, row);
        return null;
    }

    /** flag "0" upgrades me, "1" the user named pengyou; the plan is found by its price (zuan). */
    private JSONObject upgrade(JSONObject me, Map<String, String> p) {
        String zuan = Backend.str(p, "zuan");
        String flag = Backend.str(p, "flag");
        if (!Backend.md5(me.getString("user_id") + zuan + flag + "marlow").equals(Backend.str(p, "verify_key"))) {
            return Backend.fail("The order could not be verified");
        }
        BigDecimal price = amount(zuan);
        JSONObject plan = price == null ? null : plan("vip", price);
        if (plan == null) {
            return Backend.fail("There is no such plan");
        }
        JSONObject target = me;
        if ("1".equals(flag)) {
            target = null;
            for (JSONObject u : backend.users.values()) {
                if (u.getString("user_name").equalsIgnoreCase(Backend.str(p, "pengyou"))) {
                    target = u;
                }
            }
            if (target == null) {
                return Backend.fail("There is no such user");
            }
        }
        String refused = pay(me, p, price, UPGRADE, target.getString("user_id"));
        if (refused != null) {
            return Backend.fail(refused);
        }
        extend(target, plan.getString("shenfen"), plan.getIntValue("months"));
        JSONObject data = new JSONObject();
        data.put("user_row", me);
        return Backend.ok(data, "Upgraded");
    }

    /** The same level runs on from its end date while it lasts; otherwise the new one starts now. */
    private static void extend(JSONObject user, String shenfen, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        try {
            Date current = format.parse(user.getString("end_shijian"));
            if (shenfen.equals(user.getString("user_shenfen")) && current.after(end.getTime())) {
                end.setTime(current);
            } else {
                user.put("begin_shijian", Backend.now());
            }
        } catch (ParseException e) {
            user.put("begin_shijian", Backend.now());
        }
        end.add(Calendar.MONTH, months);
        user.put("user_shenfen", shenfen);
        user.put("end_shijian", format.format(end.getTime()));
    }

    /** A package of characters, found by its price and count. */
    private JSONObject buyCharacters(JSONObject me, Map<String, String> p) {
        String zuan = Backend.str(p, "zuan");
        String count = Backend.str(p, "free_char");
        if (!Backend.md5(me.getString("user_id") + zuan + "marlow" + count).equals(Backend.str(p, "verify_key"))) {
            return Backend.fail("The order could not be verified");
        }
        BigDecimal price = amount(zuan);
        JSONObject plan = price == null ? null : plan("characters", price);
        if (plan == null || !plan.getString("free_char").equals(count)) {
            return Backend.fail("There is no such package");
        }
        String refused = pay(me, p, price, CHARACTERS, me.getString("user_id"));
        if (refused != null) {
            return Backend.fail(refused);
        }
        String had = me.getString("free_char");
        int free = had == null || had.isEmpty() ? 0 : Integer.parseInt(had);
        me.put("free_char", String.valueOf(free + plan.getIntValue("free_char")));
        return Backend.ok("", "Characters added");
    }

    /** A recharge is paid through PayPal only; a confirmed order is credited and recorded. */
    private JSONObject buyGold(JSONObject me, Map<String, String> p) {
        String zuan = Backend.str(p, "zuan");
        if (!Backend.md5(me.getString("user_id") + zuan + "marlow").equals(Backend.str(p, "verify_key"))) {
            return Backend.fail("The order could not be verified");
        }
        BigDecimal money = amount(zuan);
        if (money == null || money.signum() <= 0) {
            return Backend.fail("The amount is not valid");
        }
        if (!paypalPaid(Backend.str(p, "re"))) {
            return Backend.fail("The PayPal payment is not confirmed");
        }
        recharge(me, money);
        return Backend.ok("", "Recharged");
    }

    /** Credits a paid recharge to the balance and records it. */
    public void recharge(JSONObject user, BigDecimal money) {
        user.put("user_money", new BigDecimal(user.getString("user_money")).add(money).toPlainString());
        JSONObject row = new JSONObject();
        row.put("id", String.valueOf(nextId++));
        row.put("user_id", user.getString("user_id"));
        row.put("money", money.toPlainString());
        row.put("money_true", money.toPlainString());
        row.put("zuan", money.toPlainString());
        row.put("shijian", Backend.now());
        recharges.add(0, row);
    }

    /** One page (from 1) of the caller's rows. */
    private static JSONObject page(List<JSONObject> rows, JSONObject me, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(Backend.str(p, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JSONArray data = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (JSONObject row : rows) {
            if (row.getString("user_id").equals(me.getString("user_id")) && skip-- <= 0 && data.size() < PAGE_SIZE) {
                data.add(row);
            }
        }
        return Backend.ok(data, "");
    }
}
