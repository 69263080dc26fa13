/*
 * A bottom sheet built on a dialog. Each name is shown as a single text row through a platform
 * ArrayAdapter, and the cancel button only dismisses. The window is moved to the bottom of the
 * screen and stretched to full width. A row tap dismisses first and then calls the listener with
 * the row's position.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvofen.vip.R;

import java.util.List;

/**
 * 底部选择栏：一行一个选项，加一个取消。点选项先关掉栏，再把位置交给监听器。
 */
public class PictureChooseDialog extends Dialog {

    public PictureChooseDialog(Context context, int theme, final SelectDialogListener listener, List<String> names) {
        super(context, theme);
        setContentView(R.layout.dialog_picture_choose);
        ListView listView = findViewById(R.id.lv_picture_choose);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // A null listener is allowed; the tap then only closes the sheet.
                if (listener != null) listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_picture_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // If there is no window, the gravity and width are left as the theme sets them.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> adapterView, View itemClickView, int position, long l);
    }
}
