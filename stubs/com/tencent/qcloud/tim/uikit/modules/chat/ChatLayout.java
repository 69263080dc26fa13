// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.ChatTopNoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A chat: title bar, the messages of the conversation and an input bar (text box and send button).
 * setChatInfo opens the conversation in the IM stand-in and shows its messages; messages that
 * reach this process's listeners for that conversation are added as they come; sendMessage sends
 * through the IM stand-in.
 */
public class ChatLayout extends LinearLayout implements TIMMessageListener {
    private final ChatTitleBar titleBar;
    private final ChatTopNoticeLayout serviceNoticeLayout;
    private final MessageLayout messageLayout;
    private final EditText input;
    private final Button send;
    private ChatInfo chatInfo;
    private TIMConversation conversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new ChatTitleBar(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        serviceNoticeLayout = new ChatTopNoticeLayout(context);
        serviceNoticeLayout.setVisibility(GONE);
        addView(serviceNoticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        input = new EditText(context);
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(send);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The default behaviour: the send button sends the typed text as a text message. */
    public void initDefault() {
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text);
                TIMMessage message = new TIMMessage();
                message.addElement(elem);
                sendMessage(new MessageInfo(message), false);
                input.setText("");
            }
        });
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        for (TIMMessage message : conversation.getSentMessages()) {
            messageLayout.addMessage(new MessageInfo(message));
        }
        TIMManager.getInstance().addMessageListener(this);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Leaves the chat: no more messages are added. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(this);
    }

    /** Sends on the chat's conversation; the message shows once it reaches this process's listeners. */
    public void sendMessage(MessageInfo info, boolean retry) {
        if (conversation == null || info == null) return;
        conversation.sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
    }

    public ITitleBarLayout getTitleBar() {
        return titleBar;
    }

    /** The notice bar over the messages (goods or order card), hidden until the caller shows it. */
    public ChatTopNoticeLayout getServiceNoticeLayout() {
        return serviceNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (msgs == null) return false;
        for (TIMMessage message : msgs) {
            if (message.getConversation() == conversation) {
                messageLayout.addMessage(new MessageInfo(message));
            }
        }
        return false;
    }
}
