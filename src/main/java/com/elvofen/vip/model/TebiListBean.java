package com.elvofen.vip.model;

/**
 * The counts of the user's coins by state, for the tab labels.
 */
public class TebiListBean {

    public static class MainData {
        public Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        public Tb tb;
    }

    public static class Tb {
        public String unused;
        public String inactive;
        public String expired;
    }
}
