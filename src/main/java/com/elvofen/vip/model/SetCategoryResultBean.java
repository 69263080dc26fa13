/*
 * Holds a string code, a message and a DataBean with wechat and text strings.
 */
package com.elvofen.vip.model;

public class SetCategoryResultBean {


    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String wechat;
        public String text;
    }
}
