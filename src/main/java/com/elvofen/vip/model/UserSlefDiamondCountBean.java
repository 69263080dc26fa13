/*
 * Holds a numeric code, a message and one sum string.
 */
package com.elvofen.vip.model;


public class UserSlefDiamondCountBean {


    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String sum;
    }
}
