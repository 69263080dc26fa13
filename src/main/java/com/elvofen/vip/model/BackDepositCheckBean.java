/*
 * Holds a numeric code, a message and one DataBean whose counts, money amounts and other values
 * are all strings, so callers parse them themselves.
 */
package com.elvofen.vip.model;


public class BackDepositCheckBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String supplier_money;
        public String backOrderCount;
        public String goodCount;
        public String notFull;
        public String userPriceClose;
        public String frozen_money;
        public String orderCount;
    }
}
