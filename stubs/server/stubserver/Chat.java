// Stand-in for the backend's chat acts: messages between two users, kept in Backend.messages. Its translator is a plain stand-in (an outside service): it only tags the text with the target language.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import push.PushService;

/**
 * Each message is a JSONObject with module.Message's field names. Its table_name names the pair's
 * table ("msg_<lower id>_<higher id>"), and mess_id is unique; delete and translate find a message
 * by both. to_state is "1" until the receiver reads the chat, then "2". requestType: 0 text,
 * 1 image, 2 video. Sending needs a membership (user_shenfen "1" or "2"): a non-member is refused
 * with upgrade_status 1 (the basic plan); an image or a video needs the "2" membership and is
 * refused with upgrade_status 2 otherwise. Each stored message is pushed to its receiver.
 */
public class Chat {
    private final Backend backend;
    private int nextId = 1;

    public Chat(Backend backend) {
        this.backend = backend;
        backend.act("mobileapi_show_touser_contact_msg_new", (me, p, u) -> history(me, p));
        backend.act("mobileapi_add_msg_box_new", this::send);
        backend.act("mobileapi_delete_user_msg", (me, p, u) -> delete(me, p));
        backend.act("mobileapi_add_msg_translate", (me, p, u) -> translate(me, p));
    }

    private static String table(String a, String b) {
        return Long.parseLong(a) < Long.parseLong(b) ? "msg_" + a + "_" + b : "msg_" + b + "_" + a;
    }

    /** The messages of the caller and to_userid, newest first; those sent to the caller become read. */
    private JSONObject history(JSONObject me, Map<String, String> p) {
        JSONObject other = backend.users.get(Backend.str(p, "to_userid"));
        if (other == null) {
            return Backend.fail("This user does not exist");
        }
        String table = table(me.getString("user_id"), other.getString("user_id"));
        JSONArray list = new JSONArray();
        for (JSONObject m : backend.messages) {
            if (table.equals(m.getString("table_name"))) {
                if (me.getString("user_id").equals(m.getString("to_user_id"))) {
                    m.put("to_state", "2");
                }
                list.add(0, m);
            }
        }
        return Backend.ok(list, "");
    }

    private JSONObject send(JSONObject me, Map<String, String> p, Map<String, StubServer.Upload> uploads) {
        JSONObject to = backend.users.get(Backend.str(p, "to_userid"));
        if (to == null) {
            return Backend.fail("This user does not exist");
        }
        StubServer.Upload file = uploads.get("img");
        String content = Backend.str(p, "mess_content");
        if (file == null && content.isEmpty()) {
            return Backend.fail("The message is empty");
        }
        String shenfen = me.getString("user_shenfen");
        if (!"1".equals(shenfen) && !"2".equals(shenfen)) {
            return upgrade(1, "Become a member to send messages");
        }
        if (file != null && !"2".equals(shenfen)) {
            return upgrade(2, "Upgrade your membership to send pictures and videos");
        }
        JSONObject m = new JSONObject();
        m.put("mess_id", String.valueOf(nextId++));
        m.put("table_name", table(me.getString("user_id"), to.getString("user_id")));
        m.put("user_id", me.getString("user_id"));
        m.put("user", me.getString("user_name"));
        m.put("user_ico", me.getString("user_ico"));
        m.put("to_user_id", to.getString("user_id"));
        m.put("to_user", to.getString("user_name"));
        m.put("to_user_ico", to.getString("user_ico"));
        m.put("mess_content", content);
        m.put("add_time", Backend.now());
        m.put("state", "2");
        m.put("to_state", "1");
        m.put("requestType", 0);
        m.put("filesrc", "");
        m.put("if_fy", Backend.str(p, "if_fy"));
        m.put("fy_type_1", Backend.str(p, "fy_type_1"));
        m.put("fy_type_2", Backend.str(p, "fy_type_2"));
        m.put("fy_type", "");
        m.put("fy_content", "");
        m.put("flag", "0");
        m.put("end", "0");
        m.put("user_del", "0");
        m.put("to_user_del", "0");
        m.put("upgrade_status", 0);
        if (file != null) {
            m.put("requestType", file.type != null && file.type.startsWith("video/") ? 2 : 1);
            m.put("filesrc", backend.server().saveFile(file.name == null ? "upload" : file.name, file.data));
        }
        if ("1".equals(m.getString("if_fy")) && !content.isEmpty()) {
            m.put("fy_type", m.getString("fy_type_1") + "|" + m.getString("fy_type_2"));
            m.put("fy_content", translated(content, m.getString("fy_type_2")));
            m.put("flag", "1");
        }
        m.put("socket_mess_content", file != null ? m.getString("filesrc") : content);
        backend.messages.add(m);
        PushService.push(to.getString("user_id"), m.toJSONString());
        return Backend.ok(m, "");
    }

    private static JSONObject upgrade(int status, String message) {
        JSONObject r = Backend.fail(message);
        r.put("upgrade_status", status);
        return r;
    }

    /** The message msg_id of table table_name, when the caller sent or received it. */
    private JSONObject find(JSONObject me, String id, String table) {
        for (JSONObject m : backend.messages) {
            if (m.getString("mess_id").equals(id) && m.getString("table_name").equals(table)
                    && (me.getString("user_id").equals(m.getString("user_id"))
                    || me.getString("user_id").equals(m.getString("to_user_id")))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject delete(JSONObject me, Map<String, String> p) {
        JSONObject m = find(me, Backend.str(p, "msg_id"), Backend.str(p, "table_name"));
        if (m == null) {
            return Backend.fail("This message does not exist");
        }
        backend.messages.remove(m);
        return Backend.ok("", "Deleted");
    }

    private JSONObject translate(JSONObject me, Map<String, String> p) {
        JSONObject m = find(me, Backend.str(p, "mess_id"), Backend.str(p, "table_name"));
        if (m == null) {
            return Backend.fail("This message does not exist");
        }
        String text = translated(m.getString("mess_content"), Backend.str(p, "fy_type_2"));
        m.put("fy_type", "auto|" + Backend.str(p, "fy_type_2"));
        m.put("fy_content", text);
        m.put("flag", "1");
        JSONObject data = new JSONObject();
        data.put("fy_content", text);
        return Backend.ok(data, "");
    }

    /** The stand-in translator: the text tagged with the target language. */
    private static String translated(String text, String language) {
        return "[" + language + "] " + text;
    }
}
