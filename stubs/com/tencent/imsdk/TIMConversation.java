// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The peer user id (C2C) or the group id (Group). */
    public String getPeer() {
        return peer;
    }

    /**
     * Sends through this process: the message gets the logged-in user as sender, is kept on this
     * conversation, reaches every TIMMessageListener registered with TIMManager, then the callback
     * gets success. Everything runs on the main looper, as the SDK's callbacks do.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.sender = TIMManager.getInstance().getLoginUser();
        msg.conversation = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (messages) {
                    messages.add(msg);
                }
                TIMManager.getInstance().deliver(msg);
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    /** The messages sent on this conversation in this process, oldest first. */
    public List<TIMMessage> getSentMessages() {
        synchronized (messages) {
            return Collections.unmodifiableList(new ArrayList<>(messages));
        }
    }
}
