package com.elvofen.vip.model

/**
 * What a goods earns the seller (earn, empty when nothing).
 */
class GoodEarnBean {

    class MainData {
        var data: Data? = null
    }

    class Data {
        var earn: String? = null
    }
}
