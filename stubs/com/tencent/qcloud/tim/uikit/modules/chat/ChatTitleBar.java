// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/** ChatLayout's title bar: a back icon, the title, the order shortcut and the right-hand group. */
class ChatTitleBar extends LinearLayout implements ITitleBarLayout {
    private final ImageView leftIcon;
    private final TextView title;
    private final TextView order;
    private final LinearLayout rightGroup;

    ChatTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        addView(leftIcon);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        order = new TextView(context);
        order.setText("订单");
        order.setVisibility(GONE);
        addView(order);
        rightGroup = new LinearLayout(context);
        addView(rightGroup);
    }

    @Override
    public void setTitle(String text, POSITION position) {
        title.setText(text);
    }

    @Override
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setBackgound(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    @Override
    public void setOnOrderClickListener(View.OnClickListener listener) {
        order.setOnClickListener(listener);
        order.setVisibility(listener == null ? GONE : VISIBLE);
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }
}
