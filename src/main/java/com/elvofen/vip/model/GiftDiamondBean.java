/*
 * Holds one entry's id, name, count and header strings; the constructor sets all four at once, and
 * the fields stay public and mutable.
 */
package com.elvofen.vip.model;


public class GiftDiamondBean {
    public GiftDiamondBean(String id, String name, String count, String header) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.header = header;
    }

    public String id;
    public String name;
    public String count;
    public String header;
}
