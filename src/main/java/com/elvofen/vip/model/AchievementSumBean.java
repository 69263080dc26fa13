/*
 * Holds a numeric code, a message and one Data carrying a money string.
 */
package com.elvofen.vip.model;


public class AchievementSumBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String money;
    }
}
