/*
 * Unlike several sibling holders, code here is a String; Data carries bond and price values with
 * their text forms.
 */
package com.elvofen.vip.model;


public class BackSupplierResultBean {
    public String code;
    public String message;
    public Data data;

    public static class Data {
        public String bond;
        public String price;
        public String bond_text;
        public String price_text;
    }
}
