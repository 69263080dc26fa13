/*
 * A minimal response that holds only a status code and a message.
 */
package com.elvofen.vip.model

data class LiveReturnBean(
		val code: Int,
		val message: String
)
