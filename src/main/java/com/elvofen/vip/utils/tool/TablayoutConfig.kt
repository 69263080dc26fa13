/*
 * Holds fixed float sizes for tab indicator text variants and indicator height.
 */
package com.elvofen.vip.utils.tool

object TablayoutConfig {
    val INDICATOR_TEXT_SIZE = 15f
    val INDICATOR_TEXT_SIZE02 = 14.8f
    val INDICATOR_TEXT_SIZE03 = 15.5f
    val INDICATOR_HEIGHT = 4f//TABLAYOUT设置高度
}
