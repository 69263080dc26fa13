// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

/** One row per conversation of the provider: its title, and the unread count when there is one. */
public class ConversationListAdapter extends BaseAdapter implements IConversationAdapter {
    private final Context context;
    private IConversationProvider provider;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        this.provider = provider;
        if (provider instanceof ConversationProvider) ((ConversationProvider) provider).attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provider == null || provider.getDataSource() == null ? 0 : provider.getDataSource().size();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return provider.getDataSource().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationInfo info = getItem(position);
        TextView row = new TextView(context != null ? context : parent.getContext());
        String text = info.getTitle() == null ? info.getId() : info.getTitle();
        if (info.getUnRead() > 0) text += " (" + info.getUnRead() + ")";
        row.setText(text);
        return row;
    }
}
