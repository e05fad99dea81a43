/*
 * Exercises `HttpClient`'s query builders and its sync and async GET and POST entry points against
 * the stub server, and `SpHelper`'s stored preferences. Results come back as `HttpResponse` codes,
 * read through reflection, and the backend's user store shows whether a request reached the
 * server. GETs arrive and register users but return 2998 and empty bodies, POSTs register nothing,
 * and unknown hosts, malformed URLs and read timeouts return 3003, 3004 and 3001. `SpHelper` holds
 * its preferences in a static field, which `freshPrefs` resets before each test so no stored value
 * carries over.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;
import cn.jiguang.api.SpHelper;

/**
 * The parts no screen reaches: app.http.HttpClient against the stub server, and cn.jiguang.api.SpHelper.
 * Both keep their own strings hidden (empty decode("") tables), so HttpClient's separators, charset and
 * POST method name are empty: a GET reaches the server but ends on the code's own IO error path
 * (2998), and a POST stops at setRequestMethod before anything is sent.
 */
public class HttpClientTest extends AppTest {
    /**
     * One application context is shared by every call in a test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() throws Exception {
        // `f.set(null, null)` only works on a static field. Clearing it makes the first `SpHelper`
        // call in each test initialize it again, so values stored by an earlier test cannot leak
        // in.
        Field f = SpHelper.class.getDeclaredField("prefs");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** HttpResponse keeps its code for its callers; it offers no getter, so the test reads the field. */
    private static int code(HttpResponse response) throws Exception {
        Field f = HttpResponse.class.getDeclaredField("code");
        f.setAccessible(true);
        return f.getInt(response);
    }

    private String registerUrl(String name) {
        // The register action is sent as a query string, so even a request that ends in an error
        // leaves a user on the backend, proving it arrived.
        return server.baseUrl() + "/mobileapi_do.php?act=mobileapi_user_register&user_name=" + name
                + "&user_email=" + name + "@example.org&user_password=secret1&user_password_repeat=secret1&user_sex=1";
    }

