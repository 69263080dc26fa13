package com.elvofen.vip.model;

import java.util.List;

/**
 * The shopping cart, one Data per group (cart_type "3" is the group of goods no longer on sale).
 * isCheckItem and all_cheack are the screen's own check marks; numbers come as strings.
 */
public class ShopCartBean {

    public static class MainData {
        public List<Data> data;
    }

    public static class Data {
        public String supplier_name;
        public String cart_type;
        public boolean all_cheack;
        public List<Goods> goods_list;
    }

    public static class Goods {
        public String rec_id;
        public String goods_name;
        public String goods_attr;
        public String goods_thumb;
        public String goods_number;
        public String goods_price;
        public double goods_price_new;
        public String market_price;
        public String start_buy_num;
        public String limited_buy_num;
        public double province_mo_num;
        public boolean isCheckItem;
    }
}
