/*
 * Models a response holding a numeric code, a message and a nested Data object of four text
 * fields, each mapped to its JSON key by fastjson's JSONField.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

class InfoCradUIInitBean {

    data class MainClass(

        @JSONField(name = "code")
        val code: Int = 0,
        @JSONField(name = "data")
        val data: Data = Data(),
        @JSONField(name = "message")
        val message: String = ""

    )
    /**
     * All four defaults are empty strings, so Data() builds with no arguments, which MainClass
     * relies on for its own data default.
     */
    data class Data(
        @JSONField(name = "text_one")
        val textOne: String = "",
        @JSONField(name = "text_two")
        val textTwo: String = "",
        @JSONField(name = "title")
        val title: String = "",
        @JSONField(name = "warning_info")
        val warningInfo: String = ""
    )
}
