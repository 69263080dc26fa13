package com.elvofen.vip.model

/**
 * What the identity-card reader found: the name on the card.
 */
class OcrCardBean {

    class MainData {
        var data: Data = Data()
    }

    class Data {
        var name: String = ""
    }
}
