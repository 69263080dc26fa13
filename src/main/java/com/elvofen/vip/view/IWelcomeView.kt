/*
 * Welcome callback whose login result is a nullable Boolean, so implementers must handle null.
 */
package com.elvofen.vip.view

interface IWelcomeView {
    fun onLoginResult(result: Boolean?)
}
