/*
 * A fixed-style dialog whose only wired control is the confirm button. The listener is read at tap
 * time, so it can be set after construction. Without a listener the tap does nothing, and the
 * dialog closes only by being cancelled.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elvofen.vip.R;

/**
 * 注册说明对话框：点确认按钮交给监听器（由它决定关不关）
 */
public class RegisterTipsDialog extends Dialog {

    private OnCustomDialogListener mListener;

    public RegisterTipsDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_register_tips);
        findViewById(R.id.tv_register_tips_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.setYesOnclick();
            }
        });
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        mListener = listener;
    }

    public interface OnCustomDialogListener {
        void setYesOnclick();
    }
}
