// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider implements IConversationProvider {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private ConversationListAdapter adapter;

    /** The conversations, as a list the caller may change in place. */
    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    /** The adapter that shows this provider (set by ConversationListAdapter.setDataProvider). */
    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows a change of the data source in the adapter that shows it. */
    void notifyChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
