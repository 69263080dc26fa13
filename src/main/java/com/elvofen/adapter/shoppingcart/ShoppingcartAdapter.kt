/*
 * Binds a shopping cart to an ExpandableListView. Each group is a ShoppingcartStoreInfo, and its
 * children are the ShoppingcartGoodsInfo list stored in childrens under that group's cart_type.
 * Rows are recycled through GroupViewHolder and ChildViewHolder objects kept in the view tags, and
 * every bind sets the listeners again for the current position. Check boxes write isChoosed into
 * the model and then report through CheckInterface, while count changes, deletes and group
 * clearing go through ModifyCountInterface, so the host changes the data. Edit state lives in the
 * models as isEditor and isActionBarEditor, and the group bind copies it into flag for
 * getChildView to read.
 */
package com.elvofen.adapter.shoppingcart

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvofen.vip.R
import com.elvofen.vip.model.ShoppingcartGoodsInfo
import com.elvofen.vip.model.ShoppingcartStoreInfo
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseDialog

class ShoppingcartAdapter : BaseExpandableListAdapter {

    /**
     * Nullable only for getGroupCount, which reports 0 for null; every other member uses !!, so
     * the list must be present before any add, remove or bind.
     */
    private val groups: MutableList<ShoppingcartStoreInfo>?
    private val childrens: MutableMap<String, List<ShoppingcartGoodsInfo>>
    private val mcontext: Context

    //自定义接口，用于回调按钮点击事件
    var checkInterface: CheckInterface? = null

    var modifyCountInterface: ModifyCountInterface? = null

    var groupEditorListener: GroupEditorListener? = null

    /**
     * Written by each getGroupView call and read by getChildView, so a child bind sees the value
     * left by the most recent group bind. It is false only while that group is in action-bar edit
     * mode.
     */
    private var flag: Boolean = false

    fun setCheckInterfaceIn(checkInterface: CheckInterface) {
        this.checkInterface = checkInterface
    }

    fun setModifyCountInterfaceIn(modifyCountInterface: ModifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface
    }

    fun setGroupEditorListenerIn(groupEditorListener: GroupEditorListener) {
        this.groupEditorListener = groupEditorListener
    }

    /**
     * Both collections are stored as given, so the add and remove methods below change the
     * caller's own list and map.
     */
    constructor(groups: MutableList<ShoppingcartStoreInfo>?, childrens: MutableMap<String, List<ShoppingcartGoodsInfo>>,
                mcontext: Context) : super() {
        this.groups = groups
        this.childrens = childrens
        this.mcontext = mcontext
        flag = true
    }

    fun addAllGroup(groupList: List<ShoppingcartStoreInfo>) {
        groups!!.addAll(groupList)
        notifyDataSetInvalidated()
    }

    fun addAllChild(childList: Map<String, List<ShoppingcartGoodsInfo>>) {
        childrens.putAll(childList)
        notifyDataSetInvalidated()
    }

    /**
     * Adds groups and children together and then sends one invalidation, so the list never redraws
     * with groups whose cart_type has no children yet.
     */
    fun addDatas(groupList: List<ShoppingcartStoreInfo>, childList: Map<String, List<ShoppingcartGoodsInfo>>) {
        groups!!.addAll(groupList)
        childrens.putAll(childList)
        notifyDataSetInvalidated()
    }

    /**
     * Empties both collections, after which getGroupCount returns 0 and no child lookups happen.
     */
    fun removeAll() {
        groups!!.clear()
        childrens.clear()
        notifyDataSetInvalidated()
    }


    override fun getGroupCount(): Int {
        return if (groups == null) 0 else groups.size
    }

