/*
 * Fastjson-annotated data classes model a report-type response: MainData wraps Data, whose mutable
 * list holds ReportItem entries read from the type_id, type_name and is_need_info keys.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

class LiveReportBean{
    data class MainData(
            @JSONField(name = "code")
            val code: Int = 0,
            @JSONField(name = "data")
            val data: Data,
            @JSONField(name = "message")
            val message: String = ""
    )

    /**
     * isCheck has no JSONField mapping and starts false, while idNeedInfo is filled from
     * is_need_info.
     */
    data class ReportItem(
            @JSONField(name = "type_id")
            var typeId: Int =0,
            @JSONField(name = "type_name")
            var typeName: String ="",
            @JSONField(name = "is_need_info")
            var idNeedInfo: Int = 0,
            var isCheck: Boolean = false
    )

    data class Data(
            var list: ArrayList<ReportItem>
    )
}
