// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import android.widget.ListAdapter;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** What ConversationListLayout shows: one row view per conversation of the provider. */
public interface IConversationAdapter extends ListAdapter {
    void setDataProvider(IConversationProvider provider);

    @Override
    ConversationInfo getItem(int position);
}
