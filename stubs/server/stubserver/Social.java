// Stand-in for the backend's home-screen acts: user list and search, friends, conversation list, version check.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users, friends and conversations over Backend's shared state. A friendship is one-way (the ids a
 * user added); it counts as accepted once the other user added them back. A deleted conversation is
 * hidden for the deleting side only (user_del / to_user_del on its messages).
 */
class Social {
    private static final int PAGE_SIZE = 10;
    private static final int CONVERSATIONS_PAGE = 20;

    private final Backend backend;
    /** The current app version: {build, required, message, apk (path on this server)}. */
    private final JSONObject version;

    Social(Backend backend) {
        this.backend = backend;
        this.version = readVersion();
        backend.act("mobileapi_home_user_list", (me, p, u) -> userList(me, p));
        backend.act("mobileapi_add_mypals", (me, p, u) -> addPal(me, Backend.str(p, "other_id")));
        backend.act("mobileapi_get_user_friend", (me, p, u) -> friendList(me, p));
        backend.act("mobileapi_get_user_msg", (me, p, u) -> conversations(me, p));
        backend.act("mobileapi_delete_user_msg_by_group", (me, p, u) -> deleteConversation(me, Backend.str(p, "to_user_id")));
        backend.act("mobileapi_get_mobile_version", (me, p, u) -> versionInfo());
    }

    /** Everyone but the caller whose name holds search_name; members only may page past the first page. */
    private JSONObject userList(JSONObject me, Map<String, String> p) {
        int page = page(p);
        if (page > 1 && "0".equals(me.getString("user_shenfen"))) {
            return Backend.fail("Upgrade your membership to see more users");
        }
        String name = Backend.str(p, "search_name").toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (JSONObject u : backend.users.values()) {
            if (!u.getString("user_id").equals(me.getString("user_id"))
                    && u.getString("user_name").toLowerCase().contains(name)) {
                JSONObject row = new JSONObject(new LinkedHashMap<>(u));
                row.put("is_friend", palsOf(me).contains(u.getString("user_id")) ? 1 : 0);
                rows.add(row);
            }
        }
        return Backend.ok(page(rows, page, PAGE_SIZE), "");
    }

    private JSONObject addPal(JSONObject me, String otherId) {
        if (!backend.users.containsKey(otherId) || otherId.equals(me.getString("user_id"))) {
            return Backend.fail("No such user");
        }
        if (!palsOf(me).add(otherId)) {
            return Backend.fail("Already your friend");
        }
        return Backend.ok("", "Friend added");
    }

    /** The caller's friends as pals_* rows, filtered by search_name, a page at a time. */
    private JSONObject friendList(JSONObject me, Map<String, String> p) {
        String name = Backend.str(p, "search_name").toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (String id : palsOf(me)) {
            JSONObject u = backend.users.get(id);
            if (u == null || !u.getString("user_name").toLowerCase().contains(name)) {
                continue;
            }
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            row.put("pals_id", id);
            row.put("pals_name", u.getString("user_name"));
            row.put("pals_ico", u.getString("user_ico"));
            row.put("pals_sex", u.getString("user_sex"));
            row.put("accepted", palsOf(u).contains(me.getString("user_id")) ? "1" : "0");
            rows.add(row);
        }
        return Backend.ok(page(rows, page(p), PAGE_SIZE), "");
    }

    /** One entry per other user the caller exchanged messages with: the last message and that user, newest first. */
    private JSONObject conversations(JSONObject me, Map<String, String> p) {
        String myId = me.getString("user_id");
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject m : backend.messages) {
            String other = other(m, myId);
            if (other != null && !deletedFor(m, myId) && backend.users.containsKey(other)) {
                last.remove(other);
                last.put(other, m);
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            JSONObject group = new JSONObject(new LinkedHashMap<>());
            group.put("lastinfo", e.getValue());
            group.put("user_row", backend.users.get(e.getKey()));
            groups.add(0, group);
        }
        return Backend.ok(page(groups, page(p), CONVERSATIONS_PAGE), "");
    }

    private JSONObject deleteConversation(JSONObject me, String otherId) {
        String myId = me.getString("user_id");
        int deleted = 0;
        for (JSONObject m : backend.messages) {
            if (otherId.equals(other(m, myId)) && !deletedFor(m, myId)) {
                m.put(myId.equals(m.getString("user_id")) ? "user_del" : "to_user_del", "1");
                deleted++;
            }
        }
        return deleted == 0 ? Backend.fail("No such conversation") : Backend.ok("", "Conversation deleted");
    }

    private JSONObject versionInfo() {
        JSONObject data = new JSONObject(new LinkedHashMap<>(version));
        data.put("url", backend.server().baseUrl() + version.getString("apk"));
        return Backend.ok(data, "");
    }

    /** The other party of a message that involves myId, else null. */
    private static String other(JSONObject m, String myId) {
        if (myId.equals(m.getString("user_id"))) {
            return m.getString("to_user_id");
        }
        return myId.equals(m.getString("to_user_id")) ? m.getString("user_id") : null;
    }

    private static boolean deletedFor(JSONObject m, String myId) {
        String flag = myId.equals(m.getString("user_id")) ? "user_del" : "to_user_del";
        return "1".equals(m.getString(flag));
    }

    private Set<String> palsOf(JSONObject user) {
        return backend.friends.computeIfAbsent(user.getString("user_id"), k -> new HashSet<>());
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(Backend.str(p, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JSONArray page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static JSONObject readVersion() {
        try (InputStream in = Social.class.getResourceAsStream("/stubserver/version.json")) {
            return JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
