/*
 * Holds a numeric code, a message and a DataBean with a relay string and a list of ListBean rooms.
 */
package com.elvofen.vip.model;

import java.util.List;


public class RebroadcastRoomBean {
    public int code;
    public DataBean data;
    public String message;
    public static class DataBean {
        public String relay;
        public  List<ListBean> list;
    }
    /**
     * Declared directly in RebroadcastRoomBean, not inside DataBean, so it is referenced as
     * RebroadcastRoomBean.ListBean. Every field, counts such as memberNum and flags such as
     * is_stopped included, is a String and must be parsed before arithmetic.
     */
    public static class ListBean {

        public String target_url;
        public String content;
        public String gId;
        public String id;
        public String title;
        public String lastId;
        public String category_id;
        public String init_room_num;
        public String is_stopped;
        public String mediaFormat;
        public String memberNum;
        public String maxMemberNum;
        public String start_time;
        public String cover;
        public String shareCover;
        public String streamId;
        public String userHeadimg;
        public String praise;
        public String userName;
        public String createTime;
        public String userId;
        public String direction;
        public String lv_status;
        public String lv_status_text;
    }

}
