package com.elvofen.vip.model

/**
 * Posted when the follow dialog has followed the anchor of stream streamId.
 */
class DialogCareLive {
    var streamId: String = ""
}
