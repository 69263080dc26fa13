/*
 * Holds a list of category id and name entries; isChecked is a boolean that defaults to false.
 */
package com.elvofen.vip.model;

import java.util.List;

public class ShopCategoryBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String cat_id;
        public String cat_name;
        public boolean isChecked;
    }
}
