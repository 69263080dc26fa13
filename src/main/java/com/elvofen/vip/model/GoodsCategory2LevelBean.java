/*
 * Models a two-level category tree: a list of top-level Data entries, each with an id, name and
 * parent id plus an ArrayList of Child entries that have the same three fields.
 */
package com.elvofen.vip.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategory2LevelBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String cat_id;
        public String cat_name;
        public String parent_id;
        public ArrayList<com.elvofen.vip.model.GoodsCategory2LevelBean.Data.Child> child;

        public static class Child {
            public String cat_id;
            public String cat_name;
            public String parent_id;
        }
    }
}
