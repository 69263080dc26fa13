/*
 * Draws custom chat messages as goods or order cards. onDraw takes the first element of a message
 * as a custom element and parses its bytes as JSON twice: first into a map, to require a "type"
 * key and inspect "data", then into CustomMessageBean. It inflates a goods card for type 1 or an
 * order card for type 2. showGoodMessage and showOrderMessage fill the card's views and attach
 * click handlers that open detail screens through the Activity passed at construction. The static
 * lastTimeCustomerTime is shared by every CustomMessageDraw instance.
 */
package com.elvofen.vip.ui.im.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.elvofen.vip.BaseApplication;
import com.elvofen.vip.R;
import com.elvofen.vip.model.GoodsInfoNewBean;
import com.elvofen.vip.model.OrderDetailBean;
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity;
import com.elvofen.vip.ui.mine.activity.OrderDetailSecondActivity;
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity;
import com.elvofen.vip.utils.tool.StringUtils;
import com.elvofen.vip.utils.tool.mPreferenceDelegates;

import java.util.HashMap;
import java.util.Map;

public class CustomMessage {
    @NBSInstrumented
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * Set to the wall-clock time in milliseconds after each message that passes the type check
         * is added.
         */
        private static long lastTimeCustomerTime = 0;

        /**
         * Starts the detail screens; when the order was sent by the local user, it is also
         * finished after the new screen starts.
         */
        Activity mActivity;

        public CustomMessageDraw(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {

            // Only element 0 is read, and the cast assumes it is a custom element.
            TIMCustomElem customElem = (TIMCustomElem) info.getTIMMessage().getElement(0);
            {
                //解析自定义消息中的类型
                Gson gson = new Gson();
                // Decoded with the platform default charset before parsing.
                String dataString = new String(customElem.getData()); //获取自定义消息内容
                // The untyped map is kept to test which keys exist and what JSON type "data"
                // holds.
                Map<String, Object> data = NBSGsonInstrumentation.fromJson(gson, dataString, HashMap.class);

                // A payload without a "type" key ends here, with no content view added and the
                // timestamp left unchanged.
                if (data.get("type") == null) {
                    //非法消息 - 不处理
                    return;
                }

                String jsonStr = new String(customElem.getData());
                CustomMessageBean customMessage = NBSGsonInstrumentation.fromJson(gson, jsonStr, CustomMessageBean.class);
                // Stays null for any type other than 1 or 2.
                View view = null;
                // 1: 商品消息
                if (customMessage.getType() == 1) {
                    view = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.message_adapter_content_good, null, false);
                    // The goods card is filled only when "data" is itself a JSON string, as in
                    // {"type":1,"data":"{...}"}; otherwise the inflated layout is added with its
                    // defaults.
                    if (data.get("data") instanceof String) {
                        String json = customMessage.getData();
                        GoodsInfoNewBean.SendData sendData = NBSGsonInstrumentation.fromJson(gson, json, GoodsInfoNewBean.SendData.class);
                        showGoodMessage(view, info.getTIMMessage().getSender(), sendData);

                    }
                // 2: 订单消息
                } else if (customMessage.getType() == 2) {
                    view = LayoutInflater.from(BaseApplication.Companion.getContext()).inflate(R.layout.message_adapter_content_order, null, false);
                    // Unlike the goods case, order data is parsed without first checking that
                    // "data" is a string.
                    String json = customMessage.getData();
                    OrderDetailBean.Data orderData = NBSGsonInstrumentation.fromJson(gson, json, OrderDetailBean.Data.class);
                    showOrderMessage(view, info.getTIMMessage().getSender(), orderData);
                }
                parent.addMessageContentView(view);
                lastTimeCustomerTime = System.currentTimeMillis();

            }

        }

        /**
         * 订单信息
         *
         * @param view
         * @param senderId
         * @param orderData
         */
        private void showOrderMessage(View view, String senderId, OrderDetailBean.Data orderData) {
            // A null parse result leaves the card showing its layout defaults, with no click
            // handler.
            if (orderData == null) return;
            ImageView img_good;
            TextView tv_orderNumber;
            TextView tv_createTime;
            TextView tv_consignee;
            //获取自定义消息 UI上使用对应的 View 来进行展示。
            img_good = view.findViewById(R.id.img_good);
            tv_orderNumber = view.findViewById(R.id.tv_order_number);
            tv_createTime = view.findViewById(R.id.tv_create_time);
            tv_consignee = view.findViewById(R.id.tv_consignee);
            // Only the first goods entry's thumbnail is loaded; an empty list leaves the image as
            // laid out.
            if (orderData.getGoodsList().size() > 0) {
                Glide.with(img_good.getContext())
                        .load(orderData.getGoodsList().get(0).getGoods_thumb())
                        .into(img_good);
            }

            tv_orderNumber.setText(orderData.getOrderList().getOrder_sn());
            // Fixed text labels are prefixed to the add time and the consignee taken from the
            // order list entry.
            tv_createTime.setText("创建时间：" + orderData.getOrderList().getFormated_add_time());
            tv_consignee.setText("收货人：" + orderData.getOrderList().getConsignee());

            view.findViewById(R.id.message_order_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The enter and exit calls bracket the whole click body for the NBS action
                    // trace.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    //获取到原始userId
                    String userid = mPreferenceDelegates.INSTANCE.preference(view.getContext(), "TXIMUserid", "").findPreference("TXIMUserid", "");
                    //判断是否是用户ID
                    if (senderId.equals(userid)) {
                        // Sender matches the local user: OrderDetailSecondActivity opens and the
                        // current activity finishes.
                        Intent intent = new Intent(view.getContext(), OrderDetailSecondActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("order_id", orderData.getOrderList().getOrder_id());
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    } else {
                        // Any other sender opens SupplierOrderInfoActivity on top of the current
                        // activity, which stays open.
                        Intent intent = new Intent(view.getContext(), SupplierOrderInfoActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("order_id", orderData.getOrderList().getOrder_id());
                        mActivity.startActivity(intent);
                    }
                    // The click is reported after navigation has been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * 商品信息
         *
         * @param view
         * @param senderId
         * @param goodsSendData
         */
        private void showGoodMessage(View view, String senderId, GoodsInfoNewBean.SendData goodsSendData) {
            if (goodsSendData == null) return;
            ImageView img_good;
            TextView tv_price;
            TextView tv_Name;
            //获取自定义消息 UI上使用对应的 View 来进行展示。
            tv_price = view.findViewById(R.id.tv_good_price);
            img_good = view.findViewById(R.id.img_good);

            tv_Name = (TextView) view.findViewById(R.id.tv_good_name);
            // Only the first image's thumbnail URL is loaded; with no images the view keeps its
            // default.
            if (goodsSendData.getImg().size() > 0) {
                Glide.with(img_good.getContext())
                        .load(goodsSendData.getImg().get(0).getThumb_url())
                        .into(img_good);
            }

            tv_Name.setText(goodsSendData.getGoods_name());


            // A price of 99.00 gives "¥99.00", while a null price gives "¥null", so the null test
            // is passed alongside the text.
            String info = "¥" + goodsSendData.getMarket_price();
            tv_price.setText(new StringUtils().changNewFistPricesizeWithNull(info, goodsSendData.getMarket_price() == null));
            view.findViewById(R.id.message_good_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Intent intent = new Intent(view.getContext(), GoodsDetailInfoActivity.class);
                    // The goods id travels to the detail screen under the "goods_id" extra.
                    intent.putExtra("goods_id", goodsSendData.getGoods_id());
                    mActivity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
