/*
 * Holds a list of parent categories, each with a list of ChildBean children. Beyond the string
 * fields, isOpen and isSelect on parents and isSelect on children are booleans that start false.
 */
package com.elvofen.vip.model;

import java.util.List;

public class ShopTwoLevelCategoryBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String parent_id;
        public String name;
        public String need_apply;
        public boolean isOpen = false;
        public boolean isSelect = false;
        public List<ChildBean> child;
    }

    public static class ChildBean {
        public String id;
        public String parent_id;
        public String name;
        public String need_apply;
        public boolean isSelect = false;
    }
}