    /**
     * Looks up the group's cart_type and counts the list stored under it. A group with cart_type
     * "1" and childrens["1"] holding four goods reports 4.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val cart_type = groups!![groupPosition].cart_type
        return childrens[cart_type]!!.size
    }

    override fun getGroup(groupPosition: Int): ShoppingcartStoreInfo {
        return groups!![groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ShoppingcartGoodsInfo {
        return childrens[groups!![groupPosition].cart_type]!![childPosition]
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false. Child ids repeat across
     * groups because they ignore the group.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Hides the check box and sets the edit label and edit action for cart_type "3" groups.
     * Applies the action-bar edit mode before the per-group edit label, because that mode clears
     * isEditor.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        val groupView: View
        val holdView: GroupViewHolder
        if (convertView == null) {
            groupView = View.inflate(mcontext, R.layout.item_shoppingcart_group, null)
            holdView = GroupViewHolder(groupView)
            groupView.tag = holdView
        } else {
            groupView = convertView
            holdView = convertView.tag as GroupViewHolder
        }
        val group = getGroup(groupPosition)

        // Every visibility is set in both branches so that a recycled view does not keep the state
        // of another group.
        if ("3" == group.cart_type) {
            holdView.storeCheckBox!!.visibility = View.GONE
        } else {
            holdView.storeCheckBox!!.visibility = View.VISIBLE
        }
        holdView.storeName!!.text = group.cart_type_name
        // The listener reads isChecked after the click has toggled it, stores it in the model, and
        // only then calls checkGroup, so the host sees the updated model. Setting isChecked in
        // code on the next line does not fire this OnClickListener.
        holdView.storeCheckBox!!.setOnClickListener { v ->
            group.isChoosed = (v as CheckBox).isChecked
            checkInterface!!.checkGroup(groupPosition, v.isChecked)
        }
        holdView.storeCheckBox!!.isChecked = group.isChoosed

        // Action-bar editing overrides per-group editing: isEditor is forced off and the group's
        // edit button is hidden, but it still takes up space.
        if (group.isActionBarEditor) {
            group.isEditor = false
            holdView.storeEdit!!.visibility = View.INVISIBLE
            flag = false
        } else {
            flag = true
            holdView.storeEdit!!.visibility = View.VISIBLE
        }

        if (group.isEditor) {
            holdView.storeEdit!!.text = "完成"
            holdView.storeEdit!!.setTextColor(mcontext.resources.getColor(R.color.textShouAdver_grey))
        } else {
            if ("3" == group.cart_type) {
                holdView.storeEdit!!.text = "清除失效商品"
                // The text colour is set in every branch, so a recycled view never keeps its last
                // colour.
                holdView.storeEdit!!.setTextColor(mcontext.resources.getColor(R.color.textColor08))
            } else {
                holdView.storeEdit!!.text = "编辑"
                holdView.storeEdit!!.setTextColor(mcontext.resources.getColor(R.color.textShouAdver_grey))
            }
        }
        // cart_type "3" groups ask the host to delete the whole group. Other groups toggle their
        // own edit mode through GroupViewClick.
        if ("3" == group.cart_type) {
            holdView.storeEdit!!.setOnClickListener { modifyCountInterface!!.groupDelete(groupPosition) }
        } else {
            holdView.storeEdit!!.setOnClickListener(GroupViewClick(group, groupPosition, holdView.storeEdit!!))
        }
        return groupView
    }

    /**
     * Chooses one of three child layouts from flag and the group's edit state, fills in the goods
     * fields, and sets the check, count, delete and row-click listeners for this position.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val childView: View
        val holdeView: ChildViewHolder
        if (convertView == null) {
            childView = View.inflate(mcontext, R.layout.item_shoppingcart_child, null)
            holdeView = ChildViewHolder(childView)
            childView.tag = holdeView
        } else {
            childView = convertView
            holdeView = convertView.tag as ChildViewHolder
        }
        val o = childrens[groups!![groupPosition].cart_type]
        // Only the last child of the group gets the bg_goods_list_two background. With three
        // children, childPosition 2 matches because 3 == 2 + 1.
        if (o!!.size == childPosition + 1) {
            holdeView.layout_main!!.setBackgroundResource(R.drawable.bg_goods_list_two)
        } else {
            holdeView.layout_main!!.setBackgroundResource(R.drawable.bg_write)
        }
        val cart_type = getGroup(groupPosition).cart_type
        // With flag true, the group's isEditor shows either the edit panel or the normal data, and
        // the delete button shows in both cases. With flag false, action-bar editing shows the
        // edit panel and hides the delete button.
        if (flag) {
            if (groups[groupPosition].isEditor) {
                holdeView.editGoodsData!!.visibility = View.VISIBLE
                holdeView.delGoods!!.visibility = View.VISIBLE
                holdeView.goodsDataNoedit!!.visibility = View.GONE
            } else {
                holdeView.delGoods!!.visibility = View.VISIBLE
                holdeView.goodsDataNoedit!!.visibility = View.VISIBLE
                holdeView.editGoodsData!!.visibility = View.GONE
            }
        } else {
            if (groups[groupPosition].isActionBarEditor) {
                holdeView.delGoods!!.visibility = View.GONE
                holdeView.editGoodsData!!.visibility = View.VISIBLE
                holdeView.goodsDataNoedit!!.visibility = View.GONE
            } else {
                holdeView.delGoods!!.visibility = View.VISIBLE
                holdeView.goodsDataNoedit!!.visibility = View.VISIBLE
                holdeView.editGoodsData!!.visibility = View.GONE
            }
        }
        // The last child shows divide02 in place of divide, so the group's final row has its own
        // separator.
        if (isLastChild) {
            holdeView.divide!!.visibility = View.GONE
            holdeView.divide02!!.visibility = View.VISIBLE
        } else {
            holdeView.divide!!.visibility = View.VISIBLE
            holdeView.divide02!!.visibility = View.GONE
        }


        val child = getChild(groupPosition, childPosition)
        if (child != null) {
            // Empty fields are cleared so that a recycled row does not show the previous goods'
            // text.
            if (!StringUtils.isEmpty(child.goods_name)) {
                holdeView.goodsName!!.text = child.goods_name
            } else {
                holdeView.goodsName!!.text = ""
            }
            if (!StringUtils.isEmpty(child.goods_number.toString())) {
                holdeView.goodsNumEdit!!.text = child.goods_number.toString()
                holdeView.goodsBuyNum!!.text = "x" + child.goods_number
            }
            if (!StringUtils.isEmpty(child.goods_price)) {
                holdeView.goodsPrice!!.text = child.goods_price
            } else {
                holdeView.goodsPrice!!.text = ""
            }
            // Glide loads the thumbnail with goods_null_img as placeholder and error image. When
            // there is no thumbnail, clear cancels any load still running for a recycled
            // ImageView, so the old image cannot replace the default one.
            if (!StringUtils.isEmpty(child.goods_thumb)) {
                Glide.with(mcontext).load(child.goods_thumb).apply(RequestOptions.placeholderOf(R.mipmap.goods_null_img)).apply(RequestOptions.errorOf(R.mipmap.goods_null_img)).into(holdeView.goodsImage!!)
            } else {
                Glide.with(mcontext).clear(holdeView.goodsImage!!)
                holdeView.goodsImage!!.setImageResource(R.mipmap.goods_null_img)
            }

            // cart_type "3" rows hide the check box but keep its space, and show expired_reason
            // where other rows show goods_attr. Both text views are written only when the value is
            // non-empty.
            if ("3" == cart_type) {
                holdeView.childCheckBox!!.visibility = View.INVISIBLE
                if (!StringUtils.isEmpty(child.expired_reason)) {
                    holdeView.goods_size!!.text = child.expired_reason
                    holdeView.goodsSizeEdit!!.text = child.expired_reason
                }
            } else {
                holdeView.childCheckBox!!.visibility = View.VISIBLE
                if (!StringUtils.isEmpty(child.goods_attr)) {
                    holdeView.goods_size!!.text = child.goods_attr
                    holdeView.goodsSizeEdit!!.text = child.goods_attr
                }
            }

            if (!StringUtils.isEmpty(child.goods_price)) {
                val goods_price = child.goods_price
                val sequence = goods_price.replace("¥", "")
                val ss = SpannableString(sequence)
                val span = StrikethroughSpan()
                ss.setSpan(span, 0, sequence.length + 1 - 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            holdeView.goodsBuyNum!!.text = "x" + child.goods_number

            // The checked state is set before the listener is attached, and only clicks run the
            // listener.
            holdeView.childCheckBox!!.isChecked = child.isChoosed
            // Keeps the model, the check box and the host in step: isChoosed is updated first,
            // then checkChild is called with the new state.
            holdeView.childCheckBox!!.setOnClickListener { v ->
                child.isChoosed = (v as CheckBox).isChecked
                holdeView.childCheckBox!!.isChecked = v.isChecked
                checkInterface!!.checkChild(groupPosition, childPosition, v.isChecked)
            }

            // Passes the count view and the current check state, so the host can show the new
            // count and decide whether the totals change.
            holdeView.increaseGoodsNum!!.setOnClickListener { modifyCountInterface!!.doIncrease(groupPosition, childPosition, holdeView.goodsNumEdit, holdeView.childCheckBox!!.isChecked) }

            holdeView.reduceGoodsNum!!.setOnClickListener { modifyCountInterface!!.doDecrease(groupPosition, childPosition, holdeView.goodsNumEdit, holdeView.childCheckBox!!.isChecked) }

            // Consume clicks on the count so they don't reach the row
            holdeView.goodsNumEdit!!.setOnClickListener { }

            // A tap anywhere else on the row opens the goods detail screen with goods_id. Child
            // clicks through the list are not used, because isChildSelectable returns false.
            childView.setOnClickListener {
                val intent = Intent(mcontext, GoodsDetailInfoActivity::class.java)
                intent.putExtra("goods_id", child.goods_id)
                mcontext.startActivity(intent)
            }
            // Asks for confirmation first. Only the confirm button calls childDelete, with the
            // positions and rec_id captured at bind time, and both buttons close the dialog.
            holdeView.delGoods!!.setOnClickListener {
                val dialog = CustomBaseDialog(mcontext)
                dialog.setContent("确定删除该商品吗?")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        modifyCountInterface!!.childDelete(groupPosition, childPosition, child.rec_id)
                        dialog.dismiss()
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }
        return childView
    }

    /**
     * Returning false leaves row taps to the click listener set on each child view in
     * getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }


    interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked 组元素选中与否
         */
        fun checkGroup(groupPosition: Int, isChecked: Boolean)

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked 子元素选中与否
         */
        fun checkChild(groupPosition: Int, childPosition: Int, isChecked: Boolean)
    }

    /**
     * Called by GroupViewClick before the group's isEditor is toggled, so the host sees the old
     * state.
     */
    interface GroupEditorListener {
        fun groupEditor(groupPosition: Int)
    }

    /**
     * 改变数量的接口
     */
    interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked 子元素选中与否
         */
        fun doIncrease(groupPosition: Int, childPosition: Int, showCountView: View?, isChecked: Boolean)

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked 子元素选中与否
         */
        fun doDecrease(groupPosition: Int, childPosition: Int, showCountView: View?, isChecked: Boolean)

        /**
         *
         * 删除子Item
         *
         * @param groupPosition
         *     组元素位置
         * @param childPosition
         *     子元素位置
         * @param rec_id
         *     编号
         */
        fun childDelete(groupPosition: Int, childPosition: Int, rec_id: String)

        /**
         * 删除组Item
         *
         * @param groupPosition
         *     组元素位置
         */
        fun groupDelete(groupPosition: Int)

        fun doUpdate(groupPosition: Int, childPosition: Int, showCountView: View, isChecked: Boolean)
    }

    /**
     * Holds the group row's views found once at inflation, so a rebind does not have to search the
     * layout again.
     */
    class GroupViewHolder(view: View) {
        var storeCheckBox: CheckBox? = view.findViewById(R.id.item_shopcart_group_checkBox)
        var storeName: TextView? = view.findViewById(R.id.item_shopcart_group_nameTv)
        var storeEdit: TextView? = view.findViewById(R.id.item_shopcart_group_editBtn)
        var unClickImg: View? = view.findViewById(R.id.item_shopcart_group_unClick)
    }

    /**
     * Holds every child row view that getChildView switches between. layout_main carries the
     * background that marks the last child.
     */
    class ChildViewHolder(view: View) {
        var layout_main: LinearLayout? = view.findViewById(R.id.layout_main)
        var childCheckBox: CheckBox? = view.findViewById(R.id.item_shopcart_child_checkBox)
        var goodsImage: ImageView? = view.findViewById(R.id.item_shopcart_child_goods_image)
        var goodsName: TextView? = view.findViewById(R.id.item_shopcart_child_goods_name)
        var goods_size: TextView? = view.findViewById(R.id.item_shopcart_child_goods_size)
        var goodsPrice: TextView? = view.findViewById(R.id.item_shopcart_child_goods_price)
        var goodsBuyNum: TextView? = view.findViewById(R.id.item_shopcart_child_goods_buyNum)
        var goodsDataNoedit: LinearLayout? = view.findViewById(R.id.item_shopcart_child_goods_data_noedit)
        var reduceGoodsNum: ImageView? = view.findViewById(R.id.item_shopcart_child_reduce)
        var goodsNumEdit: TextView? = view.findViewById(R.id.item_shopcart_child_goods_Num_edit)
        var increaseGoodsNum: ImageView? = view.findViewById(R.id.item_shopcart_child_add)
        var goodsSizeEdit: TextView? = view.findViewById(R.id.item_shopcart_child_goods_sizeEdit)
        var delGoods: TextView? = view.findViewById(R.id.item_shopcart_child_del_goods)
        var editGoodsData: LinearLayout? = view.findViewById(R.id.item_shopcart_child_edit_goods_data)
        var divide02: View? = view.findViewById(R.id.item_shopcart_child_divide02Id)
        var divide: View? = view.findViewById(R.id.item_shopcart_child_divideId)
    }

    /**
     * Toggles the per-group edit mode for groups other than cart_type "3". It tells the host
     * first, then flips isEditor, then calls notifyDataSetChanged so that the group label and its
     * child rows are bound again in the new mode.
     */
    private inner class GroupViewClick(private val group: ShoppingcartStoreInfo, private val groupPosition: Int, private val editor: TextView) : View.OnClickListener {
        override fun onClick(v: View) {
            // Acts only when the clicked view has the edit button's id. The listener is only
            // attached to that button, so this check always passes there.
            if (editor.id == v.id) {
                groupEditorListener!!.groupEditor(groupPosition)
                if (group.isEditor) {
                    group.isEditor = false
                } else {
                    group.isEditor = true
                }
                notifyDataSetChanged()
            }
        }
    }
}
