package com.elvofen.vip.utils.view.pupuwindow

import android.support.v4.app.DialogFragment
import com.elvofen.vip.presenter.APINewPresenter

/**
 * The live room's buy dialog. Only its presenter is used, read and set through
 * LiveBuyPresenterReference.
 */
class LiveBuyDilogFragment : DialogFragment() {
    lateinit var presenter: APINewPresenter
}
