/*
 * Data class holding one mutable follow flag, with generated equals, hashCode and copy.
 */
package com.elvofen.vip.model.event

data class ChangeFollowEvent(
    var follow: Boolean
)
