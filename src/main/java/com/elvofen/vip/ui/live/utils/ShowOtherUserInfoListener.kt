/*
 * Opens PlayerNewActivity for the room id and cover of lianMaiOwner when clicked, launching from
 * viewPlayerLianMai's context rather than the clicked view's.
 */
package com.elvofen.vip.ui.live.utils

import android.view.View
import android.widget.LinearLayout

import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity

class ShowOtherUserInfoListener(
    private val viewPlayerLianMai: LinearLayout,
    private val lianMaiOwner: UserIntoLiveBean.LianMaiOwner
) : View.OnClickListener {
    override fun onClick(v: View) {
        PlayerNewActivity.start(
            viewPlayerLianMai.context,
            lianMaiOwner.room_id,
            lianMaiOwner.cover
        )
    }

}
