package com.solnemex.client;

import com.alibaba.fastjson.JSON;
import com.solnemex.client.module.Constant;
import com.solnemex.client.module.Message;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.MessageActivity;
import com.solnemex.client.util.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;

import push.PushService;

/**
 * Receives the chat messages pushed to the logged-in user. MessageActivity stores which chat is
 * open: a message from that chat's partner reloads it, one from anyone else is announced to it as
 * the sender's UserRow, and with no chat open the home screen's chat badge is lit. No system
 * notification is shown.
 */
public class PushReceiver implements PushService.Receiver {

    @Override
    public void onMessage(String payload) {
        Message message = JSON.parseObject(payload, Message.class);
        String view = PreferencesHelper.getString2(MyApplication.getContext(), Constant.CURRENTVIEW, "");
        String chatUser = PreferencesHelper.getString2(MyApplication.getContext(), Constant.CHATUSER, "");
        if (!MessageActivity.class.getSimpleName().equals(view)) {
            EventBus.getDefault().post("KRefreshUnreadcountNotification");
        } else if (chatUser.equals(message.getUser_id())) {
            EventBus.getDefault().post("KRefreshChatListNotification");
        } else {
            UserRow sender = new UserRow();
            sender.setUser_id(message.getUser_id());
            sender.setUser_name(message.getUser());
            sender.setUser_ico(message.getUser_ico());
            EventBus.getDefault().post(sender);
        }
    }
}
