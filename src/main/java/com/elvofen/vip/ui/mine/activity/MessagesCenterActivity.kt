/*
 * Puts two pages in a ViewPager: the chat list, and the message list built with Int_ZREO. A
 * TabLayout is tied to the pager, so tapping a tab or swiping keeps the two in step.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.ui.mine.fragment.ChatListFragment
import com.elvofen.vip.ui.mine.fragment.MessageListFragment

/**
 * Message center: the chat conversations and the system messages, one tab each.
 */
class MessagesCenterActivity : BaseActivity() {

    companion object {
        fun startMessagesCenterActivity(context: Context) {
            context.startActivity(Intent(context, MessagesCenterActivity::class.java))
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_messages_center

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "消息中心"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        val fragments = ArrayList<BaseLazyFragment>()
        fragments.add(ChatListFragment.newInstance())
        fragments.add(MessageListFragment.newInstance(Int_ZREO))
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        // Titles match fragments by index, so 聊天 labels the chat list and 通知 the message list. A
        // new page needs its title at the same index.
        viewPager.adapter = LazyViewpagerAdapter(supportFragmentManager, fragments, arrayOf("聊天", "通知"))
        // setupWithViewPager takes its tab labels from the adapter's page titles, so it has to run
        // after the adapter is set.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
