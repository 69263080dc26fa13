/*
 * Holds a page of account records: size, totalPages and page are ints, and content lists entries
 * with orderSign, amount, billDt and memo strings; success here is a boolean.
 */
package com.elvofen.vip.model;

import java.util.List;

public class UserAccountItemBean {

    public int code;
    public String message;
    public DataBean data;
    public boolean success;

    public static class DataBean {
        public int size;
        public int totalPages;
        public int page;
        public List<ContentBean> content;

        public static class ContentBean {
            public String orderSign;
            public String amount;
            public String billDt;
            public String memo;
        }
    }
}
