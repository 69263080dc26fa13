// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix, not served): no patches are loaded here.
// It still hands the app on: the Application class named by @SophixEntry on a nested class of the
// subclass is created once the subclass has set Sophix up (in onCreate), attached to the same base
// context, and its onCreate is run.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Context base;
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.base = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("attaching " + entry.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + entry.getName(), e);
        }
        realApplication.onCreate();
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
        }
        return null;
    }
}
