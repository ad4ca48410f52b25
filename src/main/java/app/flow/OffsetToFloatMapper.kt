/*
 * Adapts a one-argument callback by kind: kind 0 turns a drag-start Offset into a packed Point,
 * and any other kind forwards an animation scope's current value, both to onResult.
 */
package app.flow

import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.geometry.Offset
import app.geometry.Point
import app.math.MathUtils

class OffsetToFloatMapper(
    private val kind: Int,
    private val onResult: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                // Kind 0 expects an Offset; any other argument type throws ClassCastException
                // here.
                val offset = p1 as Offset
                onResult(Point(MathUtils.packPoint(offset.x, offset.y)))
            }
            else -> onResult((p1 as AnimationScope<*, *>).value)
        }
}
