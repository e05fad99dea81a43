// Stand-in for the backend's moments acts: the feed, one user's moments, mood posts and comments, kept in memory.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Moments with module.News's field names (newest first) and their comments with News.Comment's
 * field names (newest first). A list item carries its first comments and the comment count.
 */
public class Moments {
    private static final int PAGE_SIZE = 10;
    private static final int FIRST_COMMENTS = 5;
    private static final String MOOD = "1";

    private final List<JSONObject> moments = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private int nextId = 1;

    public Moments(Backend backend) {
        backend.act("mobileapi_get_user_recent_affair", (me, p, u) -> recent(p));
        backend.act("mobileapi_user_add_mood", (me, p, u) -> addMood(me, p));
        backend.act("mobileapi_add_user_restore", (me, p, u) -> addComment(me, p));
        backend.act("mobileapi_get_user_restore", (me, p, u) -> comments(p));
    }

    /** space_userid "" gives everyone's moments, else that user's; page from 1, PAGE_SIZE a page. */
    private JSONObject recent(Map<String, String> p) {
        String owner = Backend.str(p, "space_userid");
        int page = Math.max(1, parseInt(Backend.str(p, "page"), 1));
        JSONArray data = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (JSONObject m : moments) {
            if (!owner.isEmpty() && !owner.equals(m.getString("user_id"))) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (data.size() == PAGE_SIZE) {
                break;
            }
            JSONObject item = (JSONObject) m.clone();
            List<JSONObject> all = commentsOf(m.getString("for_content_id"));
            item.put("comment_total", String.valueOf(all.size()));
            item.put("comment", new JSONArray(new ArrayList<Object>(all.subList(0, Math.min(FIRST_COMMENTS, all.size())))));
            data.add(item);
        }
        return Backend.ok(data, "");
    }

    private JSONObject addMood(JSONObject me, Map<String, String> p) {
        String mood = Backend.str(p, "mood");
        if (mood.isEmpty()) {
            return Backend.fail("Please write something");
        }
        String id = String.valueOf(nextId++);
        JSONObject m = new JSONObject();
        m.put("id", id);
        m.put("for_content_id", id);
        m.put("mod_type", MOOD);
        m.put("type_id", MOOD);
        m.put("user_id", me.getString("user_id"));
        m.put("user_name", me.getString("user_name"));
        m.put("user_ico", me.getString("user_ico"));
        m.put("title", "");
        m.put("content", mood);
        m.put("date_time", Backend.now());
        m.put("update_time", m.getString("date_time"));
        moments.add(0, m);
        return Backend.ok("", "Posted");
    }

    /** The comments of the moment mod_id, show_num of them from start_num. */
    private JSONObject comments(Map<String, String> p) {
        List<JSONObject> all = commentsOf(Backend.str(p, "mod_id"));
        int from = Math.min(Math.max(0, parseInt(Backend.str(p, "start_num"), 0)), all.size());
        int to = Math.min(all.size(), from + parseInt(Backend.str(p, "show_num"), all.size()));
        return Backend.ok(new JSONArray(new ArrayList<Object>(all.subList(from, to))), "");
    }

    /** Stores a comment on the moment mod_id and answers with the comment. */
    private JSONObject addComment(JSONObject me, Map<String, String> p) {
        String text = Backend.str(p, "mess_content");
        JSONObject moment = null;
        for (JSONObject m : moments) {
            if (m.getString("for_content_id").equals(Backend.str(p, "mod_id"))) {
                moment = m;
            }
        }
        if (moment == null) {
            return Backend.fail("This moment no longer exists");
        }
        if (text.isEmpty()) {
            return Backend.fail("Please write something");
        }
        JSONObject c = new JSONObject();
        c.put("comment_id", String.valueOf(nextId++));
        c.put("mood_id", moment.getString("for_content_id"));
        c.put("host_id", moment.getString("user_id"));
        c.put("visitor_id", me.getString("user_id"));
        c.put("visitor_name", me.getString("user_name"));
        c.put("visitor_ico", me.getString("user_ico"));
        c.put("content", text);
        c.put("is_hidden", "0");
        c.put("add_time", Backend.now());
        comments.add(0, c);
        return Backend.ok(c, "");
    }

    /** The comments of a moment, newest first. */
    private List<JSONObject> commentsOf(String modId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getString("mood_id").equals(modId)) {
                list.add(c);
            }
        }
        return list;
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
