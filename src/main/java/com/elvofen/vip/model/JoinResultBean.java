/*
 * Holds message, code and data as plain strings, each defaulting to empty.
 */
package com.elvofen.vip.model;

public class JoinResultBean {

    public String message = "";
    public String code = "";
    public String data = "";
}
