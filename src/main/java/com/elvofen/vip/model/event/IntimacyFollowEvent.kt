package com.elvofen.vip.model.event

/**
 * Posted when the follow state of the anchor named name changes from the intimacy view.
 */
data class IntimacyFollowEvent(
    var name: String,
    var follow: Boolean
)
