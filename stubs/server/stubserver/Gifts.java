// Stand-in for the backend's gift acts: the gift catalogue and types (gifts.json), buying shop gifts and gift cards, and the gifts each user sent and received, kept in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Catalogue gifts carry module.RealGift's field names; an image path in gifts.json is served from
 * files/ and sent as a full address. Each purchase is one record with module.ReceiveGift's field
 * names (sender user_*, receiver to_user_*), newest first, listed to both. Payments go through
 * {@link Wallet#pay}, which records the spending row.
 */
public class Gifts {
    private static final int PAGE_SIZE = 20;

    private final Backend backend;
    private final JSONObject catalogue;
    private final List<JSONObject> records = new ArrayList<>();

    public Gifts(Backend backend) {
        this.backend = backend;
        try (InputStream in = Gifts.class.getResourceAsStream("/stubserver/gifts.json")) {
            catalogue = JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.act("mobileapi_get_present_type", (me, p, u) -> Backend.ok(catalogue.getJSONObject("types"), ""));
        backend.act("mobileapi_get_present_list", (me, p, u) -> list(p));
        backend.act("mobileapi_get_present_info", (me, p, u) -> info(p));
        backend.act("mobileapi_get_present_shoudao", (me, p, u) -> records(me, p, "to_user_id"));
        backend.act("mobileapi_get_present_songchu", (me, p, u) -> records(me, p, "user_id"));
        backend.act("mobileapi_gift_do", (me, p, u) -> buyGift(me, p));
        backend.act("mobileapi_buy_user_gift", (me, p, u) -> buyGiftCard(me, p));
    }

    /** The catalogue gifts of one type and type_two, a page at a time (page from 1). */
    private JSONObject list(Map<String, String> p) {
        List<Object> found = new ArrayList<>();
        for (JSONObject gift : gifts()) {
            if (gift.getString("type").equals(Backend.str(p, "type"))
                    && gift.getString("type_two").equals(Backend.str(p, "type_two"))) {
                found.add(gift);
            }
        }
        return Backend.ok(page(found, p), "");
    }

    private JSONObject info(Map<String, String> p) {
        JSONObject gift = gift(Backend.str(p, "id"));
        return gift == null ? Backend.fail("This gift is no longer available") : Backend.ok(gift, "");
    }

    /** The caller's records where the given field (sender or receiver id) is the caller. */
    private JSONObject records(JSONObject me, Map<String, String> p, String field) {
        List<Object> found = new ArrayList<>();
        for (JSONObject r : records) {
            if (me.getString("user_id").equals(r.getString(field))) {
                found.add(r);
            }
        }
        return Backend.ok(page(found, p), "");
    }

    /** A shop gift for a user (radio 1) or for a typed address (radio 0), at the member price. */
    private JSONObject buyGift(JSONObject me, Map<String, String> p) {
        JSONObject gift = gift(Backend.str(p, "gift_id"));
        if (gift == null) {
            return Backend.fail("This gift is no longer available");
        }
        if (!Backend.md5(me.getString("user_id") + gift.getString("id") + "marlow").equals(Backend.str(p, "verify_key"))) {
            return Backend.fail("The order could not be verified");
        }
        JSONObject to = null;
        String toName = Backend.str(p, "beizhu_1");
        if ("1".equals(Backend.str(p, "radio"))) {
            to = userByName(Backend.str(p, "to_user_name"));
            if (to == null) {
                return Backend.fail("Please choose who receives the gift");
            }
            toName = to.getString("user_name");
        } else if (toName.isEmpty() || Backend.str(p, "beizhu_2").isEmpty()) {
            return Backend.fail("Please fill in the receiver's name and address");
        }
        BigDecimal price = new BigDecimal(gift.getString("huiyuan_money"));
        String refused = backend.wallet.pay(me, p, price, Wallet.GIFT, to == null ? "" : to.getString("user_id"));
        if (refused != null) {
            return Backend.fail(refused);
        }
        record(me, to, toName, gift.getString("id"), gift.getString("title"), gift.getString("img"), price, Backend.str(p, "zengyan"));
        return Backend.ok("", "Your gift has been sent");
    }

    /** A gift card of the value zuan for a user (the caller included). */
    private JSONObject buyGiftCard(JSONObject me, Map<String, String> p) {
        String zuan = Backend.str(p, "zuan");
        BigDecimal value;
        try {
            value = new BigDecimal(zuan);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        if (value.signum() <= 0) {
            return Backend.fail("This gift card is not available");
        }
        if (!Backend.md5(me.getString("user_id") + zuan + "marlow").equals(Backend.str(p, "verify_key"))) {
            return Backend.fail("The order could not be verified");
        }
        JSONObject to = userByName(Backend.str(p, "to_user_name"));
        if (to == null) {
            return Backend.fail("Please choose who receives the gift card");
        }
        String refused = backend.wallet.pay(me, p, value, Wallet.GIFT, to.getString("user_id"));
        if (refused != null) {
            return Backend.fail(refused);
        }
        record(me, to, to.getString("user_name"), "", "Gift card $" + value.stripTrailingZeros().toPlainString(),
                backend.server().baseUrl() + catalogue.getString("giftCardImg"), value, "");
        return Backend.ok("", "The gift card has been sent");
    }

    private void record(JSONObject from, JSONObject to, String toName, String giftId, String title, String img,
                        BigDecimal price, String words) {
        JSONObject r = new JSONObject();
        r.put("gift_id", giftId);
        r.put("title", title);
        r.put("img", img);
        r.put("zuan", price.toPlainString());
        r.put("user_id", from.getString("user_id"));
        r.put("user_name", from.getString("user_name"));
        r.put("to_user_id", to == null ? "" : to.getString("user_id"));
        r.put("to_user_name", toName);
        r.put("zengyan", words);
        r.put("gift_state", "Paid");
        r.put("shijian", Backend.now());
        records.add(0, r);
    }

    private List<JSONObject> gifts() {
        List<JSONObject> gifts = new ArrayList<>();
        JSONArray all = catalogue.getJSONArray("gifts");
        for (int i = 0; i < all.size(); i++) {
            JSONObject gift = (JSONObject) all.getJSONObject(i).clone();
            gift.put("img", backend.server().baseUrl() + gift.getString("img"));
            gifts.add(gift);
        }
        return gifts;
    }

    private JSONObject gift(String id) {
        for (JSONObject gift : gifts()) {
            if (gift.getString("id").equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private JSONObject userByName(String name) {
        for (JSONObject u : backend.users.values()) {
            if (!name.isEmpty() && u.getString("user_name").equalsIgnoreCase(name)) {
                return u;
            }
        }
        return null;
    }

    private static JSONArray page(List<Object> items, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(Backend.str(p, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new JSONArray(new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
    }
}
