/*
 * Reports the member count and the praise count together as two Ints in one call.
 */
package com.elvofen.vip.view

/**
 * 点赞以及观看回调返回
 */
interface LiveLikeSeeListener {
    fun returnLikeSee(member_num:Int, praise_count:Int)
}
