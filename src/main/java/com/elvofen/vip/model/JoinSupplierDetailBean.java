/*
 * Holds a numeric code, a message and a Data of ten company, contact, identity-card and bank
 * strings; each starts empty, so reads before assignment give empty text, not null.
 */
package com.elvofen.vip.model;

public class JoinSupplierDetailBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String company_name = "";
        public String type_id = "";
        public String type_name = "";
        public String contacts_name = "";
        public String tel = "";
        public String id_card_no = "";
        public String idcard_front = "";
        public String idcard_reverse = "";
        public String bank_account_number = "";
        public String bank_name = "";
    }
}
