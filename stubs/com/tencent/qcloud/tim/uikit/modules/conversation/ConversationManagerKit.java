// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    /** Ids of the pinned conversations, listed first. */
    private final Set<String> pinned = new HashSet<>();
    private ConversationProvider lastProvider;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the callback a ConversationProvider with the conversations the IM stand-in knows that
     * have messages, titled with the peer's known nickname (or the id); pinned ones first.
     */
    public void loadConversation(final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConversationProvider provider = new ConversationProvider();
                for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
                    if (conversation.getSentMessages().isEmpty()) continue;
                    ConversationInfo info = new ConversationInfo();
                    info.setId(conversation.getPeer());
                    info.setGroup(conversation.getType() == TIMConversationType.Group);
                    TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
                    String nickName = profile == null ? null : profile.getNickName();
                    info.setTitle(nickName == null || nickName.isEmpty() ? conversation.getPeer() : nickName);
                    info.setTop(pinned.contains(info.getId()));
                    provider.getDataSource().add(info);
                }
                sortPinnedFirst(provider);
                lastProvider = provider;
                if (callback != null) callback.onSuccess(provider);
            }
        });
    }

    /**
     * Pins the conversation (or unpins a pinned one): the list last handed out puts it first (or back
     * after the pinned ones) and shows that at once.
     */
    public void setConversationTop(ConversationInfo conversation) {
        conversation.setTop(!conversation.isTop());
        if (conversation.isTop()) pinned.add(conversation.getId());
        else pinned.remove(conversation.getId());
        if (lastProvider != null && lastProvider.getDataSource().contains(conversation)) {
            sortPinnedFirst(lastProvider);
            lastProvider.notifyChanged();
        }
    }

    private void sortPinnedFirst(ConversationProvider provider) {
        Collections.sort(provider.getDataSource(), new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Boolean.compare(b.isTop(), a.isTop());
            }
        });
    }
}
