/*
 * Mutable pair of float anchor coordinates, both defaulting to zero.
 */
package com.elvofen.vip.utils.widget

class ViewAnchorPoint{
    var anchorX = 0f
    var anchorY = 0f
}
