/*
 * Nested result holder: the top level wraps an Obj that keeps per-viewer scores and counters, a
 * list of LevelList ranges, a RecentlyScore block and a list of TaskList entries. Every class in
 * the tree implements Serializable, because Java serialization throws NotSerializableException on
 * any reachable object whose class does not.
 */
package com.elvofen.vip.model;

import java.io.Serializable;
import java.util.List;


public class IntimacyLookBean implements Serializable {

    public String code;
    /**
     * Unlike most sibling holders, the payload field is named obj, and a timeCost string sits
     * beside code and message.
     */
    public Obj obj;
    public String timeCost;
    public String message;

    public static class Obj implements Serializable {
        public String viewerId;
        public List<LevelList> levelList;
        public String playerId;
        public String updateTime;
        public String totalScore;
        public String id;
        public String receiveScore;
        public RecentlyScore recentlyScore;
        public String forwardCount;
        public String sendMsgCount;
        public String viewCount;
        public String subscribeCount;
        public String createTime;
        public String level;
        public List<TaskList> taskList;
        public String addShopCartCount;
        public String linkid;

        /**
         * Each level has min and max bounds kept as strings, so comparing a score against them
         * needs parsing first.
         */
        public static class LevelList implements Serializable {
            public String max;
            public String name;
            public String level;
            public String min;
        }

        /**
         * Groups the daily and recent counters apart from the running totals held directly on Obj.
         */
        public static class RecentlyScore implements Serializable {
            public String subscribeDailyCount;
            public String sendMsgDailyCount;
            public String recentlyFollowTime;
            public String recentlyViewCount;
            public String recentlyAddShopCartCount;
            public String dailyTime;
            public String recentlySendMsgCount;
            public String recentlySubscribeCount;
            public String recentlyForwardCount;
            public String viewDailyCount;
            public String forwardDailyCount;
            public String addShopCartDailyCount;
            public String recentlyScore;
        }

        /**
         * Each task has a name, task, limit and reward, all strings.
         */
        public static class TaskList implements Serializable {
            public String task;
            public String limit;
            public String reward;
            public String name;
        }
    }
}
