/*
 * Wraps the Sensors Analytics SDK. initShenCe picks a server URL by debug mode and starts the SDK.
 * trackInstallation and handBuyingPoint then send events through the SDK's shared instance, so
 * they assume initShenCe has already run. Exceptions caught while building or sending events are
 * printed and not rethrown.
 */
package com.elvofen.vip.utils

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elvofen.vip.constans.KeyValue
import org.json.JSONException
import org.json.JSONObject

class ShenCeUtil private constructor(){

    companion object {
        /**
         * The single instance is created eagerly, because the constructor is private.
         */
        var instance = ShenCeUtil()
    }

    fun initShenCe(context: Context){

          // Debug builds report to a separate project URL, and they also turn on SDK logging
          // below.
          val uronL: String = if (KeyValue.isDebugMode()) {
               "https://analytics.example/sa?project=default&token=YOUR_DEBUG_TOKEN"
          }else {
               "https://analytics.example/sa?project=production&token=YOUR_PRODUCTION_TOKEN"
          }

          val sa = SAConfigOptions(uronL)
          // 自动采集事件类型的位掩码
          sa.setAutoTrackEventType(11)
                  .enableVisualizedAutoTrack(true)
                  .enableLog(KeyValue.isDebugMode())
          SensorsDataAPI.startWithConfigOptions(context, sa)
          // This call is made right after start, so fragment page views are tracked as well.
          SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

    }

    //初始化新用户
    fun trackInstallation(){
        try {
            val obj = JSONObject()
            // Sends an install event named "AppInstall" that has an empty property object.
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall",obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //处理埋点
    fun handBuyingPoint(eventName: String, vararg pairs: Pair<String, String>) {
        try {
            val prop = JSONObject()
            // Each pair becomes one JSON property, and a repeated key overwrites the earlier one:
            // ("a","1"), ("a","2") sends only "a":"2".
            pairs.forEach {
                prop.put(it.first ?: "", it.second ?: "")
            }
            SensorsDataAPI.sharedInstance().track(eventName, prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
