package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 快递: a dialog with its own presenter (MPresenterProperty reads and writes mPresenter); nothing
 * in the present code opens it.
 */
class DialogFastMailFragment : BaseDialog(), IReturnHttpListener {

    var mPresenter: APINewPresenter? = null

    override fun getLayoutId(): Int = R.layout.dialog_fast_mail

    override fun initView(view: View?) {
        mPresenter = APINewPresenter(this, activity!!)
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun loadData(bundle: Bundle?) {
    }

    override fun onMsgResult(item: Int, result: String) {
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }
}
