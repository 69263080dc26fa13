package com.elvofen.vip.utils.tool

import android.content.Context
import com.qiyukf.unicorn.api.UnicornImageLoader

/**
 * 七鱼客服的图片加载器
 */
class GlideQiyuImageLoader(private val context: Context) : UnicornImageLoader
