// Stand-in for the backend's profile acts: user info with its info items, profile edits, the avatar, all album photos, visitors.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The info items (module.UserRs) come from profile_info.json; each user's chosen values are kept
 * in the user row under "info" (info_id to value). Visits use module.Guest's field names.
 */
public class Profiles {
    private static final int VISITOR_PAGE = 20;
    private static final JSONArray ITEMS = loadItems();

    private final Backend backend;
    /** Visits, newest first: one per visitor and visited user, moved to the front on each visit. */
    private final List<JSONObject> visits = new ArrayList<>();
    private int nextVisitId = 1;

    public Profiles(Backend backend) {
        this.backend = backend;
        backend.act("mobileapi_get_user_info", (me, p, u) -> userInfo(me));
        backend.act("mobileapi_set_user_info", (me, p, u) -> setUserInfo(me, p));
        backend.act("mobileapi_set_user_icon", (me, p, u) -> setIcon(me, u.get("attach[]")));
        backend.act("mobileapi_get_user_all_album_photo", (me, p, u) -> allPhotos(me, p));
        backend.act("mobileapi_add_user_vistor", (me, p, u) -> addVisit(me, p));
        backend.act("mobileapi_get_vistor_list", (me, p, u) -> visitors(me, p));
    }

    private static JSONArray loadItems() {
        try (InputStream in = Profiles.class.getResourceAsStream("/stubserver/profile_info.json")) {
            return JSON.parseArray(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject info(JSONObject user) {
        JSONObject info = user.getJSONObject("info");
        if (info == null) {
            info = new JSONObject();
            user.put("info", info);
        }
        return info;
    }

    /** {user_row, information_rs}: every info item with the user's value as "checked". */
    private JSONObject userInfo(JSONObject me) {
        JSONArray rs = new JSONArray();
        for (int i = 0; i < ITEMS.size(); i++) {
            JSONObject item = new JSONObject(new java.util.LinkedHashMap<>(ITEMS.getJSONObject(i)));
            String value = info(me).getString(item.getString("info_id"));
            item.put("checked", value == null ? "" : value);
            rs.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("user_row", me);
        data.put("information_rs", rs);
        return Backend.ok(data, "");
    }

    private JSONObject setUserInfo(JSONObject me, Map<String, String> p) {
        String year = Backend.str(p, "birth_year");
        String month = Backend.str(p, "birth_month");
        String day = Backend.str(p, "birth_day");
        if (!(year + month + day).isEmpty()) {
            try {
                if (LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day))
                        .isAfter(LocalDate.now())) {
                    return Backend.fail("The birthday is in the future");
                }
            } catch (RuntimeException e) {
                return Backend.fail("The birthday is not a date");
            }
        }
        JSONObject values = new JSONObject();
        for (int i = 0; i < ITEMS.size(); i++) {
            JSONObject item = ITEMS.getJSONObject(i);
            String id = item.getString("info_id");
            if (!p.containsKey("info[" + id + "]")) {
                continue;
            }
            String value = Backend.str(p, "info[" + id + "]");
            if ("select".equals(item.getString("input_type")) && !value.isEmpty()
                    && !Arrays.asList(item.getString("info_values").split("\r\n")).contains(value)) {
                return Backend.fail(item.getString("info_name") + ": not one of the choices");
            }
            values.put(id, value);
        }
        me.put("birth_year", year);
        me.put("birth_month", month);
        me.put("birth_day", day);
        me.put("reside_province", Backend.str(p, "reside_province"));
        info(me).putAll(values);
        return Backend.ok("", "Saved");
    }

    private JSONObject setIcon(JSONObject me, StubServer.Upload upload) {
        if (upload == null || upload.data.length == 0) {
            return Backend.fail("No image was sent");
        }
        String path = backend.server().saveFile(upload.name, upload.data);
        me.put("user_ico", path);
        JSONObject data = new JSONObject();
        data.put("filesrc", path);
        return Backend.ok(data, "Saved");
    }

    /** {photo_rs}: every photo of space_userid's albums, newest first. */
    private JSONObject allPhotos(JSONObject me, Map<String, String> p) {
        String owner = Backend.str(p, "space_userid");
        JSONArray rs = new JSONArray();
        for (int i = backend.photos.size() - 1; i >= 0; i--) {
            if (backend.photos.get(i).getString("user_id").equals(owner.isEmpty() ? me.getString("user_id") : owner)) {
                rs.add(backend.photos.get(i));
            }
        }
        JSONObject data = new JSONObject();
        data.put("photo_rs", rs);
        return Backend.ok(data, "");
    }

    private JSONObject addVisit(JSONObject me, Map<String, String> p) {
        JSONObject owner = backend.users.get(Backend.str(p, "space_userid"));
        if (owner == null || owner == me) {
            return Backend.fail("No visit to record");
        }
        visits.removeIf(v -> v.getString("user_id").equals(owner.getString("user_id"))
                && v.getString("guest_user_id").equals(me.getString("user_id")));
        JSONObject visit = new JSONObject();
        visit.put("guest_id", String.valueOf(nextVisitId++));
        visit.put("user_id", owner.getString("user_id"));
        visit.put("guest_user_id", me.getString("user_id"));
        visit.put("add_time", Backend.now());
        visits.add(0, visit);
        owner.put("guest_num", String.valueOf(visits.stream()
                .filter(v -> v.getString("user_id").equals(owner.getString("user_id"))).count()));
        return Backend.ok("", "");
    }

    /** My visitors, newest first, VISITOR_PAGE a page, with each visitor's current name and avatar. */
    private JSONObject visitors(JSONObject me, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(Backend.str(p, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        Set<String> friends = backend.friends.getOrDefault(me.getString("user_id"), java.util.Collections.emptySet());
        JSONArray data = new JSONArray();
        int skip = (page - 1) * VISITOR_PAGE;
        for (JSONObject v : visits) {
            if (!v.getString("user_id").equals(me.getString("user_id")) || skip-- > 0) {
                continue;
            }
            if (data.size() == VISITOR_PAGE) {
                break;
            }
            JSONObject guest = backend.users.get(v.getString("guest_user_id"));
            JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(v));
            row.put("guest_user_name", guest.getString("user_name"));
            row.put("guest_user_ico", guest.getString("user_ico"));
            row.put("is_friend", friends.contains(guest.getString("user_id")) ? 1 : 0);
            JSONObject vistorInfo = new JSONObject();
            vistorInfo.put("user_shenfen", guest.getString("user_shenfen"));
            row.put("vistor_info", vistorInfo);
            data.add(row);
        }
        return Backend.ok(data, "");
    }
}
