/*
 * Flat result that holds only a message and a code, with no payload.
 */
package com.elvofen.vip.model

class ReturnNewBean (
    var message: String,
    var code: Int
)
