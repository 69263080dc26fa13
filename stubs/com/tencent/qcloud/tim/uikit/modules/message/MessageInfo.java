// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

/** A chat message as the chat views handle it: the IM message it wraps. */
public class MessageInfo {
    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        String sender = timMessage.getSender();
        return sender == null || sender.isEmpty() || sender.equals(TIMManager.getInstance().getLoginUser());
    }
}
