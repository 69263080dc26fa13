/*
 * Turns intimacy data from IntimacyLookBean lists into display values: a level number, a fan-card
 * image resource, a level's maximum score, task text and whether a task can still be done. Level
 * lookups compare LevelList.level, and task lookups compare TaskList.task against ids such as the
 * TASK_ fields. Empty or unmatched input falls back to fixed defaults.
 */
package com.elvofen.vip.utils.tool

import android.text.TextUtils
import com.elvofen.vip.R
import com.elvofen.vip.model.IntimacyLookBean

class IntimacyUtil private constructor() {

    companion object{
        /**
         * A lazily created singleton, built once under a lock.
         */
        val instance: IntimacyUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {IntimacyUtil()}
    }

    /**
     * These ids are vars on a shared instance, so a reassignment is seen by every caller.
     */
    var TASK_Follow = "Follow" //加关注
    var TASK_ViewLiveplay = "ViewLiveplay" //看直播
    var TASK_Subscribe = "Subscribe" //订阅
    var TASK_Forward = "Forward" //转发
    var TASK_SendMessage = "SendMessage" //发送留言
    var TASK_AddShopCart = "AddShopCart" //加入购物车

    /**
     * The level is its 1-based position in levelList, so list order decides it: for [L01,L02,L03],
     * "L03" gives 3. Empty or unmatched input also gives 1.
     */
    fun getLevel(level :String,levelList : List<IntimacyLookBean.Obj.LevelList>): Int {
        if (TextUtils.isEmpty(level)||levelList.isEmpty())
            return 1
        for ((index, item) in levelList.withIndex()) {
            if (item.level == level)
                return index+1
        }
        return 1
    }

    /**
     * Only levels 1 to 6 have images, and any other level returns 0, which is not an image.
     */
    fun getFansCard(level :Int):Int {
        when(level){
            1-> return R.mipmap.ic_intimacy_level_1
            2-> return R.mipmap.ic_intimacy_level_2
            3-> return R.mipmap.ic_intimacy_level_3
            4-> return R.mipmap.ic_intimacy_level_4
            5-> return R.mipmap.ic_intimacy_level_5
            6-> return R.mipmap.ic_intimacy_level_6
            else -> return 0
        }
    }

    /**
     * Uses the same six images keyed by the codes "L01" to "L06". It agrees with the Int overload
     * only when levelList is in that order.
     */
    fun getFansCard(level :String):Int {
        when(level){
            "L01"-> return R.mipmap.ic_intimacy_level_1
            "L02"-> return R.mipmap.ic_intimacy_level_2
            "L03"-> return R.mipmap.ic_intimacy_level_3
            "L04"-> return R.mipmap.ic_intimacy_level_4
            "L05"-> return R.mipmap.ic_intimacy_level_5
            "L06"-> return R.mipmap.ic_intimacy_level_6
            else -> return 0
        }
    }
    //获取当前等级上限
    fun getCurrentLevelMaxScore(level :String,levelList : List<IntimacyLookBean.Obj.LevelList>):Int {

        // Falls back to 200 when the input is empty or no level matches.
        if (TextUtils.isEmpty(level)||levelList.isEmpty())
            return 200
        for ((_, item) in levelList.withIndex()) {
            if (item.level == level)
                return String2IntUtil.toInt(item.max)
        }
        return 200
    }

    //获取当前亲密值如何得到
    fun getTaskInfo(task :String,taskList : List<IntimacyLookBean.Obj.TaskList>): IntimacyLookBean.Obj.TaskList? {
        if (TextUtils.isEmpty(task)||taskList.isEmpty())
            return null
        return taskList.firstOrNull { it.task == task }
    }

    fun getTaskName(task :String,taskList : List<IntimacyLookBean.Obj.TaskList>):String {
        if (TextUtils.isEmpty(task)||taskList.isEmpty())
            return ""
        // For a task with name "Follow" and limit 3 this gives "Follow | 仅限3次". A missing task
        // gives "".
        return taskList.firstOrNull { it.task == task }?.run { name+" | 仅限${limit}次" } ?: ""
    }

    fun getScore(task :String,taskList : List<IntimacyLookBean.Obj.TaskList>):String {
        if (TextUtils.isEmpty(task)||taskList.isEmpty())
            return ""
        // A reward of 5 gives "获得+5亲密值".
        return taskList.firstOrNull { it.task == task }?.run { "获得+${reward}亲密值" } ?: ""
    }

    /**
     * The task is allowed while recentlyCount is below limit: with limit 3, a count of 2 gives
     * true and 3 gives false. An unknown task always gives true.
     */
    fun isCanOpt(recentlyCount :String,task :String,taskList : List<IntimacyLookBean.Obj.TaskList>):Boolean {
        val taskInfo = getTaskInfo(task, taskList)
        taskInfo?.let {
            return String2IntUtil.toInt(recentlyCount)<String2IntUtil.toInt(taskInfo.limit)
        }
        return true
    }
}
