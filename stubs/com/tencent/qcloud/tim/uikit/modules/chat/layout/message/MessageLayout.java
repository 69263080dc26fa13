// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's messages, one row each, top to bottom: an avatar and the content. Text shows as text;
 * a custom message is drawn by the custom draw listener (or shows its data as text without one).
 * The sender's own messages sit on the right. Avatar URLs are kept as the avatar's tag.
 */
public class MessageLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private String leftAvatar;
    private String rightAvatar;
    private int avatarRadius;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLeftAvatar(String url) {
        leftAvatar = url;
        redraw();
    }

    public void setRightAvatar(String url) {
        rightAvatar = url;
        redraw();
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        redraw();
    }

    /** The item menu (copy, delete...): the stand-in has no menu actions, so nothing is shown. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }

    /** Adds a message at the bottom (ChatLayout calls this for each message of its conversation). */
    public void addMessage(MessageInfo info) {
        messages.add(info);
        addView(buildRow(messages.size() - 1, info));
    }

    public List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }

    private void redraw() {
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            addView(buildRow(i, messages.get(i)));
        }
    }

    private View buildRow(final int position, final MessageInfo info) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        boolean self = info.isSelf();
        row.setGravity(self ? Gravity.END : Gravity.START);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        ImageView avatar = new ImageView(getContext());
        avatar.setLayoutParams(new LayoutParams(size, size));
        avatar.setTag(self ? rightAvatar : leftAvatar);
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, info);
            }
        });
        final FrameLayout content = new FrameLayout(getContext());
        fillContent(content, info);
        if (self) {
            row.addView(content);
            row.addView(avatar);
        } else {
            row.addView(avatar);
            row.addView(content);
        }
        row.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
                return true;
            }
        });
        return row;
    }

    private void fillContent(final FrameLayout content, MessageInfo info) {
        if (info.getTIMMessage().getElementCount() == 0) return;
        TIMElem elem = info.getTIMMessage().getElement(0);
        if (elem instanceof TIMCustomElem && onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(new ICustomMessageViewGroup() {
                @Override
                public void addMessageContentView(View view) {
                    if (view != null) content.addView(view);
                }
            }, info);
            return;
        }
        TextView text = new TextView(getContext());
        if (elem instanceof TIMTextElem) {
            text.setText(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMCustomElem) {
            text.setText(new String(((TIMCustomElem) elem).getData(), Charset.forName("UTF-8")));
        }
        content.addView(text);
    }
}
