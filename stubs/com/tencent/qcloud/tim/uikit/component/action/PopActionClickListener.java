// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.component.action;

/** What a pop-up menu action does; position and data are those of the item the menu is for. */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
