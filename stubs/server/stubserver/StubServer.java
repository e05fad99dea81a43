// Stand-in for the app's backend (mobileapi_do.php, cityjson, uploaded files, chat socket), for runs and tests on this machine.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.FileUpload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small working backend: one HTTP server answers every act the app posts to mobileapi_do.php
 * (through {@link Backend}), /cityjson with the caller's address, and the files uploaded to it;
 * {@link SocketRelay} relays chat frames. State lives in memory.
 */
public class StubServer {
    /** The acts and their state; {@link #reset()} starts them afresh. */
    public volatile Backend backend;
    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private SocketRelay relay;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend(this);
        http.createContext("/", this::handle);
    }

    /** Forgets every account, message and file, as a newly started server would. */
    public void reset() {
        backend = new Backend(this);
        files.clear();
    }

    /** Starts the HTTP server and the chat relay on socketPort (0 leaves the relay off). */
    public StubServer start(int socketPort) {
        http.start();
        if (socketPort > 0) {
            relay = new SocketRelay(socketPort, this);
            relay.start();
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        if (relay != null) {
            try {
                relay.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The base address that ApiParams' host setting takes, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stores an uploaded file and gives the path it is served under. */
    public String saveFile(String name, byte[] data) {
        String path = "/uploadfiles/" + System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.endsWith("/mobileapi_do.php")) {
                Map<String, String> params = new HashMap<>();
                Map<String, Upload> uploads = new HashMap<>();
                readParams(ex, params, uploads);
                reply(ex, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(backend.handle(params, uploads)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/cityjson")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                JSONObject city = new JSONObject();
                city.put("cip", ip);
                city.put("cid", "00");
                city.put("cname", "");
                reply(ex, 200, "text/html; charset=utf-8",
                        ("var returnCitySN = " + city.toJSONString() + ";").getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(path)) {
                reply(ex, 200, "application/octet-stream", files.get(path));
            } else {
                InputStream in = StubServer.class.getResourceAsStream("/stubserver/files" + path);
                if (in == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, "application/octet-stream", readAll(in));
                }
            }
        } catch (RuntimeException | FileUploadException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void readParams(HttpExchange ex, Map<String, String> params, Map<String, Upload> uploads)
            throws IOException, FileUploadException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            FileItemIterator items = new FileUpload().getItemIterator(new BodyContext(type, body));
            while (items.hasNext()) {
                FileItemStream item = items.next();
                byte[] data = readAll(item.openStream());
                if (item.isFormField()) {
                    params.put(item.getFieldName(), new String(data, StandardCharsets.UTF_8));
                } else {
                    uploads.put(item.getFieldName(), new Upload(item.getName(), item.getContentType(), data));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                params.put(key, value);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] data;

        Upload(String name, String type, byte[] data) {
            this.name = name == null ? "file" : name;
            this.type = type;
            this.data = data;
        }
    }

    /** A request body as commons-fileupload reads it. */
    private static final class BodyContext implements UploadContext {
        private final String type;
        private final byte[] body;

        BodyContext(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        @Override public long contentLength() { return body.length; }
        @Override public String getCharacterEncoding() { return "UTF-8"; }
        @Override public String getContentType() { return type; }
        @Override public int getContentLength() { return body.length; }
        @Override public InputStream getInputStream() { return new ByteArrayInputStream(body); }
    }

    /** Starts the server alone: java ... stubserver.StubServer [httpPort] [socketPort] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socket = args.length > 1 ? Integer.parseInt(args[1]) : 8282;
        StubServer server = new StubServer(port).start(socket);
        System.out.println("stub server at " + server.baseUrl() + ", chat socket on port " + socket);
    }
}
