/*
 * Full-screen popup whose body is inflated from the dialog_ucrop_screenshot layout; it keeps the
 * Intent it was constructed with in a field.
 */
package com.elvofen.vip.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.elvofen.vip.R;

public class DialogRoomUserImgCrop extends FullScreenPopupView {
    private Intent intent;

    public DialogRoomUserImgCrop(@NonNull Context context, Intent intent) {
        super(context);
        this.intent=intent;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ucrop_screenshot;
    }

}
