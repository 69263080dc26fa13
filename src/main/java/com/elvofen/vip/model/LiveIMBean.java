/*
 * Builds and carries chat rows and notices for a live room. The outer createNewData forwards to
 * Companion.createNewData. That method fills a new Message from its arguments and wraps it in a
 * Data of itemType 1, with the given room id and an empty url. Data reports itemType to the list
 * adapter, and Message holds every field a notice or chat row may need.
 */
package com.elvofen.vip.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A live room's IM notice: {code, data: {room_id, url, message}}. url names the notice; Data is
 * also the item of the chat lists, whose itemType picks the row layout.
 */
public class LiveIMBean {

    /**
     * Lets callers build a row without naming Companion; all arguments pass through unchanged.
     */
    public static Data createNewData(String user_id, String nick_name, String headimg, boolean is_anchor,
                                     long time, String room_id, String show_message, String level, String phone) {
        return Companion.createNewData(user_id, nick_name, headimg, is_anchor, time, room_id, show_message, level, phone);
    }

    public static class Companion {
        /**
         * A chat row (itemType 1) built from one history message.
         */
        public static Data createNewData(String user_id, String nick_name, String headimg, boolean is_anchor,
                                  long time, String room_id, String show_message, String level, String phone) {
            Message message = new Message();
            message.user_id = user_id;
            message.nick_name = nick_name;
            message.headimg = headimg;
            message.is_anchor = is_anchor;
            // time is stored as its decimal text, for example 1700 becomes "1700".
            message.time = String.valueOf(time);
            message.show_message = show_message;
            message.level = level;
            message.phone = phone;
            // The room id goes only to Data, so message.room_id keeps its empty default; the url
            // is empty because a history row names no notice.
            return new Data(1, message, room_id, "");
        }
    }

    public static class MainData {
        public int code;
        public Data data;
    }

    public static class Data implements MultiItemEntity {
        public int itemType;
        public Message message;
        public String room_id;
        public String url;

        public Data(int itemType, Message message, String room_id, String url) {
            this.itemType = itemType;
            this.message = message;
            this.room_id = room_id;
            this.url = url;
        }

        public Message getMessage() {
            return message;
        }

        /**
         * Returns itemType exactly as the constructor received it, so the adapter picks the layout
         * from that value alone.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }

    public static class Message {
        public String user_id = "";
        public String nick_name = "";
        public String headimg = "";
        public String show_message = "";

        public String getShow_message() {
            return show_message;
        }

        /**
         * Fields without an initializer (the ints, is_anchor and alertUrl) start at 0, false or
         * null, unlike the string fields, which start empty.
         */
        public int userIdentity;
        public boolean is_anchor;
        public String level = "";
        public String phone = "";
        public String time = "";
        public String room_id = "";
        public String url = "";
        public String alertUrl;
        public String type = "";
        public int is_agree;
        public int member_num;
        public int praise_count;
        public int total_time;
        public String punish_info = "";
        public int rank;
        public int sun_count;
        public int star_count;
        public int gift_type;
        public int num;
        public int send_type;
        public String channel = "";
        public String diamond_sum = "";
        public String site = "";
        public int status_display;
        public String index = "";
        public String goods_id = "";
        public String goods_name = "";
        public String goods_img = "";
        public String goodsImage = "";
        public String goods_price = "";
        public String shop_price = "";
        public String promote_price = "";
        public String product_id = "";
    }
}
