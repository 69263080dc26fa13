/*
 * Login callbacks: a PhoneLoginBean result, a Boolean message result, and failures tagged by an
 * Int item.
 */
package com.elvofen.vip.view

import com.elvofen.vip.model.PhoneLoginBean

interface ILoginView {


    fun onLoginResult(result: PhoneLoginBean.MainData)

    fun onMsgResult(result: Boolean)

    fun onFail(item: Int, result: String)
}
