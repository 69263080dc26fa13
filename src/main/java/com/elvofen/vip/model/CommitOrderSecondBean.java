/*
 * Maps the order-confirm reply onto public fields: MainData wraps Data, which gathers the user's
 * money, an error block, the goods grouped per supplier, the consignee, the real-name block, the
 * request info and the money detail. The getters return the fields as they are, so a field and its
 * getter always agree. Types without getters, such as Consignee, are read through their fields.
 * Nothing has a default, so any part the reply leaves out stays null, or 0 for the number fields.
 */
package com.elvofen.vip.model;

import java.util.List;

/**
 * The order being committed: goods grouped by supplier (cart_goods, each with the coupons it can
 * use), the address, the user's balance and the money detail. A Goodlist with notes is out of the
 * delivery area.
 */
public class CommitOrderSecondBean {

    public static class MainData {
        public Data data;
    
        public Data getData() {
            return data;
        }

    }

    public static class Data {
        public UserInfo user_info;
    
        public UserInfo getUser_info() {
            return user_info;
        }

        /**
         * Error here is the nested class below, not java.lang.Error; inside this file the simple
         * name means the reply's error block.
         */
        public Error error;
    
        public Error getError() {
            return error;
        }

        public List<CartGood> cart_goods;
    
        public List<CartGood> getCart_goods() {
            return cart_goods;
        }

        public Consignee consignee;
    
        public Consignee getConsignee() {
            return consignee;
        }

        public RealName real_name;
    
        public RealName getReal_name() {
            return real_name;
        }

        public RequestInfo request_info;
    
        public RequestInfo getRequest_info() {
            return request_info;
        }

        public MoneyDetail money_detail;
    
        public MoneyDetail getMoney_detail() {
            return money_detail;
        }

    }

    public static class UserInfo {
        public String user_money;
    
        public String getUser_money() {
            return user_money;
        }

        public String user_money_formated;
    
        public String getUser_money_formated() {
            return user_money_formated;
        }

    }

    /**
     * error holds a code and msg the text that goes with it; error is 0 when the reply leaves it
     * out.
     */
    public static class Error {
        public int error;
    
        public int getError() {
            return error;
        }

        public String msg;
    
        public String getMsg() {
            return msg;
        }

    }

    public static class CartGood {
        public String supplier_name;
        public String supplier_id;
        /**
         * bonus and goodlist stay null when the reply leaves them out, and only goodlist has a
         * getter.
         */
        public List<CouponSupplierBean.Coupon> bonus;
        public List<Goodlist> goodlist;
    
        public List<Goodlist> getGoodlist() {
            return goodlist;
        }

    }

    public static class Goodlist {
        public String rec_id;
    
        public String getRec_id() {
            return rec_id;
        }

        public String goods_id;
    
        public String getGoods_id() {
            return goods_id;
        }

        public String goods_name;
    
        public String getGoods_name() {
            return goods_name;
        }

        public String goods_attr;
        public String goods_number;
        public String goods_thumb;
        public String shipping_name;
        public String formated_goods_price;
        public String formated_market_price;
        /**
         * province_mo_one is the only numeric field of a goods entry and is 0.0 when absent; the
         * prices arrive as strings.
         */
        public double province_mo_one;
        public String notes;
    
        public String getNotes() {
            return notes;
        }

    }

    public static class Consignee {
        public String consignee;
        public String mobile;
        public String merged_address;
    }

    public static class RealName {
        /**
         * is_real_name is read through is_real_name(), which is named like the field rather than
         * as a get method; it is 0 when the reply leaves it out.
         */
        public int is_real_name;

        public int is_real_name() {
            return is_real_name;
        }
        public String name;
    
        public String getName() {
            return name;
        }

        public String id_code;
    
        public String getId_code() {
            return id_code;
        }

    }

    public static class RequestInfo {
        /**
         * RequestInfo carries its ids and the order amount as strings, and rec_id is the only one
         * of them without a getter.
         */
        public String bonus_id;
    
        public String getBonus_id() {
            return bonus_id;
        }

        public String rec_id;
        public String address_id;
    
        public String getAddress_id() {
            return address_id;
        }

        public String shipping_id;
    
        public String getShipping_id() {
            return shipping_id;
        }

        public String order_amount;
    
        public String getOrder_amount() {
            return order_amount;
        }

        public String tb_id;
    
        public String getTb_id() {
            return tb_id;
        }

    }

    /**
     * MoneyDetail holds three amounts as strings, each with a getter, so any arithmetic on them
     * needs parsing first.
     */
    public static class MoneyDetail {
        public String used_surplus;
    
        public String getUsed_surplus() {
            return used_surplus;
        }

        public String tb_formated;
    
        public String getTb_formated() {
            return tb_formated;
        }

        public String discount_formated;
    
        public String getDiscount_formated() {
            return discount_formated;
        }

    }
}
