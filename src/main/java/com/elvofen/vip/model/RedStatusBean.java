/*
 * Holds a numeric code, a message and a DataBean with type and drawPrice strings.
 */
package com.elvofen.vip.model;

public class RedStatusBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String type;
        public String drawPrice;
    }
}
