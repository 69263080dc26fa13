/*
 * Holds a numeric code, a message and a Data of five supplier strings that each start empty rather
 * than null.
 */
package com.elvofen.vip.model;

public class SupplierShopSettingBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String supplier_id = "";
        public String company_name = "";
        public String logo = "";
        public String open_cservice = "";
        public String address = "";
    }
}
