/*
 * Item click callback that reports only an Int item.
 */
package com.elvofen.vip.view

interface IClikItemView {
    fun onClik(item: Int)
}
