// Stand-in for XPopup's DrawerPopupView (not served): a popup that fills the height at one side.
package com.lxj.xpopup.core;

import android.content.Context;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }
}