    @Test
    public void queryBuildersJoinEntriesWithTheHiddenSeparators() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");
        // Entries a→1 and b→"x y" join to "a1bx y": keys and values follow each other with nothing
        // between them, and the space is not encoded. A null base yields just the query, an empty
        // map yields null, and null parameters leave the base unchanged.
        assertEquals("a1bx y", HttpClient.joinQuery(params));
        assertEquals("http://h/pa1bx y", HttpClient.appendQuery("http://h/p", params));
        assertEquals("a1bx y", HttpClient.appendQuery(null, params));
        assertNull(HttpClient.joinQuery(new LinkedHashMap<>()));
        assertEquals("http://h/p", HttpClient.appendQuery("http://h/p", null));
    }

    @Test
    public void getReachesTheServerAndEndsOnTheCharsetErrorPath() throws Exception {
        HttpResponse response = HttpClient.get(ctx, registerUrl("ann"));
        assertNotNull(server.backend.userByEmail("ann@example.org"));
        assertEquals(2998, code(response));
        assertEquals("", response.getContent());

        // `execute` with a request object takes the same path, the body helpers return "" for it,
        // and a null request gives null instead of a response.
        assertEquals(2998, code(HttpClient.execute(ctx, new HttpRequest(registerUrl("bob")))));
        assertNotNull(server.backend.userByEmail("bob@example.org"));
        assertEquals("", HttpClient.getBody(ctx, new HttpRequest(server.baseUrl() + "/cityjson")));
        assertEquals("", HttpClient.getBodyFromUrl(ctx, server.baseUrl() + "/cityjson"));
        assertNull(HttpClient.execute(ctx, null));
    }

    @Test
    public void postStopsAtTheHiddenMethodNameAndSendsNothing() throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("act", "mobileapi_user_register");
        form.put("user_name", "ann");
        form.put("user_email", "ann@example.org");
        form.put("user_password", "secret1");
        form.put("user_password_repeat", "secret1");
        String url = server.baseUrl() + "/mobileapi_do.php";
        assertEquals(2998, code(HttpClient.post(ctx, new HttpRequest(url, form))));
        assertEquals(2998, code(HttpClient.postUrl(ctx, registerUrl("bob"))));
        assertEquals("", HttpClient.postForm(ctx, url, form));
        assertEquals("", HttpClient.postForBody(ctx, registerUrl("bob")));
        // No POST variant registers a user, and a null request again returns null.
        assertTrue(server.backend.users.isEmpty());
        assertNull(HttpClient.post(ctx, null));
    }

    @Test
    public void unknownHostTimeoutAndBadUrlGiveTheirCodes() throws Exception {
        // The reserved ".invalid" top-level domain never resolves, giving 3003; "no url" is not a
        // valid URL, giving 3004.
        assertEquals(3003, code(HttpClient.get(ctx, "http://nohost.invalid/")));
        assertEquals(3004, code(HttpClient.get(ctx, "no url")));
        // Port 0 binds a free port. The socket is never read from or answered, so the connection
        // succeeds but the 300 ms read timeout expires, giving 3001. Try-with-resources closes the
        // socket afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpRequest slow = new HttpRequest("http://127.0.0.1:" + silent.getLocalPort() + "/") {
                @Override
                public int getReadTimeout() {
                    return 300;
                }
            };
            assertEquals(3001, code(HttpClient.execute(ctx, slow)));
        }
    }

    @Test
    public void asyncGetsHandTheirResponseToTheCallback() throws Exception {
        // Atomic references make the responses set by the callbacks visible to the waiting test
        // thread.
        AtomicReference<HttpResponse> byUrl = new AtomicReference<>();
        AtomicReference<HttpResponse> byRequest = new AtomicReference<>();
        HttpClient.getAsyncUrl(ctx, registerUrl("ann"), byUrl::set);
        HttpClient.getAsync(ctx, new HttpRequest(registerUrl("bob")), byRequest::set);
        waitFor(() -> byUrl.get() != null && byRequest.get() != null);
        assertEquals(2998, code(byUrl.get()));
        assertEquals(2998, code(byRequest.get()));
        assertNotNull(server.backend.userByEmail("ann@example.org"));
        assertNotNull(server.backend.userByEmail("bob@example.org"));
    }

    @Test
    public void spHelperStoresReadsRemovesAndClearsValues() {
        Prefs.roundTrip(ctx);
    }

    @Test
    public void spHelperKeepsStringsEncrypted() {
        Prefs.encrypted(ctx);
    }

    /** SpHelper's members are protected: a subclass calls them, as its users would. */
    private static final class Prefs extends SpHelper {
        static void roundTrip(Context ctx) {
            putBoolean(ctx, "b", true);
            putInt(ctx, "i", 7);
            // 1L << 40 is 1,099,511,627,776, beyond the int range, so the round trip proves longs
            // are stored in full.
            putLong(ctx, "l", 1L << 40);
            putString(ctx, "s", "text");
            assertTrue(getBoolean(ctx, "b", false));
            assertEquals(7, getInt(ctx, "i", 0));
            assertEquals(1L << 40, getLong(ctx, "l", 0));
            assertEquals("text", getString(ctx, "s", null));

            // The overloads without a context work here only because the calls above have already
            // set up the static prefs.
            putBoolean("b", false);
            putInt("i", 8);
            putLong("l", 9);
            putString("s", "more");
            assertFalse(getBoolean("b", true));
            assertEquals(8, getInt("i", 0));
            assertEquals(9, getLong("l", 0));
            assertEquals("more", getString("s", null));

            // `remove` drops only "s", so "i" keeps 8. `clear` drops everything, so both reads
            // fall back to their defaults, including true for the boolean.
            remove("s");
            assertEquals("gone", getString("s", "gone"));
            assertEquals(8, getInt("i", 0));
            clear();
            assertEquals(0, getInt("i", 0));
            assertTrue(getBoolean("b", true));
        }

        static void encrypted(Context ctx) {
            // Needed because `freshPrefs` cleared the field and the context-free calls below have
            // no context to initialize it from.
            initPrefs(ctx);
            putEncryptedString("token", "secret");
            // The raw stored value is non-empty and never contains the plaintext, while
            // `getDecryptedString` recovers it. A missing key or text that is not ciphertext
            // returns the default instead of throwing.
            String stored = getString("token", null);
            assertFalse(stored.isEmpty());
            assertFalse(stored.contains("secret"));
            assertEquals("secret", getDecryptedString("token", "none"));
            assertEquals("none", getDecryptedString("missing", "none"));
            assertEquals("plain", decryptString(encryptString("plain"), "def"));
            assertEquals("def", decryptString("not cipher text", "def"));
        }
    }
}
