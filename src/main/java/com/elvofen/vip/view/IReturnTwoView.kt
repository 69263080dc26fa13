/*
 * Two String result callbacks, with no failure method declared.
 */
package com.elvofen.vip.view

interface IReturnTwoView {
    fun onMsgResult(result:String)
    fun onMsgTwoResult(result:String)
}
