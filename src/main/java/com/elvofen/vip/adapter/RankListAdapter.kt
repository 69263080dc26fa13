/*
 * Binds one leaderboard row, where the rank chooses the crown image and rank text color and the
 * live flag chooses the avatar style, the wave view and looping animations. Ranks "1" to "3" get a
 * crown and a colored rank, and any other rank gets gray text and no crown. For a live row, the
 * avatar, and the crown for the top three, loop forever between two animations whose end listeners
 * start each other. A non-live row clears both animations. Because rows are recycled, each
 * condition sets both of its outcomes so a reused view does not keep an earlier row's state.
 */
package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveRankListItemBean
import com.elvofen.vip.utils.tool.StringUtils

class RankListAdapter : BaseQuickAdapter<LiveRankListItemBean.TbbRank,MyBaseViewHolder>(R.layout.item_live_rank_hot_list) {
    override fun convert(helper: MyBaseViewHolder, item: LiveRankListItemBean.TbbRank) {
        helper.setText(R.id.tv_rank, "0")
        /**
         * (排名1：皇冠红色  排名2：皇冠橙色  排名3：皇冠黄色)
         */
        helper.setText(R.id.tv_rank, item.rank.toString())
        // Matching is on the values "1", "2" and "3" only, so any other value, such as "01", falls
        // to the gray default.
        when (item.rank) {
            "1" -> {
                helper.setVisible(R.id.img_huangguan, true)
                helper.setImageResource(R.id.img_huangguan, R.mipmap.ic_huanguan_first)
                helper.setTextColor(R.id.tv_rank,
                        ContextCompat.getColor(mContext, R.color.color_f91414))
            }
            "2" -> {
                helper.setVisible(R.id.img_huangguan, true)
                helper.setImageResource(R.id.img_huangguan, R.mipmap.ic_huanguan_second)
                helper.setTextColor(R.id.tv_rank,
                        ContextCompat.getColor(mContext, R.color.color_ff660a))
            }
            "3" -> {
                helper.setVisible(R.id.img_huangguan, true)
                helper.setImageResource(R.id.img_huangguan, R.mipmap.ic_huanguan_third)
                helper.setTextColor(R.id.tv_rank,
                        ContextCompat.getColor(mContext, R.color.color_ffa600))
            }
            else -> {
                // Hiding the crown here stops a recycled top-three row from showing it on a lower
                // rank.
                helper.setVisible(R.id.img_huangguan, false)
                helper.setTextColor(R.id.tv_rank,
                        ContextCompat.getColor(mContext, R.color.color_666666))
            }
        }
        helper.setText(R.id.tv_name, item.userName)
        //是否正在直播
        if (item.isLive == 1) {
            // With setGone, true shows the wave view and false hides it, so the wave view appears
            // only for live rows.
            helper.setGone(R.id.live_wave_view, true)
            EasyGlide.loadCircleWithBorderImage(mContext, item.headImg, 1,
                    ContextCompat.getColor(mContext, R.color.color_f91414),
                    helper.getView(R.id.img_head),
                    R.mipmap.head_default)
        } else {
            helper.setGone(R.id.live_wave_view, false)
            EasyGlide.loadCircleImage(mContext, item.headImg,
                    helper.getView(R.id.img_head),
                    R.mipmap.head_default)
        }
        // The score is truncated before the check, so 9999.9 shows as "9999". From 10000 up, the
        // score is divided by 10000, the result is formatted by StringUtils.priceFormat02, and "w"
        // is appended.
        if (item.score.toInt() < 10000) {
            helper.setText(R.id.tv_hot_score, item.score.toInt().toString())
        } else {
            helper.setText(R.id.tv_hot_score, StringUtils.priceFormat02(item.score / 10000) + "w")
        }

        // TextUtils.isEmpty counts both null and "" as empty, so the team label is hidden in
        // either case.
        if (!TextUtils.isEmpty(item.oaTeam)) {
            helper.setText(R.id.tv_team_name, item.oaTeam)
            helper.setGone(R.id.tv_team_name, true)
        } else {
            helper.setGone(R.id.tv_team_name, false)
        }
        //直播动画-波纹
        val mImgIcon: ImageView = helper.getView(R.id.img_head)
        val mImgHG: ImageView = helper.getView(R.id.img_huangguan)

        if (item.isLive == 1) {
            // Avatar and crown each get their own out/into pair, because each pair's listeners
            // restart the animation on one specific view.
            val out = AnimationUtils.loadAnimation(mContext, R.anim.anim_repeat_anim)
            val into = AnimationUtils.loadAnimation(mContext, R.anim.anim_repeat_anim_2)
            val out2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_repeat_anim)
            val into2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_repeat_anim_2)
            when (item.rank) {
                "1", "2","3" -> {
                    mImgHG.startAnimation(out2)
                    // The end of out2 starts into2 and the end of into2 starts out2, so the crown
                    // alternates until its animation is cleared.
                    out2.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            mImgHG.startAnimation(into2)
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    into2.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            mImgHG.startAnimation(out2)
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }
                else -> {
                    // A live row below the top three hides the crown again and starts no crown
                    // loop.
                    mImgHG.visibility = View.GONE
                }
            }
            mImgIcon.startAnimation(out)
            // The avatar uses the same ping-pong chain as the crown, with out and into starting
            // each other on end.
            out.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    mImgIcon.startAnimation(into)
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            into.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    mImgIcon.startAnimation(out)
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            // A recycled view may still run the loops from an earlier live row, so both views are
            // stopped here.
            mImgIcon.clearAnimation()
            mImgHG.clearAnimation()
        }
    }
}
