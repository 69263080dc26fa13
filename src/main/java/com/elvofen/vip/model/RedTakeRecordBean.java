/*
 * Holds a numeric code, a message and a DataBean with price, totalNum and joinUserNum summary
 * strings, plus a list of per-user records, each with a price, time, image URL, nickname and two
 * ids.
 */
package com.elvofen.vip.model;

import java.util.List;

public class RedTakeRecordBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String price;
        public String totalNum;
        public String joinUserNum;
        public List<ListBean> list;

        public static class ListBean {
            public String price;
            public String createTime;
            public String headimgurl;
            public String nickname;
            public String ecuid;
            public String uid;
        }
    }
}
