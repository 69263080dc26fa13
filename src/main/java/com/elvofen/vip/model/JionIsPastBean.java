/*
 * Holds a numeric code, a message and a Data of seven strings that start empty rather than null;
 * both classes are Serializable, so the pair serializes together.
 */
package com.elvofen.vip.model;

import java.io.Serializable;

public class JionIsPastBean implements Serializable {

    public int code;
    public String message;
    public Data data;

    public static class Data implements Serializable {
        public String pending_payment="";
        public String supplier_id="";
        public String supplier_remark="";
        public String supplier_bond="";
        public String status="";
        public String pay_type ="";
        public String back_url="";
    }
}
