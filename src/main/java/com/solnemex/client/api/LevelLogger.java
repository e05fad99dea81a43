package com.solnemex.client.api;

import java.util.HashMap;

/**
 * FriendResponseHandler posts an add-friend as request 106, the online list as 105 and the third
 * as 107.
 */
public interface LevelLogger {

    void sendAddFriend(String tag, HashMap<String, String> params);

    void sendOnlineList(String tag, HashMap<String, String> params);

    void logWarn(String event, HashMap<String, String> params);
}
