/*
 * Shows a bottom popup with two linked wheels for picking a first-level and a second-level goods
 * category. setCatId must run before the popup is created, because onCreate reads the stored list
 * with !!. setData fills a list of parent names and a map from each parent name to its child
 * names, then preselects the child whose id matches the stored cat_id. Wheel changes update the
 * two indices and swap the second wheel's items. Pressing select sends the chosen ids and names to
 * the listener as a CategorySelectEvent and closes the popup.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.gson.internal.LinkedHashTreeMap
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.CategorySelectEvent
import com.elvofen.vip.model.GoodsCategory2LevelBean
import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter

@NBSInstrumented
class DialogTwoLevelCategoryPop(private val mContext: Context) :
    BottomPopupView(mContext), ConstantIntValue, OnWheelChangedListener, View.OnClickListener {
    /**
     * Set only by setCatId. If no accepted response has arrived yet, it stays null and onCreate
     * throws a NullPointerException.
     */
    private var mLevelBean: List<GoodsCategory2LevelBean.Data>? = null

    var listener: IDialogClickListener? = null

    private lateinit var mLevel1WheelView: WheelView
    private lateinit var mLevel2WheelView: WheelView

    /**
     * Indices into mLevelBean and its child list. Only onChanged writes them, and onClick reads
     * them to build the result.
     */
    private var mLevelIndex1 = 0
    private var mLevelIndex2 = 0

    private val mLevel1 = ArrayList<String>()

    // second-level category names keyed by first-level category name
    private val mLevel2Map = LinkedHashTreeMap<String, ArrayList<String>>()
    /**
     * Id of the child to preselect. While it is empty, setData matches nothing and both selections
     * stay at index 0.
     */
    private var mCat_id = ""

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_two_category
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at half the window height, so a 1920 px window gives 960.
        return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        // setData writes to the wheel fields, so initView has to run first or the lateinit fields
        // are unset.
        setData(mLevelBean!!)
    }


    private fun initView() {
        mLevel1WheelView = findViewById<WheelView>(R.id.wheelview_level1)
        mLevel2WheelView = findViewById<WheelView>(R.id.wheelview_level2)
        findViewById<View>(R.id.tv_select).setOnClickListener(this)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(this)


        // Both wheels report to this dialog, and onChanged tells them apart by reference.
        mLevel1WheelView.addChangingListener(this)
        mLevel2WheelView.addChangingListener(this)
    }


    fun update(wheel: WheelView?, array: Array<String>) {
        wheel?.viewAdapter = ArrayWheelAdapter<String>(mContext, array, 15, 15)
    }

    /*
    设置点击监听
     */
    fun setDialogClickListener(listener: IDialogClickListener?) {
        this.listener = listener
    }

    override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
        when (wheel) {
            mLevel1WheelView -> {
                mLevelIndex1 = newValue
                // The second wheel's items are looked up by the selected parent's name. A parent
                // without children gets a single empty entry, so the wheel does not keep showing
                // the previous parent's children.
                if (mLevel2Map.containsKey(mLevel1[mLevel1WheelView.currentItem])) {
                    val strings =
                        mLevel2Map[mLevel1[mLevel1WheelView.currentItem]]!!.toTypedArray()
                    mLevel2WheelView.viewAdapter = ArrayWheelAdapter<String>(mContext, strings, 15, 15)
                    mLevel2WheelView.currentItem = 0
                } else {
                    val strings = arrayOf("")
                    mLevel2WheelView.viewAdapter = ArrayWheelAdapter<String>(mContext, strings, 15, 15)
                    mLevel2WheelView.currentItem = 0
                }
            }

            mLevel2WheelView -> mLevelIndex2 = newValue
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v?.id) {
            R.id.tv_select -> {
                val category2LevelBean =
                    CategorySelectEvent()
                // A null parent id or name becomes an empty string. The child fields are filled
                // only when the parent has children, and they are taken at mLevelIndex2.
                mLevelBean?.get(mLevelIndex1)?.cat_id.apply {
                    category2LevelBean.cat_id = this ?: ""
                }
                mLevelBean?.get(mLevelIndex1)?.cat_name.apply {
                    category2LevelBean.cat_name = this ?: ""
                }
                if (mLevelBean?.get(mLevelIndex1)?.child != null && mLevelBean?.get(
                        mLevelIndex1
                    )?.child!!.size > 0
                ) {
                    mLevelBean?.get(mLevelIndex1)?.child?.get(mLevelIndex2)?.cat_id.apply {
                        category2LevelBean.cat_id_child = this
                    }
                    mLevelBean?.get(mLevelIndex1)?.child?.get(mLevelIndex2)?.cat_name.apply {
                        category2LevelBean.cat_name_child = this
                    }
                }

                // The listener always receives position 0 here.
                listener?.success(0, category2LevelBean)

                dismiss()
            }

            R.id.tv_cancel -> dismiss()

            else -> {
            }
        }
        // Click tracking runs for every click, including cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    fun setData(levelBean: List<GoodsCategory2LevelBean.Data>) {
        mLevel1.clear()
        mLevel2Map.clear()

        var selectIndex1 = 0
        var selectIndex2 = 0

        // Example: parents A with children a1 and a2, and B with none, where mCat_id equals a2's
        // id. This gives mLevel1 = [A, B], map = {A: [a1, a2]}, selectIndex1 = 0 and selectIndex2
        // = 1. Because the map is keyed by name, a later parent with the same name replaces the
        // earlier one's children. If several children match, the last match wins.
        levelBean.forEachIndexed { index1, data ->
            mLevel1.add(data.cat_name)

            if (data.child != null && data.child.size > 0) {
                val list1 = ArrayList<String>()

                data.child.forEachIndexed { index2, child ->
                    list1.add(child.cat_name)
                    if (!TextUtils.isEmpty(mCat_id) && mCat_id == child.cat_id) {
                        selectIndex1 = index1
                        selectIndex2 = index2
                    }
                }
                mLevel2Map[data.cat_name] = list1
            }
        }

        mLevel1WheelView.viewAdapter = ArrayWheelAdapter<String>(mContext, mLevel1.toTypedArray(), 15, 15)

        // This fills the second wheel from the parent at the first wheel's current item, before
        // selectIndex1 is applied below.
        if (mLevel2Map[mLevel1[mLevel1WheelView.currentItem]] != null && mLevel2Map[mLevel1[mLevel1WheelView.currentItem]]!!.size > 0) {
            val strings =
                mLevel2Map[mLevel1[mLevel1WheelView.currentItem]]!!.toTypedArray()
            mLevel2WheelView.viewAdapter = ArrayWheelAdapter<String>(mContext, strings, 15, 15)
        }


        mLevel1WheelView.currentItem = selectIndex1
        // The second wheel's selection is applied 100 ms later through the view's queue, after the
        // first wheel's item has been set.
        mLevel2WheelView.postDelayed({
            mLevel2WheelView.currentItem = selectIndex2
        }, 100)
    }

    fun setCatId(cat_id: String, levelBean: GoodsCategory2LevelBean) {
        // A new list is taken only when the response has the Code_New_OK code and non-empty data;
        // otherwise the earlier list is kept. cat_id is stored in every case and takes effect on
        // the next setData.
        if (levelBean.code == Code_New_OK && levelBean.data != null && levelBean.data.size > 0) {
            mLevelBean = levelBean.data
        }
        mCat_id = cat_id
    }

    interface IDialogClickListener {
        fun success(position: Int, selectedData: CategorySelectEvent?)
    }
}
