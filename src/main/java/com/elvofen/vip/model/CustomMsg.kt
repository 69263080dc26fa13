/*
 * Data classes model a custom chat message: MainData wraps one MESSAGE, whose last five fields
 * default to zero or an empty string when not passed.
 */
package com.elvofen.vip.model

class CustomMsg {
    data class MainData(
            var data: MESSAGE
    )

    data class MESSAGE(
            var headimg: String,
            var is_anchor: Boolean,
            var nick_name: String,
            var show_message: String,
            var userIdentity: Int = 0,
            var groupId: String = "",
            var userId: String = "",
            var level: String = "",
            var phone: String = ""
    ) {
        /**
         * Lists every field except phone, so phone never appears in the returned text.
         */
        override fun toString(): String {
            return "MESSAGE(headimg='$headimg', is_anchor=$is_anchor, nick_name='$nick_name', show_message='$show_message', userIdentity=$userIdentity, userId='$userId', level='$level', groupId='$groupId')"
        }
    }
}
