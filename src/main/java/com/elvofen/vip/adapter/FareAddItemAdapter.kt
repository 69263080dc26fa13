/*
 * Binds editable fare rows in which three EditTexts write straight back into their FareAddItemBean
 * as the user types. The province name is shown read-only. Clicks on the delete and province views
 * are left to the adapter's child-click listener. The type value set through setType is stored,
 * but convert does not read it.
 */
package com.elvofen.vip.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.FareAddItemBean

class FareAddItemAdapter: BaseQuickAdapter<FareAddItemBean,MyBaseViewHolder>(R.layout.item_add_fare_add_item)  {
    private var type = 1
    fun setType(type:Int){
        this.type = type
    }
    override fun convert(helper: MyBaseViewHolder, item: FareAddItemBean?) {
        // Holders are not reused. Otherwise the watchers added below would pile up on a recycled
        // EditText and write its text into the items of earlier rows.
        helper.setIsRecyclable(false)//防止错乱
        val perFare = helper.getView<EditText>(R.id.etPerFare)
        val outPerFare = helper.getView<EditText>(R.id.etOutPerFare)
        val freeFile = helper.getView<EditText>(R.id.etFreeFile)

        // Each watcher captures this row's item and copies every text change into the matching
        // field.
        perFare.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item!!
                item.perFare = s.toString()
            }

        })
        outPerFare.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item!!
                item.outPerFare = s.toString()
            }

        })
        freeFile.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item!!
                item.freeFile = s.toString()
            }

        })
        // The watchers are already attached, so these setText calls pass the same values back into
        // item through them.
        item!!
        perFare.setText(item.perFare)
        outPerFare.setText(item.outPerFare)
        freeFile.setText(item.freeFile)

        // The delete and province clicks reach BaseQuickAdapter's item-child click listener rather
        // than being handled here.
        helper.setText(R.id.tvPayFareProvince,item.regions_add_name)
            .addOnClickListener(R.id.tvFareAddDel)
            .addOnClickListener(R.id.rlPayFareProvince)


    }
}
