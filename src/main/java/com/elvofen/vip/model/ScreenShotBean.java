/*
 * Holds a numeric code, a message and one DataBean of twelve strings describing an order: user,
 * goods, order and room ids, quantity, type, status, price and time.
 */
package com.elvofen.vip.model;

public class ScreenShotBean {



    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public String goods_name;
        public String goods_img;
        public String order_sn;
        public String order_id;
        public String room_id;
        public String goods_id;
        public String number;
        public String type;
        public String order_status;
        public String shop_price;
        public String time;
    }
}
