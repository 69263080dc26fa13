/*
 * Models a response with one supplier's details, where the fastjson JSONField names map snake_case
 * keys onto camelCase properties.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

class SupplierInfoBean {
    /**
     * Each parameter has a default, so Kotlin also gives the class a no-argument constructor.
     */
    data class MainData(
            @JSONField(name = "code")
            val code: Int = 0,
            @JSONField(name = "data")
            val data: Data = Data(),
            @JSONField(name = "message")
            val message: String = ""
    )


    data class Data(

            @JSONField(name = "address")
            val address: String = "",
            @JSONField(name = "company_name")
            val companyName: String = "",
            @JSONField(name = "logo")
            val logo: Any = Any(),
            @JSONField(name = "open_cservice")
            val openCservice: String = "",
            @JSONField(name = "supplier_id")
            val supplierId: String = ""
    )
}
