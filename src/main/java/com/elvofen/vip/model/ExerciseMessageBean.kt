package com.elvofen.vip.model

import java.io.Serializable

/**
 * The activity (push) messages of the message centre.
 */
class ExerciseMessageBean {

    data class MainData(
            val data: List<Data>
    )

    data class Data(
            val push_title: String = "",
            val push_content: String = "",
            val time: String = "",
            val push_extras_value: String? = ""
    ) : Serializable
}
