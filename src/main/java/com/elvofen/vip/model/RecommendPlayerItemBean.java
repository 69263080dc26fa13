/*
 * Holds a string code, a message and a DataBean bundling one TopBean with lists of BannerBean,
 * NewRoomBean and CategoryTitleBean entries. categoryRoom is a plain String, not a nested object.
 * All values are strings, so numeric fields such as countNum, rank and diamond need parsing by
 * callers.
 */
package com.elvofen.vip.model;

import java.util.List;

public class RecommendPlayerItemBean {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public TopBean top;
        public List<BannerBean> banner;
        public List<NewRoomBean> newRoom;
        public String categoryRoom;
        public List<CategoryTitleBean> categoryTitle;



        /**
         * Field names here are camelCase, such as adId and isShare, unlike the snake_case ad_id in
         * other banner holders.
         */
        public static class BannerBean{
            public String adId;
            public String bannerColorl;
            public String adCode;
            public String adName;
            public String adLink;
            public String isShare;
            public String lvStatus;
            public String isBelong;
            public String isShowLevel;

        }

        /**
         * Holds a single featured user with room, score, rank and sale values, all strings.
         */
        public static class TopBean {
            public String userId;
            public String userName;
            public String headImg;
            public String countNum;
            public String roomId;
            public String shopImg;
            public String sale;
            public String score;
            public String rank;
            public String oaTeam;
            public String isLive;
            public String groupId;
            public String cover;
            public String diamond;
        }

        public static class NewRoomBean {
            public String roomId;
            public String userName;
            public String cover;
            public String headImg;
            public String countNum;
            public String shopImg;
            public String userId;
            public String isLive;
            public String rank;
        }

        /**
         * Mixes naming styles: is_set is snake_case, while the other nested holders in this file
         * use camelCase.
         */
        public static class CategoryTitleBean {
            public String id;
            public String name;
            public String sort;
            public String url;
            public String is_set;
        }
    }



}
