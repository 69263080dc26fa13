/*
 * Models a response carrying a list of supplier address entries, along with a numeric code and a
 * message.
 */
package com.elvofen.vip.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class SupplierAdressBean {


    data class MainData(
            val data: List<Data>,
            val code: Int,
            val message: String
    )

    /**
     * Parcelize generates the Parcelable code from the constructor; explain_text is the only
     * nullable field.
     */
    @Parcelize
    @SuppressLint("ParcelCreator")
    data class Data(
            val address: String,
            val name: String,
            val suppliers_id: String,
            val tel: String,
            val is_set: String,
            val explain_text: String?
    ) : Parcelable

}
