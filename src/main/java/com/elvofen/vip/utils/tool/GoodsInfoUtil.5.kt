package com.elvofen.vip.utils.tool

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsInfoRecommendAdapter
import com.elvofen.vip.adapter.TextViewAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.decoration.GridLayoutItemDecoration

// Binds the recommendation, specification and material sections of the goods page to their views.
class GoodsInfoUtil(val activity: Activity, private val onclikView: View.OnClickListener) :
    ConstantIntValue, ConstantStringValue {
    /**
     * These lateinit views are assigned only by the matching init method; reading one before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var layout_material: LinearLayout
    //底部推荐商品
    lateinit var recommendAdpter: GoodsInfoRecommendAdapter
    lateinit var recyclerView_recommend: RecyclerView

    lateinit var tv_look_more: TextView

    lateinit var layout_specification: LinearLayout
    lateinit var recycler_product_specification: RecyclerView

    lateinit var tvTypeAdpter: TextViewAdapter

    lateinit var iv_shop_materical: ImageView
    lateinit var iv_material_user: ImageView
    lateinit var tv_material_name: TextView
    lateinit var tv_material_time: TextView
    lateinit var tv_material_split: TextView
    lateinit var tv_material_content: TextView
    lateinit var iv_material_multiimage: MultiImageView
    lateinit var relayout_sigle: RelativeLayout
    lateinit var image_single: ImageView
    lateinit var iv_video_play: ImageView


    //规格选择

    lateinit var layout_specification_chose: View

    /**
     * 初始化底部推荐产品
     */
    fun initFooterRecommend(recommendView: View) {
        recyclerView_recommend = recommendView.findViewById(R.id.recyclerView_recommend)
        recommendAdpter = GoodsInfoRecommendAdapter()
        // Two columns, and the decoration below is also built for 2, so change both together.
        val layoutmanager = GridLayoutManager(activity, 2)
        recyclerView_recommend!!.setLayoutManager(layoutmanager)
        layoutmanager!!.setAutoMeasureEnabled(false)

        val gridLayoutItemDecoration = GridLayoutItemDecoration(2)
        // Spacings are given in dp and converted to pixels for the current screen density.
        gridLayoutItemDecoration.setDivideParams(
            CommonUtils.dp2px(activity, 4.5f), CommonUtils.dp2px(
                activity, 9f
            )
        )
        recyclerView_recommend!!.addItemDecoration(gridLayoutItemDecoration)
        // The list does not consume nested scrolls, so the enclosing scrolling container scrolls
        // instead of this list.
        recyclerView_recommend!!.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recyclerView_recommend)
        recyclerView_recommend!!.setAdapter(recommendAdpter)
        recommendAdpter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Skip positions that have no item. The cast below assumes the adapter holds only
                // RecommendGood entries.
                if (adapter!!.getItem(i) != null) {
                    val good = adapter.getItem(i) as GoodsInfoNewBean.RecommendGood
                    // The id is passed on as a string.
                    starActivity(good.goods_id.toString())
                }
            }
        })
    }


    /**
     * 初始化头部规格的选择
     */
    fun initSpecificationView(specificationView: View) {
        layout_specification = specificationView.findViewById(R.id.layout_specification)
        recycler_product_specification = specificationView.findViewById(R.id.recycler_product_specification)
        tvTypeAdpter = TextViewAdapter()
        // LinearLayoutManager defaults to a vertical list.
        recycler_product_specification.setLayoutManager(LinearLayoutManager(activity))
        recycler_product_specification.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recycler_product_specification)
        recycler_product_specification.setAdapter(tvTypeAdpter)
    }

    fun initMaterialView(headMaterialView: View) {
        layout_material = headMaterialView.findViewById(R.id.layout_material)
        iv_shop_materical = headMaterialView.findViewById(R.id.iv_shop_materical)
        iv_material_user = headMaterialView.findViewById(R.id.iv_material_user)
        tv_material_name = headMaterialView.findViewById(R.id.tv_material_name)
        tv_material_time = headMaterialView.findViewById(R.id.tv_material_time)
        tv_material_time = headMaterialView.findViewById(R.id.tv_material_time)
        tv_material_split = headMaterialView.findViewById(R.id.tv_material_split)
        tv_material_content = headMaterialView.findViewById(R.id.tv_material_content)


        iv_material_multiimage = headMaterialView.findViewById(R.id.iv_material_multiimage)
        relayout_sigle = headMaterialView.findViewById(R.id.relayout_sigle)
        image_single = headMaterialView.findViewById(R.id.image_single)
        iv_video_play = headMaterialView.findViewById(R.id.iv_video_play)
        tv_look_more = headMaterialView.findViewById(R.id.tv_look_more)
        tv_look_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // goods_id is read when the view is tapped, so the value current at that moment is
                // used, not the one present during init.
                startMaterActivity(goods_id)

            }
        })
        // The click handling belongs to the listener passed into the constructor.
        tv_material_split.setOnClickListener(onclikView)
        tv_material_content.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Only non-empty text is copied and confirmed with a toast.
                if (!strUtil.isEmpty(tv_material_content.getText().toString())) {
                    strUtil.setCopy(activity, tv_material_content.getText().toString())
                    ToastCommonUtils.showCommonToast(activity, "复制成功")
                }
                // Returning true consumes the long press even when nothing was copied, so no
                // further long-click handling runs.
                return true
            }
        })
    }


}
