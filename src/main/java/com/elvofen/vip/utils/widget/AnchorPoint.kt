/*
 * Holds a mutable pair of float coordinates, both starting at zero.
 */
package com.elvofen.vip.utils.widget

class AnchorPoint {
    var anchorX: Float = 0.toFloat()
    var anchorY: Float = 0.toFloat()
}
