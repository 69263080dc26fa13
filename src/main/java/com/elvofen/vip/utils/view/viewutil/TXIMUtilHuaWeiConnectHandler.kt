/*
 * Logs the result code of a Huawei HMS push connection attempt and changes no other state.
 */
package com.elvofen.vip.utils.view.viewutil

import com.huawei.android.hms.agent.common.handler.ConnectHandler
import com.elvofen.vip.utils.LogHelper

internal object TXIMUtilHuaWeiConnectHandler : ConnectHandler {

    override fun onConnect(code: Int) {
        LogHelper.i("HMSAgent", "huawei push HMS connect end:$code")
    }

}
