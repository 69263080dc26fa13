/*
 * Payment callback taking Any; @Throws makes Java callers handle JSONException.
 */
package com.elvofen.vip.view

import org.json.JSONException

interface ItemClikView {
    @Throws(JSONException::class)
    fun payOrder(string: Any)
}
