/*
 * A RelativeLayout that, once init has inflated an order or product layout into itself, fills that
 * layout with one order's or product's data and passes its button taps to a ButtonListener. init
 * must run before showGoodNotice or showOrderNotice, because those methods look up child views
 * that come only from the inflated layout. Both detail buttons share one click throttle
 * (doubleClick and lastClickTime), while the cart button is not throttled. An always-show flag
 * makes the setVisibility override force the view visible.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.study.xuan.library.widget.EasyTextView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITopGoodLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatTopNoticeLayout extends RelativeLayout implements ITopGoodLayout {

    String TAG = getClass().getSimpleName();

    public ChatTopNoticeLayout(Context context) {
        super(context);
    }

    public ChatTopNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTopNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public enum VIEW_TYPE {
        VIEW_ORDER, VIEW_GOOD
    }

    public interface ButtonListener {
        void showInfoDetail();

        void addShoppingCart();
    }

    /**
     * When true, setVisibility ignores its argument and forces VISIBLE, so no later call can hide
     * the notice.
     */
    boolean mAwaysShow;

    /**
     * May be null; every click handler checks it before calling through.
     */
    ButtonListener mButtonListener;

    /**
     * Inflation attaches the children to this view, so each call adds another copy of the chosen
     * layout's children.
     */
    public void init(VIEW_TYPE type) {
        switch (type){
            case VIEW_ORDER:inflate(getContext(), R.layout.view_order_notice, this);
                break;
            case VIEW_GOOD:inflate(getContext(), R.layout.view_good_notice, this);
                break;
        }
    }

    public void showGoodNotice(String imgUrl,  String goodName, String price){
        findViewById(R.id.service_notice_parent).setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.img_good);
        TextView tvName = findViewById(R.id.tv_good_name);
        TextView tvPrice = findViewById(R.id.tv_good_price);
        // The price gets a currency sign prefix, and the helper then shrinks only that first
        // character, so "12.50" becomes "¥12.50" with the sign at 70% size.
        tvPrice.setText(changNewFistPricesize("¥" + price));
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(imageView);
        final EasyTextView etvDetail = findViewById(R.id.etv_good_detail);
        final EasyTextView etvShopCart = findViewById(R.id.etv_in_shopping_cart);
        tvName.setText(goodName);
        etvDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within the threshold shows a toast and never reaches the listener.
                if (mButtonListener!=null && !doubleClick()){
                    mButtonListener.showInfoDetail();
                }
            }
        });
        etvShopCart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               // No throttle here, so each tap reaches addShoppingCart.
               if (mButtonListener!=null){
                   mButtonListener.addShoppingCart();
               }
            }
        });

    }

    public void showOrderNotice(String url,String orderNum,String consignee,String createTime,String statusText){
        findViewById(R.id.service_notice_parent).setVisibility(View.VISIBLE);
        TextView tvOrderNum = findViewById(R.id.tv_order_number);
        ImageView imageView = findViewById(R.id.img_good);
        TextView tvName = findViewById(R.id.tv_consignee);
        TextView tvPrice = findViewById(R.id.tv_create_time);
        TextView tvState = findViewById(R.id.tv_pay_state);
        tvState.setText(statusText);
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
        tvOrderNum.setText(orderNum);
        tvName.setText("收货人："+consignee);
        tvPrice.setText("创建时间："+createTime);
        // This handler shares lastClickTime with the product detail button, so a tap on either one
        // throttles both.
        findViewById(R.id.etv_order_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonListener!=null && !doubleClick()){
                    mButtonListener.showInfoDetail();
                }
            }
        });

    }


    @Override
    public void setVisibility(int visibility) {
        // Overriding here makes the always-show flag win over any hide request, whichever code
        // sends it.
        if (mAwaysShow) {
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void alwaysShow(boolean awaysShow) {
        mAwaysShow = awaysShow;
        // Only enabling forces visibility, and disabling leaves the current state until the next
        // setVisibility call.
        if (mAwaysShow){
            setVisibility(VISIBLE);
        }
    }


    public void setButtonListener(ButtonListener buttonListener) {
        mButtonListener = buttonListener;
    }

    /**
     * Null becomes "0". An empty string gets no span, because a span over 0..1 would exceed its
     * length.
     */
    public SpannableString changNewFistPricesize(String str) {
        if (str == null) {
            str = "0";
        }
        SpannableString s = new SpannableString(str);
        if (str!=null && !str.isEmpty()){
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            s.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    long lastClickTime;

    /**
     * Milliseconds.
     */
    long CLICK_THRESHOLD = 5000;

    /**
     * lastClickTime starts at 0, so the first call passes. The timestamp is stored only for
     * accepted clicks, so rejected taps don't extend the window: accepted at t, rejected at
     * t+3000, accepted again at t+5000, since the gap 5000 is not below the threshold.
     */
    public boolean doubleClick() {
        // 两次点击间隔小于阈值时视为重复点击
        if (System.currentTimeMillis() - lastClickTime < CLICK_THRESHOLD) {
            ToastUtil.toastShortMessage("请勿重复点击");
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }


}
