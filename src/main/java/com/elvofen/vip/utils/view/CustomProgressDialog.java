/*
 * A loading dialog whose message line is hidden when the text is null, empty or only whitespace,
 * leaving just the spinner.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvofen.vip.R;

/**
 * 加载中对话框：转圈和一行提示文字（不给文字时只转圈）
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        this(context, null);
    }

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = findViewById(R.id.tv_progress_message);
        // The first isEmpty also guards the trim() call against null. For example, "  " passes the
        // first test but is empty after trimming, so the line is hidden.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
    }

    /**
     * 能否用返回键或点外面关掉
     */
    public void setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
    }
}
