/*
 * Binds each Good into a row of a goods dialog list, and does it in one of two modes chosen by
 * isFirstList. In first-list mode the row shows the explain and recommend checkboxes and a
 * sold-out action. Otherwise it hides both checkboxes and shows a put-away action. Row clicks
 * never change data here: they are forwarded to a PutAwayClickListener or SoldOutClickListener set
 * beforehand through the setters, and a click is silently dropped while the matching listener is
 * null. The index badge shows either a recommend label or a zero-padded 1-based row number.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.xiaozhiguang.views.TagTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.StartLiveGoodsBean.Good
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.widget.PushLiveCheckBox
import com.elvofen.vip.view.IReturnHttpListener
import java.util.ArrayList

class DialogGoodListAdapter(isFirst: Boolean, activity: Activity) : BaseQuickAdapter<Good, MyBaseViewHolder>(R.layout.item_dialog_good_list), IReturnHttpListener {

    /**
     * Called only from the action area, and only when isFirstList is false; it receives the whole
     * Good.
     */
    var mSoldOutClickListener: SoldOutClickListener? = null
    var labList = ArrayList<String>()
    /**
     * Receives the explain and recommend checkbox clicks, plus the action-area click when
     * isFirstList is true.
     */
    var mPutAwayClickListener: PutAwayClickListener? = null
    /**
     * Read inside convert at bind time, so a change affects only rows bound after it.
     */
    var isFirstList: Boolean = isFirst

    init {
        labList.add("直播上新")
    }

    fun setSoldOutClickListener(clickListener: SoldOutClickListener) {
        mSoldOutClickListener = clickListener
    }

    interface SoldOutClickListener {
        fun putAway(goodId: Good)
    }

    fun setPutAwayClickListener(clickListener: PutAwayClickListener) {
        mPutAwayClickListener = clickListener
    }

    interface PutAwayClickListener {
        /**
         * index is the 1-based row position as a string, taken when the click happens.
         */
        fun explain(introducing: Int, goodId: String, index: String)

        fun recommend(goodId: String, is_recommend: Int)
        fun soldOut(goodId: String, introducing: Int, is_recommend: Int)
    }

    override fun convert(helper: MyBaseViewHolder, item: Good) {

        val imgGood = helper.getView<ImageView>(R.id.img_good)
        val etvGoodAction = helper.getView<View>(R.id.etv_good_action)
        val tvGoodPrice = helper.getView<EasyTextView>(R.id.etv_price)

        Glide.with(mContext).load(item.goods_img).apply(RequestOptionsUtil.getRequestOptionsLeft(mContext)).into(imgGood)


        // A hidden check is set to GONE, so it takes up no layout space.
        if (item.isSelection) {
            helper.setVisible(R.id.img_check, true)
        } else {
            helper.setGone(R.id.img_check, false)
        }

        val cbExplain = helper.getView<PushLiveCheckBox>(R.id.cb_explain)
        val cbRecommend = helper.getView<PushLiveCheckBox>(R.id.cb_recommend)
        // Only special_type 2 rows get the tag image before the name, and only they can show the
        // relay amount.
        if (item.special_type == 2) {
            helper.getView<TagTextView>(R.id.tv_goods_name).setTagImageStart(mContext, R.mipmap.ic_618_good, item.goods_name, 52, 16)
            if (!TextUtils.isEmpty(item.relay_money) && isFirstList && item.relay_money.toDouble() > 0) {
                helper.setVisible(R.id.tv_reboard_price, true)
                helper.setText(R.id.tv_reboard_price, "转播金 ¥" + item.relay_money)
            } else {
                helper.setVisible(R.id.tv_reboard_price, false)
            }
        } else {
            helper.setVisible(R.id.tv_reboard_price, false)
            // A plain name gets a leading space instead of the tag image.
            helper.getView<TagTextView>(R.id.tv_goods_name).setText(" " + item.goods_name)
        }

        if (isFirstList) {
            etvGoodAction.setBackgroundResource(R.mipmap.ic_goods_soldout)
            cbExplain.setVisibility(View.VISIBLE)
            cbRecommend.setVisibility(View.VISIBLE)
            // An introducing value other than 0 or 1 leaves the checkbox as the recycled view had
            // it.
            if (item.introducing == 0) {
                cbExplain.setIsChecked(false)
            } else if (item.introducing == 1) {
                cbExplain.setIsChecked(true)
            }
            if (item.is_recommend() == 1) {
                cbRecommend.setIsChecked(true)
                helper.setText(R.id.txt_index, "推荐").setBackgroundRes(R.id.txt_index, R.drawable.bg_recommend_corner_4)
            } else {
                cbRecommend.setIsChecked(false)
                // Positions below 9 are zero-padded, e.g. layoutPosition 0 gives "01" and
                // layoutPosition 9 gives "10".
                helper.setText(R.id.txt_index, if (helper.layoutPosition + 1 < 10) "0" + (helper.layoutPosition + 1) else (helper.layoutPosition + 1).toString()).setBackgroundRes(R.id.txt_index, R.drawable.bg_goods_index)
            }
        } else {
            etvGoodAction.setBackgroundResource(R.mipmap.ic_goods_putaway)
            cbExplain.setVisibility(View.GONE)
            cbRecommend.setVisibility(View.GONE)
            helper.setText(R.id.txt_index, if (helper.layoutPosition + 1 < 10) "0" + (helper.layoutPosition + 1) else (helper.layoutPosition + 1).toString()).setBackgroundRes(R.id.txt_index, R.drawable.bg_goods_index)
        }

        // Tapping the check mark clears the item's selection and hides the mark, without notifying
        // any listener.
        helper.getView<View>(R.id.img_check).setOnClickListener {
            item.isSelection = false
            helper.setGone(R.id.img_check, false)
        }
        tvGoodPrice.setText("¥ " + item.shop_price.toString())

        helper.getView<View>(R.id.cb_explain).setOnClickListener(View.OnClickListener {
            if (mPutAwayClickListener != null) {
                // For example, a row at layoutPosition 4 passes "5".
                mPutAwayClickListener!!.explain(item.introducing, item.goods_id, (helper.layoutPosition + 1).toString())
            }
        })

        helper.getView<View>(R.id.cb_recommend).setOnClickListener(View.OnClickListener {
            if (mPutAwayClickListener != null) {
                mPutAwayClickListener!!.recommend(item.goods_id, item.is_recommend())
            }
        })

        // The same action area becomes sold-out in first-list mode and put-away otherwise,
        // matching the background set above.
        helper.getView<View>(R.id.fl_up_con).setOnClickListener(View.OnClickListener {
            if (isFirstList) {
                if (mPutAwayClickListener != null) {
                    mPutAwayClickListener!!.soldOut(item.goods_id, item.introducing, item.is_recommend())
                }
            } else {
                if (mSoldOutClickListener != null) {
                    mSoldOutClickListener!!.putAway(item)
                }
            }

        })
    }

    override fun onMsgResult(item: Int, result: String) {

    }

    override fun onFail(item: Int, result: String) {

    }

}
