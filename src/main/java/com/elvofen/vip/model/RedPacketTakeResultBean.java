/*
 * Holds a numeric code, a message, a status string and a DataBean with a drawPrice string.
 */
package com.elvofen.vip.model;


public class RedPacketTakeResultBean {

    public int code;
    public String message;
    public String status;
    public DataBean data;

    public static class DataBean {
        public String drawPrice;
    }
}
