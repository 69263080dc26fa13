/*
 * Plain holder with public fields: a numeric code, a message and a list of Data records, each
 * storing every value, money and times included, as a String.
 */
package com.elvofen.vip.model;

import java.util.List;


public class AchievementItemBean {
    public int code;
    public String message;
    public List<com.elvofen.vip.model.AchievementItemBean.Data> data;

    public static class Data {
        public String parent_id;
        public String user_id;
        public String money;
        public String order_status;
        public String shipping_status;
        public String pay_time;
        public String order_id;
        public String headimg;
        public String mobile_phone;
        public String last_id;
    }
}
