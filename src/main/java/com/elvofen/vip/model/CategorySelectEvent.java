/*
 * Carries a chosen parent and child category id and name; all four start as empty strings rather
 * than null.
 */
package com.elvofen.vip.model;

public class CategorySelectEvent {
    public String cat_id = "";
    public String cat_name = "";
    public String cat_id_child = "";
    public String cat_name_child = "";
}
