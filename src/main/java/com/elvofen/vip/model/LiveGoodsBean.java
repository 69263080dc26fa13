package com.elvofen.vip.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a live room. is_recommend 1 marks the anchor's recommended one, introducing "1" the
 * one being explained; bonus_info are the coupons for it. The list pages on the last item's last_id.
 */
public class LiveGoodsBean {

    public static class MainData {
        public int code;
        public Data data;
    }

    public static class Data {
        public ArrayList<Good> goods;
    }

    public static class Good {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String goods_number;
        public String promote_price;
        public String split_money;
        public String relay_money;
        public int is_recommend;
        public String introducing;
        public String last_id;
        public List<CouponSupplierBean.Coupon> bonus_info;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSplit_money() {
            return split_money;
        }

        public String getRelay_money() {
            return relay_money;
        }

        public int is_recommend() {
            return is_recommend;
        }
    }
}
