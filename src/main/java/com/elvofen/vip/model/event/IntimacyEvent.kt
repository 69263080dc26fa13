/*
 * Mutable holder of an Int tag that starts at 0 and a nullable stream id.
 */
package com.elvofen.vip.model.event

class IntimacyEvent {
    //    0 打开亲密度 ，1 刷新亲密度值
    var optTag: Int = 0
    var streamId: String? = ""
}
