/*
 * Holds a string code, a message and a DataBean of six strings, including current and cumulative
 * diamond counts and an activity URL.
 */
package com.elvofen.vip.model;

public class UserDiamondCountBean {



    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String status;
        public String diamond;
        public String isJoin;
        public String img;
        public String activityUrl;
        public String cumulativeDiamond;
    }
}
