// Stand-in for XPopup's BottomPopupView (not served): a popup that sits at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }
}
