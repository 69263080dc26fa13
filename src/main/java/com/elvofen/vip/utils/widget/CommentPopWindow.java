/*
 * Builds a new input popup on each showPopupcomment and keeps only the latest in popupWindow. The
 * listener gets the raw text, which can be empty, before the field is cleared and the popup
 * dismissed. With no listener set, the text is dropped.
 */
package com.elvofen.vip.utils.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elvofen.vip.R;

/**
 * 直播间发言输入栏：从底部弹出，点发送把输入的文字交给监听器，然后清空并收起
 */
public class CommentPopWindow {

    private IClickListener listener;
    private PopupWindow popupWindow;

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    public void showPopupcomment(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_comment, null);
        final EditText edtComment = view.findViewById(R.id.edt_comment);
        // Focusable true lets the field take keyboard input, and ADJUST_RESIZE below lets the
        // window resize for the keyboard.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edtComment.getText().toString();
                if (listener != null) listener.click(text);
                edtComment.setText("");
                popupWindow.dismiss();
            }
        });
        // Anchored to the decor view, so the bar sits at the bottom of the whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Focus moves to the field after the popup is shown; the keyboard itself is not opened
        // here.
        edtComment.requestFocus();
    }

    public interface IClickListener {
        void click(String str);
    }
}
