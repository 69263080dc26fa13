/*
 * Holds a numeric code, a message and a plain list of strings.
 */
package com.elvofen.vip.model;

import java.util.List;

public class ToBalanceBean {


    public int code;
    public String message;
    public List<String> data;
}
