// Stand-in for the backend's chat socket: relays each frame to the connections of the users named in its "to".
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A client connects with its socket token as the path; frames go to the users in "to". */
public class SocketRelay extends WebSocketServer {
    private final StubServer server;
    private final Map<WebSocket, String> userOf = new ConcurrentHashMap<>();

    SocketRelay(int port, StubServer server) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = handshake.getResourceDescriptor().replaceFirst("^/", "");
        String userId = server.backend.userOfToken(token);
        if (userId == null) {
            conn.close(1008, "unknown token");
        } else {
            userOf.put(conn, userId);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject frame;
        try {
            frame = JSON.parseObject(message);
        } catch (RuntimeException e) {
            return;
        }
        if (frame == null) {
            return;
        }
        for (String to : String.valueOf(frame.get("to")).replaceAll("[\\[\\]\" ]", "").split(",")) {
            for (Map.Entry<WebSocket, String> e : userOf.entrySet()) {
                if (e.getValue().equals(to) && e.getKey().isOpen()) {
                    e.getKey().send(message);
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        userOf.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            userOf.remove(conn);
        }
    }

    @Override
    public void onStart() {
    }
}
