/*
 * Holds a string code, a message and a list of entries, each with an id, parent_id and name.
 */
package com.elvofen.vip.model;

import java.util.List;

public class LiveCategoryChildBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String parent_id;
        public String name;
    }
}
