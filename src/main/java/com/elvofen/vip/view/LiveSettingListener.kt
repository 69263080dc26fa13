/*
 * Three no-argument hooks that show or hide the beauty view and hide the edit view.
 */
package com.elvofen.vip.view

interface LiveSettingListener {
    fun showBeautyView()
    fun hintBeautyView()
    fun hintEdtView()
}
