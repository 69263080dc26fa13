/*
 * Switches the app between backend environments by route number and records whether the active one
 * counts as the test API. setChangeAPI picks base URLs from KeyValue for route 1, 2 or 3, and any
 * other value behaves like 1. It then derives UrlUtil's strings and pushes the new bases into both
 * HTTP clients. The flag is kept in a preference keyed by Str_AppTypeFormalTesting, which defaults
 * to true.
 */
package com.elvofen.vip

import android.content.Context

import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.http.javaservice.HttpMethodsJava
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates

class APITestFormalHelper {
    val Str_AppTypeFormalTesting = "apptype_formal_testing"

    fun setChangeAPI(httpApiRouter: Int){
         when (httpApiRouter) {
            1 -> {
                HttpMethods.BASE_URL = KeyValue.BASE_URL
                HttpMethods.BASE_LIVE_URL = KeyValue.BASE_LIVE_URL

                HttpMethodsJava.BASE_URL = KeyValue.BASE_JAVA_BASE_URL
            }

            2 -> {
                HttpMethods.BASE_URL = KeyValue.BASE_BETA_URL
                HttpMethods.BASE_LIVE_URL = KeyValue.BASE_BETA_LIVE_URL

                HttpMethodsJava.BASE_URL = KeyValue.BASE_BETA_JAVA_BASE_URL
            }
             3 -> {
                // 测试API
                 HttpMethods.BASE_URL = KeyValue.BASE_TEST_URL
                 HttpMethods.BASE_LIVE_URL = KeyValue.BASE_TEST_LIVE_URL

                 // Route 3 uses test URLs for the main and live bases but the beta Java base URL.
                 HttpMethodsJava.BASE_URL = KeyValue.BASE_BETA_JAVA_BASE_URL
             }
            else -> {
                 HttpMethods.BASE_URL = KeyValue.BASE_URL
                 HttpMethods.BASE_LIVE_URL = KeyValue.BASE_LIVE_URL

                 HttpMethodsJava.BASE_URL = KeyValue.BASE_JAVA_BASE_URL
            }
        }
        // These must be rebuilt after BASE_URL changes; a base of "X/" gives "X/index.php?url=".
        UrlUtil.UrlHandInfo = HttpMethods.BASE_URL + "index.php?url="
        UrlUtil.BaseLiveUrl = HttpMethods.BASE_LIVE_URL
        UrlUtil.LiveUrl = HttpMethods.BASE_LIVE_URL + "r="

        HttpMethods.getinstance().changeBaseUrl(HttpMethods.BASE_URL)
        HttpMethodsJava.getinstance().changeBaseUrl(HttpMethodsJava.BASE_URL)
    }

    fun getIsTestAPI(context: Context): Boolean {
        // Each access reads the stored preference and yields true when nothing is stored.
        var appType: Boolean by mPreferenceDelegates.preference(context, Str_AppTypeFormalTesting, true)
        return appType
    }


    fun setIsTestAPI(context: Context): Boolean {
        var appType: Boolean by mPreferenceDelegates.preference(context, Str_AppTypeFormalTesting, true)
        // Stores true only when BASE_URL equals this fixed address, so call it after setChangeAPI.
        appType = HttpMethods.BASE_URL == "http://v5.backend.example/apps/"
        return appType
    }

}
