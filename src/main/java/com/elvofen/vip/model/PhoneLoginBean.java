/*
 * MainData pairs a Status with a Data of account fields; the data fields have no getters except
 * is_register(), and Status has getters for its two fields.
 */
package com.elvofen.vip.model;

/**
 * Reply of the login, bind-phone and password calls. status.succeed 1 is success; data.is_register
 * 1 means the phone already has an account.
 */
public class PhoneLoginBean {

    public static class MainData {
        public Status status;
        public Data data;
    }

    /**
     * succeed defaults to 0 when it is absent, so a missing value reads as not successful.
     */
    public static class Status {
        public int succeed;
        public String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public String getError_desc() {
            return error_desc;
        }
    }

    /**
     * is_register is an int, while is_supplier and identity are strings, and every string field
     * stays null when absent.
     */
    public static class Data {
        public int is_register;
        public String tbb_code;
        public String is_supplier;
        public String sid;
        public String uid;
        public String phone;
        public String identity;
        public String name;
        public String nick_name;
        public String user_name;
        public String wx_nick_name;
        public String imUserId;
        public String imPassword;
        public String wxmp;
        public String headimg;
        public String wx_headimgurl;

        /**
         * Returns the int as it is, not a boolean.
         */
        public int is_register() {
            return is_register;
        }
    }
}
