/*
 * Builds a sort-order popup from an inflated layout with three rows (default, price up, price
 * down). It marks the row matching the index passed to the constructor, and when a row is tapped
 * it reports that row's index through a listener and closes. The constructor argument and the
 * reported values use the same mapping: 0 default, 1 price up, 2 price down. The listener is read
 * only when a row is clicked, so it has to be set with setCustomOnClickListener before the user
 * taps. Releasing a touch on the content view below the top of the pop_layout child also dismisses
 * the window.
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

public class Sort618Popupwindow extends PopupWindow{

    private View view;
    /**
     * The image, text and check-mark fields are looked up only for the selected row in the
     * constructor. The rest stay null, so code outside the switch cannot rely on any of them being
     * set.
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
     * SelInt picks the row drawn as selected. A value outside 0 to 2 matches no case, so no row is
     * highlighted, but the rows still respond to taps.
     */
    public Sort618Popupwindow(final Context mContext, int SelInt) {
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_sort_618, null);
        // Highlighting a row swaps its icon for the selected image, recolors its label and shows
        // its check mark. The other rows keep the look the layout gives them.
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
                imgefor=(ImageView) view.findViewById(R.id.sortPopup_priceUpImage);
                textfor=(TextView) view.findViewById(R.id.sortPopup_priceUpTv);
                imgeokfor=(ImageView) view.findViewById(R.id.sortPopup_priceUpChooseImg);
                imgefor.setImageResource(R.mipmap.sort_price_up_selected);
                textfor.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeokfor.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgethree=(ImageView) view.findViewById(R.id.sortPopup_priceDownImage);
                textthree=(TextView) view.findViewById(R.id.sortPopup_priceDownTv);
                imgeokthree=(ImageView) view.findViewById(R.id.sortPopup_priceDownChooseImg);
                imgethree.setImageResource(R.mipmap.sort_price_down_selected);
                textthree.setTextColor(mContext.getResources().getColor(R.color.textColor03));
                imgeokthree.setVisibility(View.VISIBLE);
                break;
        }
        view.findViewById(R.id.sortPopup_defaultLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                mListener.setYesOnclick(0);
                // dismiss runs after the callback, so the listener handles the choice while the
                // popup is still showing.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Price down reports 2 and price up reports 1, matching cases 2 and 1 of the switch above.
        // A reported index passed back in as SelInt reopens the popup with the same row marked.
        view.findViewById(R.id.sortPopup_priceDownLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                mListener.setYesOnclick(2);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.sortPopup_priceUpLinear).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //设置数据
                mListener.setYesOnclick(1);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout is read at each touch, in the same root coordinates as
                // event.getY(). Example: with a top of 40, a release at y 100 dismisses and a
                // release at y 20 does not.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event on the root view, including down and move,
                // and only ACTION_UP is checked.
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0x80000000 is black at alpha 0x80 (128 of 255), which dims what lies behind the
        // full-width popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
         //自定义动画效果
        setAnimationStyle(R.style.top_menu_animstyle);

    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface OnCustomDialogListener{
        /**
         * index follows the same 0 to 2 mapping as the constructor's SelInt.
         */
        void setYesOnclick(int index);
    }
}
