package com.elvofen.vip.model;

import java.util.List;

/**
 * The goods of a live being set up (data.goods), or the products picked for it (data.products).
 * introducing 1 is the goods being explained, is_recommend 1 the recommended one; special_type 2
 * marks a 618 goods. isSelection is the list's own check mark.
 */
public class StartLiveGoodsBean {

    public static class MainData {
        public int code;
        public Data data;
    }

    public static class Data {
        public List<Good> goods;
        public List<ChooseGoodsBean.Product> products;
    }

    public static class Good {
        public String goods_id;
        public String goods_img;
        public String goods_name;
        public String relay_money;
        public int special_type;
        public int introducing;
        public String shop_price;
        public double market_price;
        public double split_money;
        public int is_recommend;
        public int goods_number;
        public boolean isSelection;
        public String promote_price;

        public Good(String goods_id, String goods_img, String goods_name, String relay_money, int special_type,
                    int introducing, String shop_price, double market_price, double split_money,
                    int is_recommend, int goods_number, boolean isSelection, String promote_price) {
            this.goods_id = goods_id;
            this.goods_img = goods_img;
            this.goods_name = goods_name;
            this.relay_money = relay_money;
            this.special_type = special_type;
            this.introducing = introducing;
            this.shop_price = shop_price;
            this.market_price = market_price;
            this.split_money = split_money;
            this.is_recommend = is_recommend;
            this.goods_number = goods_number;
            this.isSelection = isSelection;
            this.promote_price = promote_price;
        }

        public int is_recommend() {
            return is_recommend;
        }
    }
}
