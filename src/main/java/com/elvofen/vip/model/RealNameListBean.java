package com.elvofen.vip.model;

import java.util.List;

/**
 * The user's real-name (identity card) records; is_set "1" marks one already filled in.
 */
public class RealNameListBean {

    public static class MainData {
        public List<Data> data;
    }

    public static class Data {
        public String card_id;
        public String name;
        public String id_number;
        public String card_zm;
        public String card_fm;
        public String is_set;

        public String is_set() {
            return is_set;
        }
    }
}
