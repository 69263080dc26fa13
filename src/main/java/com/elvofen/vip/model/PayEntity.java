/*
 * MainData wraps a status and Data; Data carries the order's id and sn, an html_url and a Prepay
 * of plain public strings.
 */
package com.elvofen.vip.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the WeChat pay calls: data.prepay holds the fields of the pay request.
 */
public class PayEntity {

    public static class MainData {
        public ReturnBean.Status status;
        public Data data;
    }

    public static class Data {
        public String html_url;
        public String order_id;
        public String order_sn;
        public Prepay prepay;
    }

    public static class Prepay {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        /**
         * The JSON key "package" is mapped onto packageValue because package is a Java keyword;
         * the field is private, so getPackage() is its only reader.
         */
        @SerializedName("package")
        private String packageValue;

        public String getPackage() {
            return packageValue;
        }
    }
}
