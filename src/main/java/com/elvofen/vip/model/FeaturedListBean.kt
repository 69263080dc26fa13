/*
 * Data holders for a decoded response: MainData wraps a status code, a message and an optional
 * list of Data entries, and each Data entry nests a list of Product items.
 */
package com.elvofen.vip.model

class FeaturedListBean {

    /**
     * The data list defaults to an empty ArrayList when omitted, but it is nullable, so an
     * explicit null can still arrive and readers must handle it.
     */
    data class MainData(val code: Int, val data : List<Data>? = ArrayList(),val message : String)

    /**
     * Several fields are var, and data-class equality and hashCode include them, so changing one
     * alters both; only red_status and banner have defaults.
     */
    data class Data(val content : String,
                      val cover : String,
                      val createTime : Int,
                      val direction : Int,
                      val gId : String,
                      val id : String,
                      val userHeadimg : String,
                      val  is_stopped : Int,
                      val maxMemberNum : Int,
                      val mediaFormat : Int,
                      var memberNum : String,
                      var yuyue : String,
                      val praise : Long,
                      val price : String,
                      val products : ArrayList<Product>,
                      val shareCover : String,
                      val start_time : Long,
                      val streamId : Int,
                      val target_url : String,
                      val title : String,
                      val uId : Int,
                      val userId : Int,
                      val userName : String,
                      val userPortrait : String,
                      var is_sub : Boolean,
                      var video_start_time : String,
                      var video_close_time : String,
                      var lastId :String,
                      var red_status : Boolean? = false,
                      var banner: BannerAd? = null,
                      var goods_count :String?
                    )

    /**
     * Product keeps price as a String, like Data.price.
     */
    data class Product(val cover : String,
                       val id : Int,val name : String,val price : String)
}
