/*
 * Holds a room's cover and url strings, both empty by default, plus a current flag.
 */
package com.elvofen.vip.ui.roomlist;

public class LiveBean {
    public String cover = "";
    public String url = "";
    public boolean isCurrent;
}
