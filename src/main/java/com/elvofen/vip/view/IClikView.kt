/*
 * Bare click callback with no arguments and no return value.
 */
package com.elvofen.vip.view

interface IClikView {
    fun onClik()
}
