package com.elvofen.vip.model;

/**
 * The number of goods in the cart, as a string.
 */
public class CarNoBean {

    public static class MainData {
        public Status status;
        public Data data;
    }

    public static class Status {
        public int succeed;

        public int getSucceed() {
            return succeed;
        }
    }

    public static class Data {
        public String cart_number;
    }
}
