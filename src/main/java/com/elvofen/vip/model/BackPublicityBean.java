/*
 * Holds a numeric code, a message and a Data with three strings: config_day, past_times and
 * status.
 */
package com.elvofen.vip.model;


public class BackPublicityBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String config_day;
        public String past_times;
        public String status;
    }
}
