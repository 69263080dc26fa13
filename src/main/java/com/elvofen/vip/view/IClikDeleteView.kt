/*
 * Delete-click callback giving a String id and the adapter position of the row.
 */
package com.elvofen.vip.view

interface IClikDeleteView {
    fun onClik(id:String,adapterItem: Int)
}
