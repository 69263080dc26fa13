package com.elvofen.vip.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CommitOrderSecondBean
import com.elvofen.vip.view.OrderCommitClikView

/**
 * 提交订单: the goods of one supplier (its goods lines, the coupon row and the note to the seller).
 */
class OrderCommitNewAdapter :
    BaseQuickAdapter<CommitOrderSecondBean.CartGood, MyBaseViewHolder>(R.layout.item_order_commit_new) {

    /** Hears the note typed for a supplier's goods (position in the list, text). */
    interface onTextChangeListener {
        fun onTextChanged(position: Int, str: String?)
    }

    private var textChangeListener: onTextChangeListener? = null
    private var clikView: OrderCommitClikView? = null
    private val notes = HashMap<String?, String?>()

    fun setOnTextChangeListener(listener: onTextChangeListener) {
        textChangeListener = listener
    }

    /** Handed on to each supplier's goods lines, for their delete button. */
    fun setView(clikView: OrderCommitClikView) {
        this.clikView = clikView
    }

    override fun convert(helper: MyBaseViewHolder, item: CommitOrderSecondBean.CartGood) {
        helper.setText(R.id.tv_supplier_name, item.supplier_name)
        val list = helper.getView<RecyclerView>(R.id.list_order_goods)
        list.layoutManager = LinearLayoutManager(mContext)
        list.isNestedScrollingEnabled = false
        val childAdapter = OrderCommitSecondChildAdapter()
        clikView?.let { childAdapter.setView(it) }
        list.adapter = childAdapter
        childAdapter.setNewData(item.goodlist)

        val bonus = item.bonus
        helper.setText(R.id.tv_order_coupon, if (bonus == null || bonus.isEmpty()) "无可用优惠券" else "${bonus.size}张可用")
        helper.addOnClickListener(R.id.view_order_coupon)

        val etNote = helper.getView<EditText>(R.id.et_order_note)
        // A recycled row drops the watcher of the supplier it showed before.
        (etNote.tag as? TextWatcher)?.let { etNote.removeTextChangedListener(it) }
        etNote.setText(notes[item.supplier_id] ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                notes[item.supplier_id] = s?.toString()
                val position = helper.layoutPosition - headerLayoutCount
                if (position >= 0) textChangeListener?.onTextChanged(position, s?.toString())
            }
        }
        etNote.addTextChangedListener(watcher)
        etNote.tag = watcher
    }
}
