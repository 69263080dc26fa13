// Stand-in for NetStatusBus (com.sunchen.netbus, not served).
package com.sunchen.netbus.type;

public enum Mode {
    /** The network was lost. */
    NONE,
    WIFI_CONNECT,
    MOBILE_CONNECT
}
