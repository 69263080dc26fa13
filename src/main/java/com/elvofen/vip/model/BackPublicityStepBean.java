/*
 * Holds a numeric code, a message and two status strings in Data.
 */
package com.elvofen.vip.model;


public class BackPublicityStepBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String status;
        public String supplier_status;
    }
}
