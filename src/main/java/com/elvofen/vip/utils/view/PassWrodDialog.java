/*
 * Inflates the password layout with a theme chosen by the caller. It keeps the input as a public
 * field, so the caller can read it, for example when its listener handles the confirm id. The one
 * listener it is given is attached to all three buttons.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.elvofen.vip.R;

/**
 * 提现密码对话框：输入框 editTextPassWord，取消、确定、设置密码三个按钮的点击都交给传进来的监听器
 * （按 id 区分：tv_dilog_cancel、tv_dilog_confirm、tv_seting_password），对话框自己不关。
 */
public class PassWrodDialog extends Dialog {

    public EditText editTextPassWord;

    public PassWrodDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_pass_wrod);
        editTextPassWord = findViewById(R.id.editTextPassWord);
        findViewById(R.id.tv_dilog_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_dilog_confirm).setOnClickListener(listener);
        findViewById(R.id.tv_seting_password).setOnClickListener(listener);
    }
}
