/*
 * Four no-argument live-room management actions, none taking user or room data.
 */
package com.elvofen.vip.view

interface IClikLiveManagementView {
    fun showAdministrator()
    fun setingManagement()
    fun setingNoSpeak()
    fun setingOutRoom()
}
