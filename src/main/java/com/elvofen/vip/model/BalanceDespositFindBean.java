/*
 * Holds a string code, a message, and balance and bond strings.
 */
package com.elvofen.vip.model;

public class BalanceDespositFindBean {
    public String code;
    public String message;
    public Data data;

    public static class Data {
        public String balance;
        public String bond;
    }
}
