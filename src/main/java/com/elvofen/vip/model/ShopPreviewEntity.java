/*
 * Unlike the MainData wrappers elsewhere, the top-level class holds data directly. Every field is
 * a public field with no getter and stays null when absent.
 */
package com.elvofen.vip.model;

import java.util.List;

/**
 * A shop's preview page: the shop (storeInfo), its brand banners and its goods.
 */
public class ShopPreviewEntity {

    public DataBean data;

    public static class DataBean {
        public StoreInfoBean storeInfo;
        public List<BrandGroupBean> brand_group;
        public List<SingleGoodsBean> singleGoods;

        /**
         * shop_img and shop_headimg are two separate images.
         */
        public static class StoreInfoBean {
            public String shop_name;
            public String shop_desc;
            public String shop_img;
            public String shop_headimg;
        }
    
        /**
         * Each brand banner is only an id and an image.
         */
        public static class BrandGroupBean {
            public String brand_id;
            public String brand_img;
        }
    
        /**
         * Three price strings are kept side by side, and tag is a list of labels that may be null.
         */
        public static class SingleGoodsBean {
            public String id;
            public String goods_name;
            public String goods_img;
            public String goods_thumb;
            public String shop_price;
            public String promote_price;
            public String market_price;
            public List<String> tag;
        }
    }
}
