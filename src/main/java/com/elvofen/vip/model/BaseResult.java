/*
 * Minimal result holder with only a string code and a message.
 */
package com.elvofen.vip.model;

public class BaseResult {


    public String code;
    public String message;
}
