/*
 * Acts as the stub Application that loads Sophix hotfix patches before the real application class
 * runs. @SophixEntry names BaseApplication as that real class. attachBaseContext initializes
 * Sophix inside TingYun begin/end instrumentation calls, and onCreate is bracketed in the same
 * way.
 */
package com.elvofen.vip

import android.app.Application
import android.content.Context
import android.support.annotation.Keep
import android.util.Log
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry
import com.taobao.sophix.SophixManager
import com.taobao.sophix.listener.PatchLoadStatusListener

/**
 * Marks the class for TingYun's instrumentation.
 */
@NBSInstrumented
class SophixStubApplication : SophixApplication() {
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @Keep
    @SophixEntry(BaseApplication::class)
    class RealApplicationStub

    /**
     * These three values go to setSecretMetaData in initSophix.
     */
    val AppKey = "YOUR_SOPHIX_APP_KEY"
    val AppSecret = "YOUR_SOPHIX_APP_SECRET"
    val RSA = "YOUR_SOPHIX_RSA_SECRET"

    override fun attachBaseContext(base: Context?) {
        // The begin call precedes super and Sophix init, so TingYun's measurement covers patch
        // loading.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base)
        initSophix()
        NBSAppInstrumentation.attachBaseContextEndIns()
    }

    private fun initSophix() {
        // Builder chain reports app version "1.0.0", turns debug off and full logging on, and
        // installs a status listener. initialize() must come last, after all settings.
        SophixManager.getInstance().setContext(this)
                .setAppVersion("1.0.0")
                .setSecretMetaData(AppKey, AppSecret, RSA)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub({ mode, code, info, handlePatchVersion ->
                    // 补丁加载回调通知
                    when (code) {
                        // 补丁加载成功
                        1 -> Log.i("hotfix", "sophix load patch success!")
                        // 补丁预加载成功，需重启生效
                        12 -> Log.i("hotfix", "sophix preload patch success. restart app to make effect.")
                        else -> Log.i("hotfix", code.toString() + " " + info)
                    }
                }
                ).initialize()

    }

    /**
     * Application creation is wrapped in TingYun begin/end calls, matching attachBaseContext.
     */
    override fun onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns()
        super.onCreate()
        NBSAppInstrumentation.applicationCreateEndIns()
    }

}
