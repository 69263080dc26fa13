// Stand-in for NetStatusBus (com.sunchen.netbus, not served).
package com.sunchen.netbus.type;

public enum NetType {
    NONE,
    WIFI,
    MOBILE
}
