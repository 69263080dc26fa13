/*
 * Renders editable free-shipping rows. Each row shows its region name and an EditText whose every
 * change is copied into the item's free_term. A unit label is chosen by type. Taps on the region
 * area and the delete control go out through the adapter's child-click callbacks.
 */
package com.elvofen.vip.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.FreeShipBean

class FreeShipItemAdapter : BaseQuickAdapter<FreeShipBean, MyBaseViewHolder>(R.layout.item_add_free_shipping) {

    private var type = 1

    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(helper: MyBaseViewHolder, item: FreeShipBean?) {
        // convert adds a new TextWatcher on every bind. Turning off recycling keeps one holder
        // from collecting watchers that would write into other items.
        helper.setIsRecyclable(false)
        item ?: throw  NullPointerException()
        helper.setText(R.id.tvFreeArea, item.region_name)
        val editText = helper.getView<EditText>(R.id.etFreeCount)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item.free_term = s.toString()
            }
        })
        // This runs after the watcher is attached, so setting the text writes free_term back to
        // itself.
        editText.setText(item.free_term)
        helper.setText(R.id.tvFreeFile, if (type == 1) "元包邮" else "件包邮")

        val view = helper.getView<View>(R.id.vFreeShipDel)
        // A single remaining row gets no delete control.
        if (itemCount == 1) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.llFreeArea)
        helper.addOnClickListener(R.id.vFreeShipDel)

    }
}
