// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/** The chat's title bar. */
public interface ITitleBarLayout {
    enum POSITION {
        MIDDLE
    }

    void setTitle(String title, POSITION position);

    void setLeftIcon(int resId);

    void setBackgound(Drawable drawable);

    void setOnLeftClickListener(View.OnClickListener listener);

    /** The order shortcut: shown once a listener is set. */
    void setOnOrderClickListener(View.OnClickListener listener);

    LinearLayout getRightGroup();
}
