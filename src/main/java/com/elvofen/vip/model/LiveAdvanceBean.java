/*
 * Holds a numeric code, a message and a Data whose only field is a list of SubRoomList entries.
 */
package com.elvofen.vip.model;

import java.util.List;


public class LiveAdvanceBean {

    public int code;
    public String message;
    public Data data;


    public static class Data {
        public List<SubRoomList> sub_room_list;

        /**
         * Each entry describes one room by id, title, start time and image, plus its owner's id,
         * name and image, all as strings.
         */
        public static class SubRoomList {
            public String start_time;
            public String title;
            public String id;
            public String owner_img;
            public String img;
            public String owner_name;
            public String owner_id;
        }

        /**
         * Nested beside SubRoomList, so its full name is LiveAdvanceBean.Data.BannerList; it holds
         * an ad's id, name, code and link plus display values such as cover and nick_name.
         */
        public static class BannerList{
            public String ad_id;
            public String ad_name;
            public String ad_code;
            public String ad_link;
            public String is_share;
            public String title;
            public String headimg;
            public String cover;
            public String nick_name;
            public String max_num;
            public String is_belong;
            public String lv_status;
            public String is_show_level;
        }

        /**
         * Links one goods item to a live room through live_room_id, alongside the item's id, name,
         * price and image.
         */
        public static class Goods {
            public String goods_id;
            public String goods_name;
            public String shop_price;
            public String goods_img;
            public String live_room_id;
        }
    }
}
