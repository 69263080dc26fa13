/*
 * Callback that hands one String of information back to the implementer.
 */
package com.elvofen.vip.view

interface IClikEditView {
    fun onClik(info: String)
}
