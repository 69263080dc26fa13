/*
 * Click callback handing back two Strings, first and second, with no other context.
 */
package com.elvofen.vip.view

interface IClikSecondView {
    fun onClik(first: String, second: String)
}
