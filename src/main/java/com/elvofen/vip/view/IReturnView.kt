/*
 * Single String result callback; no failure method is declared.
 */
package com.elvofen.vip.view

interface IReturnView {
    fun onMsgResult(result:String)
}
