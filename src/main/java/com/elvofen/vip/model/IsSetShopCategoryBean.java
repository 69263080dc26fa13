package com.elvofen.vip.model;

/**
 * text and show both arrive as strings under data.
 */
public class IsSetShopCategoryBean {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String text;
        public String show;
    }
}
