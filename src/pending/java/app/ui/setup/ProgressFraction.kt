/*
 * Maps the offset linearly so that maxRange gives 0 and 0 gives 1, then clamps the result to 0..1.
 * For example, half of maxRange gives 0.5.
 */
package app.ui.setup

import C0.c0_2
import C0.e0_2

class ProgressFraction(val maxRange: Float, val anchoredState: e0_2) : () -> Float {
    override fun invoke(): Float {
        val currentPosition = anchoredState.a.i()
        val referenceOffset = c0_2.a
        return ((currentPosition - maxRange) / (0f - maxRange)).coerceIn(0f, 1f)
    }
}
