/*
 * Models a response listing supplier address entries with a code and message; every Data field is
 * non-null and Data is not Parcelable.
 */
package com.elvofen.vip.model

class SupplierAdressInfoBean {


    data class MainData(
            val data: List<Data>,
            val code: Int,
            val message: String
    )


    data class Data(
            val address: String,
            val explain_text: String,
            val is_set: String,
            val name: String,
            val suppliers_id: String,
            val tel: String
    )

}
