package com.elvofen.vip.model;

import java.util.List;

/**
 * The timed-sale goods list. is_onshelf "0" is off the shelf (the store-keeper toggles it); tag[0]
 * is the label shown before the name.
 */
public class ShouyeRobNewBean {

    public static class MainData {
        public int code;
        public Data data;
    }

    public static class Data {
        public List<Good> goods;
    }

    public static class Good {
        public String id;
        public String goods_name;
        public String goods_thumb;
        public int goods_number;
        public int ghost_count;
        public String shop_price;
        public String promote_price;
        public String split_money;
        public String is_onshelf;

        public String is_onshelf() {
            return is_onshelf;
        }
        public List<String> tag;
    }

    public static class BrandGood {
        public String goods_name;
        public String goods_thumb;
        public String shop_price;
        public String promote_price;
        public String split_money;
        public List<String> tag;
    }
}
