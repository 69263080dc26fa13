/*
 * Shows one group's detail screen: a collapsing header with the group's avatar, name, description
 * and background image, above two tabbed GroupDetailFragment pages for the same group id. initView
 * binds the views, reads the group id from the launching Intent, creates the presenter, wires the
 * collapse listener and the tabs, then sends the group-info request. The reply arrives through the
 * IReturnItemView callback onMsgResult, which parses the JSON into bean and fills the header. bean
 * later supplies the group name handed to MaterialAddActivity, and onDestroy releases the
 * presenter.
 */
package com.elvofen.vip.ui.find.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GroupDetaiInfoBean
import com.elvofen.vip.presenter.GroupDetailSinglePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.find.fragment.GroupDetailFragment
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.view.IReturnItemView

import java.util.HashMap


class GroupDetailActivity : BaseActivity(), IReturnItemView, ConstantStringValue {
    var presenter: HttpItemPresenter? = null
    var bean: GroupDetaiInfoBean.MainData? = null
    /**
     * Empty until initView reads the Intent extra; the fragments, the info request and the publish
     * Intent all use this value.
     */
    var groupID = ""
    var groupDetailSingle_groupHeadImg: ImageView? = null
    var groupDetailSingle_groupNameTv: TextView? = null
    var groupDetailSingle_descTv: TextView? = null
    var groupDetailSingle_titleTv: TextView? = null
    var groupDetailSingle_titleView: LinearLayout? = null
    var groupDetailSingle_backImg: ImageView? = null
    var groupDetailSingle_appBar: AppBarLayout? = null
    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {
        // Each reply replaces bean. Until the first reply arrives, onClick finds bean null and
        // sends no group name.
        bean = gson!!.fromJson(result, GroupDetaiInfoBean.MainData::class.java)
        groupDetailSingle_groupHeadImg?.let {
            Glide.with(this).load(bean!!.data.head_img)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(8))).into(it)
        }
        // The lookup here only skips the load when the layout has no view_top. A custom target is
        // needed because the image becomes a layout background rather than the content of an
        // ImageView.
        findViewById<LinearLayout>(R.id.view_top)?.let {
            val requestOptions = RequestOptions().centerCrop()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
            // The view is looked up again inside the callback, which sets the drawable as the
            // background once the load finishes.
            Glide.with(this).load(bean!!.data.background_img).apply(requestOptions).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    var viewTop = findViewById<LinearLayout>(R.id.view_top)
                    viewTop.background = resource
                }
            })
        }
        groupDetailSingle_groupNameTv!!.text = bean!!.data.group_name
        groupDetailSingle_descTv!!.text = bean!!.data.description
        groupDetailSingle_titleTv!!.text = bean!!.data.group_name
    }

    override fun initView() {

        // The window flag and status bar styling are applied before any views are bound.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        ApplictionUtil().setStatusBar(window)
        setWH()

        groupDetailSingle_groupHeadImg = findViewById(R.id.groupDetailSingle_groupHeadImg)
        groupDetailSingle_groupNameTv = findViewById(R.id.groupDetailSingle_groupNameTv)
        groupDetailSingle_descTv = findViewById(R.id.groupDetailSingle_descTv)
        groupDetailSingle_titleTv = findViewById(R.id.groupDetailSingle_titleTv)
        groupDetailSingle_titleView = findViewById(R.id.groupDetailSingle_titleView)
        groupDetailSingle_backImg = findViewById(R.id.groupDetailSingle_backImg)
        groupDetailSingle_appBar = findViewById(R.id.groupDetailSingle_appBar)
        groupDetail_tabLayout = findViewById(R.id.groupDetail_tabLayout)
        groupDetail_viewpager = findViewById(R.id.groupDetail_viewpager)
        findViewById<LinearLayout>(R.id.groupDetail_publishLinear).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.groupDetailSingle_backView).setOnClickListener(this)

        // The launching Intent must carry STR_GROUP_ID, because a missing extra cannot be assigned
        // to this non-null String.
        groupID = intent.getStringExtra(STR_GROUP_ID)
        presenter = GroupDetailSinglePresenter(this, this)
        // Order matters: groupID and presenter are set above, intData passes groupID to both
        // fragments, and requestGroup needs both values.
        setChangeTitle()
        intData()
        requestGroup()
        // The publish entry is shown only when ConstansTypeValue.isStoreAndPush is set. Otherwise
        // it is GONE and takes no space.
        if (ConstansTypeValue.isStoreAndPush) {
            findViewById<LinearLayout>(R.id.groupDetail_publishLinear).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.groupDetail_publishLinear).visibility = View.GONE
        }

    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_group_detail
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.groupDetailSingle_backView -> finish()
            R.id.groupDetail_publishLinear -> {
                val intent = Intent(this, MaterialAddActivity::class.java)
                intent.putExtra(STR_ISTOPIC, true)
                intent.putExtra(STR_GROUP_ID, groupID)
                // The group name is added only after a reply has loaded a non-empty name. The
                // topic flag and the group id are always sent.
                if (bean != null && bean!!.data != null && !strUtils.isEmpty(bean!!.data.group_name)) {
                    intent.putExtra(STR_GROUP_NAME, bean!!.data.group_name)
                }
                startActivity(intent)
            }
        }
    }

    private fun requestGroup() {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_GROUP_INFO
        map[STR_GROUP_ID] = groupID
        // Int_TWO is passed to the presenter as the request's item code, alongside the action and
        // group id parameters.
        presenter!!.doHttp(this, map, Int_TWO)

    }

    var groupDetail_tabLayout: TabLayout? = null
    var groupDetail_viewpager: ViewPager? = null
    fun intData() {
        var list = arrayListOf<com.elvofen.vip.BaseLazyFragment>()
        list.add(GroupDetailFragment.newInstance(Int_ZREO, groupID))
        list.add(GroupDetailFragment.newInstance(Int_ONE, groupID))
        // Titles pair by index with the fragments in list, so both lists must keep the same order
        // and length.
        val ss = arrayOf("官方", "主播说")
        val fragmentAdapter = LazyViewpagerAdapter(supportFragmentManager, list, ss)
        groupDetail_viewpager!!.adapter = fragmentAdapter
        // The tab layout is bound only after the pager has its adapter.
        groupDetail_tabLayout!!.setupWithViewPager(groupDetail_viewpager)
    }

    // Fades the title bar in and the user info block out while the app bar collapses
    private fun setChangeTitle() {
        // alpha grows with the collapse distance over a range shortened by 5 pixels. For example,
        // with totalScrollRange 305 the divisor is 300: an offset of -150 gives a title alpha of
        // 0.5 and a user-info alpha of 0.5. From 300 to 305 the else branch holds the title at 1
        // and the user info at 0, so the swap completes just before full collapse.
        groupDetailSingle_appBar!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alpha = Math.abs(verticalOffset).toFloat() / (Math.abs(appBarLayout.totalScrollRange) - 5)

            if (Math.abs(verticalOffset) <= Math.abs(appBarLayout.totalScrollRange) - 5) {
                groupDetailSingle_titleView!!.alpha = alpha
                findViewById<ConstraintLayout>(R.id.view_user_info).alpha = 1 - alpha
            } else {
                groupDetailSingle_titleView!!.alpha = 1f
                findViewById<ConstraintLayout>(R.id.view_user_info).alpha = 0f
            }
        })
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy, which guards against the case where
        // initView never created it.
        if (presenter != null)
            presenter!!.onDestory()
        super.onDestroy()
    }

}
