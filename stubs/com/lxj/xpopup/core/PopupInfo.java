// Stand-in for XPopup's popup options (not served): what XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition = null;
}
