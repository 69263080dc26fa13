/*
 * Pairs a user id with the optional SurfaceView that shows that user.
 */
package com.elvofen.vip.ui.live.agora

import android.view.SurfaceView

class AgoraUserInfo {
        var uid: Int = 0

        var view: SurfaceView? = null

    }
