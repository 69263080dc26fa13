// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;

/** The notice bar over the chat (goods or order card); ChatTopNoticeLayout is the project's one. */
public interface ITopGoodLayout {
    void setOnNoticeClickListener(View.OnClickListener listener);

    void alwaysShow(boolean alwaysShow);

    void setVisibility(int visibility);
}
