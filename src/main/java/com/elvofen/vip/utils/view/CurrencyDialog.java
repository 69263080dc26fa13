/*
 * Shows one remote image in a dialog, loaded by Glide with a fallback picture if the load fails,
 * plus a close button. Tapping the image runs the clik callback if one was set through setClik,
 * and otherwise dismisses. The close button always dismisses.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvofen.vip.R;
import com.elvofen.vip.view.IClikView;

/**
 * 首页弹窗：一张图（活动/广告图）和关闭按钮。点图交给 clik，没设 clik 时点图只关闭弹窗。
 */
public class CurrencyDialog extends Dialog {

    private IClikView clik;

    /**
     * @param imgUrl     要显示的图片地址
     * @param isRecharge true 为新用户活动弹窗（不带跳转，点图即关闭），false 为广告弹窗
     */
    public CurrencyDialog(Context context, String imgUrl, boolean isRecharge) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_currency);
        ImageView ivImg = findViewById(R.id.iv_currency_img);
        Glide.with(context).load(imgUrl).apply(new RequestOptions().error(R.mipmap.banner_null_img)).into(ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so setClik may come after construction. While
                // clik is set the dialog stays open after the tap, and closing it is left to the
                // callback.
                if (clik != null) {
                    clik.onClik();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.iv_currency_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public IClikView getClik() {
        return clik;
    }

    public void setClik(IClikView clik) {
        this.clik = clik;
    }
}
