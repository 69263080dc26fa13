/*
 * Callback pair: onSuccess receives a result of type T, while onFailure carries no data.
 */
package com.elvofen.vip.utils.tool

interface TBBListener<T> {
    fun onSuccess(data : T)
    fun onFailure()
}
