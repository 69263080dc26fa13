/*
 * Builds bottom-anchored dialog fragments whose content is chosen by an integer type code, through
 * a companion of factory functions. Each public factory calls a getOpenOneDialog overload. That
 * overload creates a fresh fragment and stores the type, the calling activity's window and one
 * listener. Inside apply, the factory then hands the caller's data to a setDate/setData method for
 * that type. The fragment itself overrides only layout flags (full width, full height, bottom
 * gravity, zero animation time) and leaves its view, data and click hooks empty. What each dialog
 * shows therefore comes from the state set by the factory before it is shown.
 */
package com.elvofen.vip.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

@NBSInstrumented
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {

    companion object : ConstantStringValue {
        /**
         * Uses the four-argument overload, so both the cancel listener and the bar listener are
         * stored on the fragment. Type 10 matches TYPE_ORDER_DETAIL_LIST, and the list, which may
         * be null, is passed to setDate10 as given.
         */
        fun getOrderDetailList(activity: Activity, data: ArrayList<OrderList.ListBean.OrdermanageBean>?, cancelListener: DialogInterface.OnClickListener, dialogBarClickListener: DialogBarClickListener): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 10, cancelListener, dialogBarClickListener).apply {
                setDate10(data)
            }
        }

        /**
         * Passes null as the cancel listener, so only mListener is set. Type 6 matches
         * TYPE_SELECT_GOODS_SKU, and the possibly null goods bean goes to setDate6.
         */
        fun getSelectGoodsSku(activity: Activity, goodsBean: GoodsModel.ListBean?, dialogBarClickListener: DialogBarClickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 6, null, dialogBarClickListener).apply {
                setDate6(goodsBean)
            }
        }

        /**
         * No data setter is called here: the returned dialog carries only type 2
         * (TYPE_PAYMENT_METHOD) and the optional listener, set through the public overload.
         */
        fun getPaymentMethodList(activity: Activity, dialogBarClickListener: DialogBarClickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 2, dialogBarClickListener)
        }

        /**
         * The listener is a DialogInterface.OnClickListener, so overload resolution stores it in
         * mDialogOnClickListener. The title reaches the dialog only through setDate21.
         */
        fun getSeamlessLivingJudge(activity: Activity, title: String, confirmListener: DialogInterface.OnClickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 21, confirmListener).apply {
                setDate21(title)
            }
        }

        /**
         * The share listener lands in mShareSourceClickListener because of its static type. The
         * model is applied afterwards through setDate22.
         */
        fun getShareLiveDialog(activity: Activity, model: ShareModel.DataBean, shareSourceClickListener: DialogShareInclude.ShareSourceClickListener): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 22, shareSourceClickListener).apply {
                setDate22(model)
            }
        }

        /**
         * With only activity and type, Kotlin picks the two-argument helper, since it prefers a
         * candidate that needs no default arguments, so no listener field is set. The lambda
         * reaches the dialog only through setDate11.
         */
        fun getAddDelTagDialog(activity: Activity, model: LiveCategoryListModel.DataBean, listener: (DialogSetId.SetId) -> Unit): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 11).apply {
                setDate11(model, listener)
            }
        }

        /**
         * Same resolution as the tag dialog: no listener field is filled, and dialogTab travels
         * with the model into setDate12.
         */
        fun tabSortDialog(activity: Activity, model: TabListModel.CommBean.ListBeanX, dialogTab: DialogTabSort.DialogTab): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 12).apply {
                setDate12(model, dialogTab)
            }
        }

        /**
         * The pick listener goes into mPicListener. The list, which may be null, is handed to
         * setDate15 unchanged.
         */
        fun getAdListDialog(activity: Activity, dataList: ArrayList<HomeConfArrayModel>?, picListener: DialogAdInclude.PickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 15, picListener).apply {
                setDate15(dataList)
            }
        }

        /**
         * No listener is stored. The view and the possibly null description are passed together to
         * setData16.
         */
        fun getBrandDescribe(activity: Activity, brandDesc: String?, v: View): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 16).apply {
                setData16(brandDesc, v)
            }
        }

        /**
         * The golden-ratio listener is kept in mClickListenerGoldenRatio, and the anchor level is
         * applied through setDate17.
         */
        fun getGoldenRatioDialog(activity: Activity, anchorLevel: Int, clickListener: DialogBarGoldenRatio.DialogBarGoldenRatioClickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 17, clickListener).apply {
                setDate17(anchorLevel)
            }
        }

        /**
         * Type is 28 (TYPE_REGISTER_FACE_VERIFICATION2) when liveGrade is 2 or 0, and 18
         * otherwise. Example: liveGrade 1 with faceCardStatus REVIEW_STATUS_ALL_SUCCESS gives type
         * 18 and setDate18 with its first argument true. The same call with
         * REVIEW_STATUS_IS_SUCCESS gives false.
         */
        fun getCertificateInformationDialog(activity: Activity, faceCardStatus: Int, liveRealName: String?, liveCardID: String?, liveImageForward: String?, liveImageReverse: String?, shopStatus: Int, c: DialogOpenOneFragment, liveGrade: Int, liveName: String?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, if (liveGrade==2 || liveGrade==0) 28 else 18, c).apply {
                // Data is filled in only when faceCardStatus equals REVIEW_STATUS_IS_SUCCESS or
                // REVIEW_STATUS_ALL_SUCCESS. For any other status the dialog comes back with its
                // type set but no certificate data.
                if (faceCardStatus == REVIEW_STATUS_IS_SUCCESS || faceCardStatus == REVIEW_STATUS_ALL_SUCCESS) {
                    // Repeats the liveGrade test used to pick the type. Whenever data is filled
                    // in, a type-28 dialog receives setData28 and a type-18 dialog receives
                    // setDate18.
                    when (liveGrade) {
                        2, 0 -> {
                            // The third argument is fixed to false. liveCardID, liveName and both
                            // image paths are not passed on this branch.
                            setData28(faceCardStatus==REVIEW_STATUS_ALL_SUCCESS, liveRealName, false, shopStatus)
                        }
                        else -> {
                            // Both image paths go through appendHost before use. The nested let
                            // only names the two results; because let is called without a safe
                            // call, the block runs even if a result is null.
                            liveImageForward.appendHost().let { forward ->
                                liveImageReverse.appendHost().let { reverse ->
                                    setDate18(faceCardStatus==REVIEW_STATUS_ALL_SUCCESS, liveRealName, liveName, liveCardID, forward, reverse, shopStatus)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Takes two activities: activity supplies the stored window, while mActivity is forwarded
         * to setDate19 along with the list and the entity.
         */
        fun getBindingShopDialog(activity: Activity, mActivity: Activity, testData: ArrayList<GoodsReviewModel.ListBean?>?, liveEntity: RegisterLiveEntity?, offShelfListener: OffShelfListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 19, offShelfListener).apply {
                setDate19(mActivity, testData, liveEntity)
            }
        }

        /**
         * No listener is stored. The explanation, title, view and context all go to setDate20.
         */
        fun getExplainDialog(activity: Activity, explain: String?, title: String, view: View, context: Context): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 20).apply {
                setDate20(explain, title, view, context)
            }
        }

        /**
         * Each item of goodsBean.data.list is mapped through convertDialogGoodsSku. If data or
         * list is null, or the list is empty, return@apply leaves the block early and the dialog
         * comes back with type 23 but no SKU data. Otherwise only the first converted item is
         * used, together with a new GoodsAttrBean.
         */
        fun getBuyGoodsSelectSku(activity: Activity, goodsBean: MessageShopGoodsModel, dialogBarClickListener: DialogBarClickListener): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 23, dialogBarClickListener).apply {
                val list = goodsBean.data?.list?.map {
                    convertDialogGoodsSku(it)
                }
                if (list.isNullOrEmpty()) {
                    return@apply
                }
                setData23(list[0], GoodsAttrBean(), false)
            }
        }

        /**
         * The chat-type listener fills mChatTypeListener. Chat type and info id are applied
         * through setData24, and either may be null.
         */
        fun getChatTypeDialog(activity: Activity, chatType: ChatRoomData?, infoId: String?, dialogBarClickListener: DialogSetChatType.DialogBarClickListener?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 24, dialogBarClickListener).apply {
                setData24(chatType, infoId)
            }
        }

        /**
         * The third argument to setDate25 is always an empty string here. The goods listener is
         * stored in mGoodsListener.
         */
        fun getSelectGoodsDialog(activity: Activity, mActivity: Activity, goodsInfo: ArrayList<SearchModel.ListBean?>?, dialogBarClickListener: DialogGoodsInclude.DialogBarClickListener): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 25, dialogBarClickListener).apply {
                setDate25(mActivity, goodsInfo, "")
            }
        }

        /**
         * The gift listener fills mGiftListener. The room id, recyclable bean and nullable
         * showRecovery flag are forwarded to setDate26.
         */
        fun getGiftAllDialog(activity: Activity, mActivity: Activity, goodsInfo: GiftListModel?, dialogBarClickListener: DialogGiftInclude.DialogBarClickListener, roomId: String, recyclableBean: GiftListModel.ArrListBean?, showRecovery: Boolean?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 26, dialogBarClickListener).apply {
                setDate26(mActivity, goodsInfo, roomId, recyclableBean,showRecovery)
            }
        }

        /**
         * No listener is stored; the user id and the nullable showRecovery flag are passed through
         * setDate27.
         */
        fun getFansRankingDialog(activity: Activity, mActivity: Activity, userId: String, showRecovery: Boolean?): DialogOpenOneFragment {
            return getOpenOneDialog(activity, 27).apply {
                setDate27(mActivity, userId, showRecovery)
            }
        }

        /**
         * These two values are the only ones getCertificateInformationDialog chooses between.
         */
        val TYPE_REGISTER_FACE_VERIFICATION = 18
        val TYPE_REGISTER_FACE_VERIFICATION2= 28


        /**
         * The factories above pass literal numbers rather than these constants, so changing a
         * value here does not change the type a factory assigns.
         */
        val TYPE_PRIVATE_LETTER = 1
        val TYPE_PAYMENT_METHOD = 2
        val TYPE_CUSTOM_DATE = 3
        val TYPE_ORDER_SERVICE = 4
        val TYPE_AFTER_SALE_SERVICE = 5
        val TYPE_SELECT_GOODS_SKU = 6
        val TYPE_SKU_BOTTOM = 7
        val TYPE_PAYMENT_PASSWORD = 8
        val TYPE_APP_UPDATE = 9
        val TYPE_ORDER_DETAIL_LIST = 10
        val TYPE_ADD_DEL_TAG = 11
        val TYPE_TAB_SORT = 12
        val TYPE_GENERAL_IN = 14
        val TYPE_AD_LIST = 15
        val TYPE_BRAND_DESCRIBE = 16
        val TYPE_GOLDEN_RATIO = 17
        val TYPE_BINDING_SHOP = 19
        val TYPE_EXPLAIN = 20
        val TYPE_SEAMLESS_LIVING = 21
        val TYPE_SHARE_LIVE = 22
        val TYPE_BUY_GOODS = 23
        val TYPE_GET_CHAT_TYPE = 24
        val TYPE_SELECT_GOODS = 25
        val TYPE_SELECT_GIFT_ALL = 26
        val TYPE_SELECT_FANS_RANKING = 27



        /**
         * This separate pair reuses the values 1 and 2, so by value alone it cannot be told apart
         * from TYPE_PRIVATE_LETTER and TYPE_PAYMENT_METHOD.
         */
        val TYPE_IS_UPDATE = 1
        val TYPE_NO_UPDATE = 2



        // Dialog without any listener
        private fun getOpenOneDialog(
            activity: Activity,
            type: Int
        ): DialogOpenOneFragment {
            // Creates a new fragment on every call, and mAc keeps the activity's window rather
            // than the activity itself.
            val f = DialogOpenOneFragment()
            f.mType = type
            f.mAc = activity.window
            return f
        }

        /**
         * The only overload that stores two listeners at once: the cancel listener and the bar
         * listener.
         */
        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            cancelListener: DialogInterface.OnClickListener?,
            dialogBarClickListener: DialogBarClickListener?
        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mDialogOnClickListener = cancelListener
            f.mListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        /**
         * The only public overload. Its default null allows calls with just activity and type, but
         * such calls made inside this class resolve to the two-argument helper instead.
         */
        fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogBarClickListener? = null

        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        /**
         * This and the following overloads differ only in listener type and the field they fill. A
         * three-argument call with a bare null would be ambiguous among them, so callers pass
         * typed variables.
         */
        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogSetChatType.DialogBarClickListener? = null

        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mChatTypeListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogInterface.OnClickListener? = null

        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mDialogOnClickListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogBarGoldenRatio.DialogBarGoldenRatioClickListener? = null

        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mClickListenerGoldenRatio = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogShareInclude.ShareSourceClickListener? = null
        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mShareSourceClickListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogAdInclude.PickListener? = null
        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mPicListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogGiftInclude.DialogBarClickListener? = null
        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mGiftListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }

        private fun getOpenOneDialog(
            activity: Activity,
            type: Int,
            dialogBarClickListener: DialogGoodsInclude.DialogBarClickListener? = null
        ): DialogOpenOneFragment {
            val f = DialogOpenOneFragment()
            f.mGoodsListener = dialogBarClickListener
            f.mType = type
            f.mAc = activity.window
            return f
        }
    }

    private var contentView: View? = null
    private var dialogInclude: View? = null

    private var mActivity: Activity? = null
    /**
     * For any one instance, only the listener field matching the factory's overload is set; every
     * other listener stays null.
     */
    private var mChatTypeListener: DialogSetChatType.DialogBarClickListener? = null
    private var mDialogOnClickListener: DialogInterface.OnClickListener? = null
    private var mListener: DialogBarClickListener? = null
    private var mClickListenerGoldenRatio: DialogBarGoldenRatio.DialogBarGoldenRatioClickListener? =
        null
    private var mShareSourceClickListener: DialogShareInclude.ShareSourceClickListener? = null
    private var mPicListener: DialogAdInclude.PickListener? = null
    private var mGiftListener: DialogGiftInclude.DialogBarClickListener? = null
    private var mGoodsListener: DialogGoodsInclude.DialogBarClickListener? = null
    private var picking: Picking? = null
    /**
     * Defaults to 0, which matches none of the TYPE_ codes, until a factory assigns it.
     */
    private var mType: Int = 0


    /**
     * Both size flags return true and the gravity is bottom, so BaseDialog gets the same window
     * layout for every dialog type.
     */
    override val isWidth: Boolean
        get() = true

    override val isHeight: Boolean
        get() = true

    override val animationWindowGravity: Int
        get() = Gravity.BOTTOM

    // 底部动画时间
    override val animationTime: Int
        get() = 0

    /**
     * The setup and click hooks below have empty bodies, so the fragment adds no views, data or
     * listeners through them.
     */
    override fun initToolBar() {

    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setListener() {
    }

    override fun processClick(v: View?) {

    }


    override fun onClick(v: View?) {
    }

    /**
     * Only delegates to the superclass; onPause below does the same.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
