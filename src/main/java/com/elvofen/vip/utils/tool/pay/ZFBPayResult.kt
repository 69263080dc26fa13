/*
 * Holds three fields read from a payment SDK's raw result map; a null map leaves all three null.
 */
package com.elvofen.vip.utils.tool.pay

/**
 * 支付宝支付结果
 */
class ZFBPayResult(rawResult: Map<String, String>?) {

    private var resultStatus: String? = null
    private var result: String? = null
    private var memo: String? = null

    init {
        if (rawResult != null) {
            resultStatus = rawResult["resultStatus"]
            result = rawResult["result"]
            memo = rawResult["memo"]
        }
    }

    fun getResultStatus(): String? = resultStatus

    fun getResult(): String? = result

    fun getMemo(): String? = memo

    /**
     * The braces are literal text around each templated value, e.g. resultStatus={x}.
     */
    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
