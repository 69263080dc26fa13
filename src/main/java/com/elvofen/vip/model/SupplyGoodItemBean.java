/*
 * Holds one page of goods: total, total_pages, current and row_count are ints, so missing values
 * read as 0. goods_list holds the goods, each with a name, thumbnail, shelf flag, price, earn and
 * id as strings.
 */
package com.elvofen.vip.model;

import java.util.List;

public class SupplyGoodItemBean {


    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int total_pages;
        public int current;
        public int row_count;
        public List<GoodsListBean> goods_list;

        public static class GoodsListBean {
            public String goods_name;
            public String goods_thumb;
            public String is_onshelf;
            public String shop_price;
            public String earn;
            public String goods_id;
        }
    }
}
