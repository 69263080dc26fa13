/*
 * TIM value callback for a group member list that ignores both the returned members and any error.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMValueCallBack

class TXIMUtilSetGroupContCallback : TIMValueCallBack<List<TIMGroupMemberInfo>> {
    override fun onSuccess(timGroupMemberInfos: List<TIMGroupMemberInfo>?) {

    }

    override fun onError(code: Int, msg: String?) {

    }
}
