/*
 * Holds a numeric code, a message, a status and an ArrayList of records; data starts null, so
 * callers must check it before iterating.
 */
package com.elvofen.vip.model;

import java.util.ArrayList;

public class SendRedRecordBean {

    public int code;
    public String message;
    public String status;
    public ArrayList<SendRedRecordBean.DataBean> data = null;
    public static class DataBean {
        public String num;
        public String type;
        public String price;
        public String createTime;
    }
}
