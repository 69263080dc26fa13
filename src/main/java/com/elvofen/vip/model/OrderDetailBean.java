/*
 * Mirrors the order-detail reply as plain Java objects: MainData holds a status and Data, and Data
 * groups the single order row, its goods, the shipping address, the parcel summary (Wuliu) and the
 * express entries. Nothing here computes anything; the classes only hold public fields, most with
 * a matching getter. No field has an initializer, so anything not filled stays null, or 0 for the
 * int fields. Codes such as order_status and pay_status are strings and must be compared as
 * strings, e.g. "2".equals(order_status), never with ==.
 */
package com.elvofen.vip.model;

import java.util.List;

/**
 * One order's detail: the order row (orderList), its goods, the address, the parcels (wuliu) and the
 * supplier's express info. Status fields are strings ("0", "2" ...).
 */
public class OrderDetailBean {

    /**
     * The status field has no getter and is read directly; getData() returns data as it is, which
     * may be null.
     */
    public static class MainData {
        public ReturnBean.Status status;
        public Data data;
    
        public Data getData() {
            return data;
        }

    }

    /**
     * Of its five parts only expressInfo lacks a getter, and any part missing from the reply stays
     * null.
     */
    public static class Data {
        public OrderList orderList;
    
        public OrderList getOrderList() {
            return orderList;
        }

        /**
         * A missing list stays null rather than empty, so check it before iterating.
         */
        public List<Goods> goodsList;
    
        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public ShippingAddress shippingAddress;
    
        public ShippingAddress getShippingAddress() {
            return shippingAddress;
        }

        public Wuliu wuliu;
    
        public Wuliu getWuliu() {
            return wuliu;
        }

        /**
         * Each entry holds only a CurStatus, the same type that Info uses.
         */
        public List<ExpressInfoBean> expressInfo;
    }

    /**
     * Holds one order's fields, not a list of orders.
     */
    public static class OrderList {
        public String order_id;
    
        public String getOrder_id() {
            return order_id;
        }

        public String order_sn;
    
        public String getOrder_sn() {
            return order_sn;
        }

        /**
         * user_id has no getter, unlike most fields here.
         */
        public String user_id;
        public String consignee;
    
        public String getConsignee() {
            return consignee;
        }

        /**
         * The status codes are strings, so compare them with equals.
         */
        public String order_status;
    
        public String getOrder_status() {
            return order_status;
        }

        public String pay_status;
    
        public String getPay_status() {
            return pay_status;
        }

        public String shipping_status;
    
        public String getShipping_status() {
            return shipping_status;
        }

        public String constant_status_desc;
    
        public String getConstant_status_desc() {
            return constant_status_desc;
        }

        /**
         * The formated_* values are display text, so they can't be added or compared as numbers
         * without parsing.
         */
        public String formated_add_time;
    
        public String getFormated_add_time() {
            return formated_add_time;
        }

        public String formated_pay_time;
    
        public String getFormated_pay_time() {
            return formated_pay_time;
        }

        public String formated_expire_time;
    
        public String getFormated_expire_time() {
            return formated_expire_time;
        }

        public String formated_goods_amount;
    
        public String getFormated_goods_amount() {
            return formated_goods_amount;
        }

        public String formated_shipping_fee;
    
        public String getFormated_shipping_fee() {
            return formated_shipping_fee;
        }

        public String formated_bonus;
    
        public String getFormated_bonus() {
            return formated_bonus;
        }

        public String formated_discount;
    
        public String getFormated_discount() {
            return formated_discount;
        }

        public String formated_tb_money;
    
        public String getFormated_tb_money() {
            return formated_tb_money;
        }

        public String formated_surplus;
    
        public String getFormated_surplus() {
            return formated_surplus;
        }

        public String formated_money_paid;
    
        public String getFormated_money_paid() {
            return formated_money_paid;
        }

        public String formated_order_amount;
    
        public String getFormated_order_amount() {
            return formated_order_amount;
        }

        public String if_back;
    
        public String getIf_back() {
            return if_back;
        }

        public String postscript;
    
        public String getPostscript() {
            return postscript;
        }

        public String whosbuyer;
    
        public String getWhosbuyer() {
            return whosbuyer;
        }

        public String shipping_time_end;
    
        public String getShipping_time_end() {
            return shipping_time_end;
        }

        /**
         * chat_type is an int, so a reply without it gives 0, not null.
         */
        public int chat_type;
    
        public int getChat_type() {
            return chat_type;
        }

        public String chat_id;
    
        public String getChat_id() {
            return chat_id;
        }

        /**
         * chat_info is a QiyuChatInfo, whose chat_group defaults to -1.
         */
        public QiyuChatInfo chat_info;
    
        public QiyuChatInfo getChat_info() {
            return chat_info;
        }

    }

    /**
     * Only goods_thumb and is_back have accessors; the other fields, money and refund links
     * included, are read directly.
     */
    public static class Goods {
        public String goods_id;
        public String goods_name;
        public String goods_attr;
        public String goods_number;
        public String goods_price;
        public String goods_thumb;
    
        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String split_money;
        public String split_supplier_into;
        public String split_supplier_money;
        public String back_status;
        public String back_url;
        public String to_back_url;
        /**
         * have_shipping is the only int here, and a missing value reads as 0.
         */
        public int have_shipping;
        public String is_back;

        /**
         * is_back() returns the raw string, not a boolean, and can be null.
         */
        public String is_back() {
            return is_back;
        }
    }

    public static class ShippingAddress {
        public String address;
    
        public String getAddress() {
            return address;
        }

        public String consignee;
    
        public String getConsignee() {
            return consignee;
        }

        public String mobile;
    
        public String getMobile() {
            return mobile;
        }

    }

    /**
     * info and package_number have getters; shipping_no_totle is an int with none and is read
     * directly.
     */
    public static class Wuliu {
        public Info info;
    
        public Info getInfo() {
            return info;
        }

        public int package_number;
    
        public int getPackage_number() {
            return package_number;
        }

        public int shipping_no_totle;
    }

    /**
     * Holds the carrier name, the tracking number and a status record, any of which may be null.
     */
    public static class Info {
        public String shipping_name;
        public String shipping_no;
        public CurStatus cur_status;
    }

    public static class ExpressInfoBean {
        public CurStatus cur_status;
    }

    /**
     * Shared by Info and ExpressInfoBean: a time string and the text that goes with it.
     */
    public static class CurStatus {
        public String time;
        public String context;
    }
}
