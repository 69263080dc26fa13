/*
 * Builds a sort-order popup with four rows (default, profit, price down, price up) and marks the
 * row matching the constructor's index. When a row is tapped, it passes that row's index to an
 * optional listener and closes. Indices run 0 default, 1 profit, 2 price down, 3 price up, both
 * for the constructor argument and for the reported values, so a reported value can be fed back to
 * reopen with the same row marked. Each row handler checks the listener for null, so a popup with
 * no listener still closes on tap but reports nothing. Releasing a touch on the content view below
 * the top of the pop_layout child also dismisses it.
 */
package com.elvofen.vip.utils.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.elvofen.vip.R;

public class SortPopupwindow extends PopupWindow{

    private View view;
    /**
     * Only the three views of the row chosen by SelInt are looked up and assigned. All other
     * fields here stay null after construction.
     */
    ImageView imgeone;
    ImageView imgetwo;
    ImageView imgethree;
    ImageView imgefor;
    TextView textone;
    TextView texttwo;
    TextView textthree;
    TextView textfor;
    ImageView imgeokone;
    ImageView imgeoktwo;
    ImageView imgeokthree;
    ImageView imgeokfor;

    /**
     * 自定义监听器对象
     */
    private OnCustomDialogListener mListener;

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        mListener = listener;
    }

    /**
     * SelInt outside 0 to 3 matches no case: nothing is highlighted, but all four rows are still
     * wired for clicks.
     */
    public SortPopupwindow(Context mContext, int SelInt) {
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_sort, null);
        // A selected row gets its selected icon, the textColor03 label color and a visible check
        // mark. Unselected rows keep the layout's defaults.
        switch (SelInt){
            case 0:
                imgeone=(ImageView) view.findViewById(R.id.sortPopup_defaultImage);
                textone=(TextView) view.findViewById(R.id.sortPopup_defaultTv);
                imgeokone=(ImageView) view.findViewById(R.id.sortPopup_defaultChooseImg);
                imgeone.setImageResource(R.mipmap.sort_default_selected);
                textone.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeokone.setVisibility(View.VISIBLE);
                break;
            case 1:
                imgetwo=(ImageView) view.findViewById(R.id.sortPopup_profitImage);
                texttwo=(TextView) view.findViewById(R.id.sortPopup_profitTv);
                imgeoktwo=(ImageView) view.findViewById(R.id.sortPopup_profitChooseImg);
                imgetwo.setImageResource(R.mipmap.sort_profit_selected);
                texttwo.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeoktwo.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgethree=(ImageView) view.findViewById(R.id.sortPopup_priceDownImage);
                textthree=(TextView) view.findViewById(R.id.sortPopup_priceDownTv);
                imgeokthree=(ImageView) view.findViewById(R.id.sortPopup_priceDownChooseImg);
                imgethree.setImageResource(R.mipmap.sort_price_down_selected);
                textthree.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeokthree.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgefor=(ImageView) view.findViewById(R.id.sortPopup_priceUpImage);
                textfor=(TextView) view.findViewById(R.id.sortPopup_priceUpTv);
                imgeokfor=(ImageView) view.findViewById(R.id.sortPopup_priceUpChooseImg);
                imgefor.setImageResource(R.mipmap.sort_price_up_selected);
                textfor.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeokfor.setVisibility(View.VISIBLE);
                break;
        }
        // Because of the null check, setting a listener is optional. dismiss runs whether or not a
        // listener is set, and it runs after the callback.
        view.findViewById(R.id.sortPopup_defaultLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                if (mListener != null) {
                    mListener.setYesOnclick(0);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Profit reports 1, matching case 1 of the switch.
        view.findViewById(R.id.sortPopup_profitLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                if (mListener != null) {
                    mListener.setYesOnclick(1);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.sortPopup_priceDownLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                if (mListener != null) {
                    mListener.setYesOnclick(2);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Price up reports 3, matching case 3, so the four reported values line up with the four
        // constructor cases.
        view.findViewById(R.id.sortPopup_priceUpLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                if (mListener != null) {
                    mListener.setYesOnclick(3);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With the window also made focusable further down, touches outside its bounds close it,
        // in addition to the in-content check below.
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout and the event's y are both in the root view's coordinates.
                // Example: with a top of 60, a release at y 200 closes the popup and a release at
                // y 30 leaves it open.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Every event on the root is consumed, and only ACTION_UP can lead to dismissal.
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The half-transparent black background (alpha 0x80) dims the screen area the full-width
        // popup covers.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
         //自定义动画效果
        setAnimationStyle(R.style.top_menu_animstyle);

    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface OnCustomDialogListener{
        /**
         * index is 0 to 3, in the same order as the constructor cases.
         */
        void setYesOnclick(int index);
    }
}
