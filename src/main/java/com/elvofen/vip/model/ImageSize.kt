/*
 * Holds an image's width and height as text, both empty by default.
 */
package com.elvofen.vip.model

data class ImageSize(
        var width: String = "",
        var height: String = ""
)
