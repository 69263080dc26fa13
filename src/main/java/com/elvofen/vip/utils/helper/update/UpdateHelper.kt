package com.elvofen.vip.utils.helper.update

import android.app.Activity

/**
 * 应用升级（首页持有）
 */
class UpdateHelper(val activity: Activity)
