/*
 * Writes a queried user profile into a shared Ref; errors are ignored, leaving the Ref as it was.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import kotlin.jvm.internal.Ref

internal class TXImNewManagerQueryProfileCallback(private val queryUserProfile: Ref.ObjectRef<TIMUserProfile>) : TIMValueCallBack<List<TIMUserProfile>> {

    override fun onSuccess(timUserProfiles: List<TIMUserProfile>?) {
        // Only a non-null entry from a list of exactly one profile is stored; null, empty or
        // longer lists change nothing.
        if (timUserProfiles != null && timUserProfiles.size == 1) queryUserProfile.element = timUserProfiles[0] ?: return
    }

    override fun onError(errorCode: Int, errorMessage: String) {

    }
}
