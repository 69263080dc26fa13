package com.elvofen.vip.model;

import java.util.ArrayList;

/**
 * A supplier's coupons (send list). is_supplier_all and send_type tell all goods
 * (ConstansTypeValue.TBB_COUPON_TOTAL) from chosen goods (TBB_COUPON_GOOD); is_selection is the
 * list's own pick, not sent by the server.
 */
public class CouponSupplierBean {

    public static class SendListData {
        public ArrayList<Coupon> data;
    }

    public static class Coupon {
        public String bonus_id;
        public String type_id;
        public String supplier_id;
        public String type_name;
        public String type_money;
        public String goods_name;
        public String min_goods_amount;
        public String use_start_date;
        public String use_end_date;
        public String bonus_use_time;
        public int is_supplier_all;
        public int send_type;
        public int end_num;
        public int shenyu_num;
        public int bonus_num;
        public String receive_num;
        public String used_num;
        public String user_bonus_max;
        public boolean is_selection;

        public int is_supplier_all() {
            return is_supplier_all;
        }

        public boolean is_selection() {
            return is_selection;
        }
    }
}
