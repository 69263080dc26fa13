// Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk). The served imsdk AAR loads native
// libraries that cannot load on the JVM, and the code uses two generations of it (TXImNewManager imports
// ext.group.TIMGroupMemberInfo, TXIMUtil com.tencent.imsdk.TIMGroupMemberInfo), so this in-process stand-in
// replaces it: there is no IM server; messages sent here reach the listeners registered in this process.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM session of this process: who is logged in, the message listeners and the conversations.
 * Callbacks run on the main looper.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    /** The error code login answers for an empty user id. */
    static final int ERR_INVALID_PARAMETERS = 6017;

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMSdkConfig config;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TIMSdkConfig config) {
        this.config = config;
    }

    public void unInit() {
        config = null;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginAs(identifier, callback);
    }

    public void autoLogin(String identifier, TIMCallBack callback) {
        loginAs(identifier, callback);
    }

    private void loginAs(final String identifier, final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identifier)) {
                    if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "empty identifier");
                    return;
                }
                loginUser = identifier;
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                loginUser = "";
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** The logged-in user id, empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The one conversation of this type with this peer (or group), made on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        synchronized (conversations) {
            TIMConversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    /** Every conversation this process has opened or sent on, in the order they were made. */
    public List<TIMConversation> getConversationList() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** Hands a sent message to the listeners, in order, until one consumes it. */
    void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(msgs)) break;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
