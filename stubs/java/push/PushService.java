// Stand-in for the outside push service (the first commit names no push SDK): it hands each payload pushed to a user to the receiver registered for that user in this process. The stub server's chat send is its only sender.
package push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushService {

    /** What an app registers to be handed the payloads pushed to its user. */
    public interface Receiver {
        void onMessage(String payload);
    }

    private static final Map<String, Receiver> receivers = new ConcurrentHashMap<>();

    private PushService() {
    }

    public static void register(String userId, Receiver receiver) {
        receivers.put(userId, receiver);
    }

    /** Takes the receiver off for every user it was registered for. */
    public static void unregister(Receiver receiver) {
        receivers.values().removeIf(receiver::equals);
    }

    /** Hands the payload to the user's receiver; nothing happens when none is registered. */
    public static void push(String userId, String payload) {
        Receiver receiver = receivers.get(userId);
        if (receiver != null) {
            receiver.onMessage(payload);
        }
    }
}
