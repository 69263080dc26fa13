/*
 * Binds each message's push title, time and push content into the row's three text views.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ExerciseMessageBean

class ExerciseMsgAdapter :BaseQuickAdapter<ExerciseMessageBean.Data, MyBaseViewHolder>(R.layout.item_exercise_msg){
    override fun convert(helper: MyBaseViewHolder, item: ExerciseMessageBean.Data?) {
        // A null item throws here.
        item!!
        helper.setText(R.id.itemExerciseMsg_titleTv,item.push_title)
            .setText(R.id.itemExerciseMsg_timeTv,item.time)
            .setText(R.id.itemExerciseMsg_contentTv,item.push_content)
    }
}
