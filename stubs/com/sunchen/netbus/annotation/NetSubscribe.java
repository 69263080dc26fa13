// Stand-in for NetStatusBus (com.sunchen.netbus, not served).
// Marks a subscriber method (no parameter, or one NetType) called when the network reaches the mode.
package com.sunchen.netbus.annotation;

import com.sunchen.netbus.type.Mode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetSubscribe {
    Mode mode();
}
