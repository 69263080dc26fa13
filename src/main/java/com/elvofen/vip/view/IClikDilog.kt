/*
 * Dialog click callback that reports only an Int item.
 */
package com.elvofen.vip.view

interface IClikDilog {
    fun onClik(item: Int)
}
