/*
 * Exposes one download address through a companion getter, read as ConstantUrl.SUPPLIER_APK_URL
 * without an instance.
 */
package com.elvofen.vip.constans

interface ConstantUrl
    {
    companion object {

        //供货商APK下载地址
        val SUPPLIER_APK_URL: String
            get() {
                return "https://h5.example/file/app/supplier.apk"
            }
    }
}
