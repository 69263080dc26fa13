/*
 * Base class for floating video windows. Each constructor calls initView, so subclasses build
 * their layout there. Hosts react to the window through the listener, which can return to the live
 * room or close the window.
 */
package com.elvofen.vip.utils.floating

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseFloatingView : RelativeLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    abstract fun initView()

    //开启播放
    abstract fun startPlay(videoUrl:String)

    //关闭播放
    abstract fun stopPlay()

    /**
     * Callbacks a floating window uses to hand control back to its host.
     */
    public interface IViewClickListener{
        //返回直播间
        public fun toLiveActivity()

        //关闭悬浮窗
        public fun closeFloating()
    }


    /**
     * Stays null until a host sets it, and callers use ?., so events are dropped when it is unset.
     */
    var listener: IViewClickListener? = null

    public fun setFloatViewListener(listener: IViewClickListener){
        this.listener = listener;
    }
}
