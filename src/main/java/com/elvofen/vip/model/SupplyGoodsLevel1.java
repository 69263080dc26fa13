/*
 * Holds a numeric code, a message and a list of cat_id and cat_name pairs.
 */
package com.elvofen.vip.model;

import java.util.List;

public class SupplyGoodsLevel1 {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String cat_id;
        public String cat_name;
    }
}
