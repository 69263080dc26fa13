// Stand-in for NetStatusBus (com.sunchen.netbus, not served).
// It watches the default network through ConnectivityManager (from the first subscriber's context)
// and calls the registered objects' @NetSubscribe methods on the main thread: Mode.NONE when the
// network is lost, WIFI_CONNECT or MOBILE_CONNECT when one becomes the default.
package com.sunchen.netbus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.sunchen.netbus.type.NetType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NetStatusBus {
    private static final NetStatusBus INSTANCE = new NetStatusBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean watching;

    public static NetStatusBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
        if (!watching) {
            Context context = contextOf(subscriber);
            if (context != null) {
                watch(context.getApplicationContext());
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private void watch(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        watching = true;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    post(Mode.WIFI_CONNECT, NetType.WIFI);
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    post(Mode.MOBILE_CONNECT, NetType.MOBILE);
                }
            }

            @Override
            public void onLost(Network network) {
                post(Mode.NONE, NetType.NONE);
            }
        });
    }

    private void post(final Mode mode, final NetType type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Object> targets;
                synchronized (NetStatusBus.this) {
                    targets = new ArrayList<>(subscribers);
                }
                for (Object target : targets) {
                    deliver(target, mode, type);
                }
            }
        });
    }

    private static void deliver(Object target, Mode mode, NetType type) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                NetSubscribe subscribe = method.getAnnotation(NetSubscribe.class);
                if (subscribe == null || subscribe.mode() != mode) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                try {
                    method.setAccessible(true);
                    if (params.length == 0) {
                        method.invoke(target);
                    } else if (params.length == 1 && params[0] == NetType.class) {
                        method.invoke(target, type);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    private static Context contextOf(Object subscriber) {
        if (subscriber instanceof Context) {
            return (Context) subscriber;
        }
        if (subscriber instanceof View) {
            return ((View) subscriber).getContext();
        }
        if (subscriber instanceof Fragment) {
            return ((Fragment) subscriber).getContext();
        }
        return null;
    }
}
