/*
 * Holds a success string, a numeric code, a message and a DataBean of amount strings; showAcct
 * defaults to false and webUrl to empty.
 */
package com.elvofen.vip.model;

public class UserAccountBean {


    public String success;
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String balance;
        public String freezeAmount;
        public String availableAmount;
        public String systemAmount;
        public Boolean showAcct = false;
        public String webUrl = "";
    }
}
