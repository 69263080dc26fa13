/*
 * Builds a popup menu of string options that is shown just above an anchor view. The constructor
 * lists datas in a RecyclerView with thin dividers. It sizes the popup from CommonUtils.dp2px of
 * 85 for the width and 43.5 per item for the height, and keeps those values for showUp to position
 * by. Tapping an item child sends its position to dilogItemClik, which must be set through
 * setIClikSeting first, and then dismisses the popup.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveSettingAdapter
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.view.IClikLiveSetingDilogView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class LiveSettingDilog(actvity: Activity ,datas:ArrayList<String> ) : PopupWindow() {

    private var popupWidth: Int = 0
    private var popupHeight: Int = 0
    lateinit var dilogItemClik: IClikLiveSetingDilogView
    init {

        var v = LayoutInflater.from(actvity).inflate(R.layout.dialog_live_setting, null)
        contentView = v
        var listview = v.findViewById<RecyclerView>(R.id.list_dialog_setting)
        var adper = LiveSettingAdapter()
        listview.layoutManager = LinearLayoutManager(actvity)
        listview.adapter = adper
        adper.setNewData(datas)
        listview.addItemDecoration(HorizontalDividerItemDecoration.Builder(actvity)
                .color(ContextCompat.getColor(actvity, R.color.color_f88)).sizeResId(R.dimen.px_1).build())
        // Height scales with the item count: three items pass 43.5 * 3 = 130.5 to dp2px.
        height = CommonUtils.dp2px(actvity, (43.5 * datas.size).toFloat())
        width = CommonUtils.dp2px(actvity, 85.toFloat())
        setFocusable(true);
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Kept in fields because showUp needs the popup size to place the popup.
        popupHeight = CommonUtils.dp2px(actvity, (43.5 * datas.size).toFloat())
        popupWidth = CommonUtils.dp2px(actvity, 85.toFloat())
        adper.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (dilogItemClik != null) {
                    dilogItemClik.onClik(position)
                }
                dismiss();
            }
        })

    }

    /***
     * 显示在v上方
     * @param v
     */
    fun showUp(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // x centres the popup on the anchor, and y puts the popup's bottom edge on the anchor's
        // top. For example, an anchor at x 100 with width 200 and a popupWidth of 170 gives 100 +
        // 100 - 85 = 115.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - popupWidth / 2, location[1] - popupHeight)
    }

    companion object {
    }

    fun setIClikSeting(dilogClik: IClikLiveSetingDilogView) {
        this.dilogItemClik = dilogClik
    }
}
