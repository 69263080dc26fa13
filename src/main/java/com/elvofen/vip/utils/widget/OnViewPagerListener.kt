package com.elvofen.vip.utils.widget

/**
 * Paging callbacks. needBulr accepts any number of positions, including none.
 */
interface OnViewPagerListener {

    /**
     * 初始化完成, 开始滑动
     */
    fun onInitComplete()

    /**
     * 页面释放
     * @param isNext 是否是下一页
     * @param position 目前的位置
     */
    fun onPageRelease(isNext: Boolean, position: Int)

    /**
     * 页面选中
     * @param position 目前的位置
     * @param isBottom 是否滑到底部
     */
    fun onPageSelected(position: Int, isBottom: Boolean)
    /**
     * 某条数或某几条需要分发给上层界面模糊背景
     * @param blurPos 目标分发数数组
     */
    fun needBulr(vararg blurPos: Int)

}
