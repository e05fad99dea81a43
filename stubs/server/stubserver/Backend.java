// Stand-in for the backend's acts (mobileapi_do.php): real rules over state kept in memory.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Answers each act with {status, message, data, upgrade_status}: status 1 ok, 0 refused with a message. */
public class Backend {
    private static final String[] USER_KEYS = {"user_id", "user_email", "user_name", "user_sex", "birth_province",
            "birth_city", "reside_province", "reside_city", "user_ico", "is_pass", "user_add_time", "birth_year",
            "birth_month", "birth_day", "guest_num", "integral", "login_days", "free_char", "user_shenfen",
            "user_money", "begin_shijian", "end_shijian", "lastlogin_datetime", "login_ip", "meili", "age"};

    private final StubServer server;
    /** Users by id, in the order they registered. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Chat messages, oldest first, each a JSONObject with module.Message's field names (mess_id,
     * user_id, to_user_id, mess_content, add_time, table_name, ...); shared by the chat and the
     * conversation list.
     */
    public final List<JSONObject> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Friendships: each user id with the ids of their friends. */
    public final Map<String, java.util.Set<String>> friends = new ConcurrentHashMap<>();
    /** Album photos, each a JSONObject with module.Photo's field names plus album_id and user_id. */
    public final List<JSONObject> photos = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Password-reset mails the stand-in mailer would have sent, by address. */
    public final List<String> resetMails = new ArrayList<>();
    private int nextUserId = 1000;

    /** An act that needs a signed-in caller ("me"). */
    public interface Act {
        JSONObject run(JSONObject me, Map<String, String> p, Map<String, StubServer.Upload> uploads);
    }

    private final Map<String, Act> acts = new ConcurrentHashMap<>();
    /** Balances, paid services and their histories (built after acts, which it registers in). */
    public final Wallet wallet = new Wallet(this);

    Backend(StubServer server) {
        this.server = server;
        act("mobileapi_get_user_info", (me, p, u) -> userInfo(me));
        act("mobileapi_get_socket_token", (me, p, u) -> socketToken(me));
        new Moments(this);
        new Settings(this);
        new Chat(this);
        new Profiles(this);
        new Albums(this);
        new Social(this);
        new Gifts(this);
    }

    /** Registers a signed act; each area of the backend registers its own. */
    public void act(String name, Act act) {
        acts.put(name, act);
    }

    public StubServer server() {
        return server;
    }

    synchronized JSONObject handle(Map<String, String> p, Map<String, StubServer.Upload> uploads) {
        String act = String.valueOf(p.get("act"));
        switch (act) {
            case "mobileapi_user_login":
                return login(p);
            case "mobileapi_user_register":
                return register(p);
            case "mobileapi_user_password_forgot":
                return passwordForgot(p);
            default:
                JSONObject user = signedUser(p);
                if (user == null) {
                    return fail("Please log in again");
                }
                return signed(act, user, p, uploads);
        }
    }

    /** Acts that need the caller's user_id and pass_key. */
    private JSONObject signed(String act, JSONObject me, Map<String, String> p, Map<String, StubServer.Upload> uploads) {
        Act handler = acts.get(act);
        return handler == null ? fail("Unknown act " + act) : handler.run(me, p, uploads);
    }

    private JSONObject socketToken(JSONObject me) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, me.getString("user_id"));
        JSONObject data = new JSONObject();
        data.put("token", token);
        return ok(data, "");
    }

    // ---- accounts -------------------------------------------------------------------------------

    /** Creates an account as registration does; used by register and by tests that need a user. */
    public synchronized JSONObject addUser(String name, String email, String password, String sex) {
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        for (String key : USER_KEYS) {
            row.put(key, "");
        }
        String id = String.valueOf(nextUserId++);
        row.put("user_id", id);
        row.put("user_name", name);
        row.put("user_email", email);
        row.put("user_sex", sex);
        row.put("is_pass", "1");
        row.put("user_money", "0");
        row.put("free_char", "0");
        row.put("user_shenfen", "0");
        row.put("guest_num", "0");
        row.put("meili", "0");
        row.put("integral", "0");
        row.put("user_add_time", now());
        row.put("is_friend", 0);
        users.put(id, row);
        passwords.put(id, password);
        return row;
    }

    public JSONObject userByEmail(String email) {
        for (JSONObject u : users.values()) {
            if (u.getString("user_email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject login(Map<String, String> p) {
        JSONObject user = userByEmail(str(p, "user_email"));
        if (user == null || !passwords.get(user.getString("user_id")).equals(str(p, "user_password"))) {
            return fail("Wrong e-mail or password");
        }
        user.put("lastlogin_datetime", now());
        user.put("login_ip", str(p, "ip"));
        return ok(user, "Login successful");
    }

    private JSONObject register(Map<String, String> p) {
        String name = str(p, "user_name");
        String email = str(p, "user_email");
        if (name.isEmpty() || email.isEmpty() || str(p, "user_password").isEmpty()) {
            return fail("Please fill in every field");
        }
        if (!str(p, "user_password").equals(str(p, "user_password_repeat"))) {
            return fail("The passwords differ");
        }
        if (userByEmail(email) != null) {
            return fail("This e-mail is already registered");
        }
        for (JSONObject u : users.values()) {
            if (u.getString("user_name").equalsIgnoreCase(name)) {
                return fail("This name is already taken");
            }
        }
        JSONObject row = addUser(name, email, str(p, "user_password"), str(p, "user_sex"));
        row.put("login_ip", str(p, "ip"));
        return ok(row, "Registered");
    }

    private JSONObject passwordForgot(Map<String, String> p) {
        String email = str(p, "user_email");
        if (userByEmail(email) == null) {
            return fail("This e-mail is not registered");
        }
        // Mail delivery is an outside service: the stand-in only records the address.
        resetMails.add(email);
        return ok("", "A mail to reset your password has been sent");
    }

    private JSONObject userInfo(JSONObject user) {
        JSONObject data = new JSONObject();
        data.put("user_row", user);
        data.put("information_rs", new JSONArray());
        return ok(data, "");
    }

    /** The user a socket token was given to. */
    String userOfToken(String token) {
        return tokens.get(token);
    }

    /** The caller, when user_id and pass_key match an account. */
    private JSONObject signedUser(Map<String, String> p) {
        JSONObject user = users.get(str(p, "user_id"));
        if (user == null) {
            return null;
        }
        String key = md5(user.getString("user_id") + user.getString("user_name") + "@marlow!@#$").substring(9, 21);
        return key.equals(str(p, "pass_key")) ? user : null;
    }

    // ---- helpers --------------------------------------------------------------------------------

    public static JSONObject ok(Object data, String message) {
        JSONObject r = new JSONObject();
        r.put("status", 1);
        r.put("message", message);
        r.put("data", data);
        r.put("upgrade_status", 0);
        return r;
    }

    public static JSONObject fail(String message) {
        JSONObject r = ok("", message);
        r.put("status", 0);
        return r;
    }

    public static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
