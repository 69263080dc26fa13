/*
 * Three countdown callbacks; onTick receives the remaining time in milliseconds as a Long.
 */
package com.elvofen.vip.view

interface DownTimeView {
    fun onInite()
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
