/*
 * Maps a View's state to visibility codes, adds a border element to a modifier chain, and shrinks
 * a packed size by a stroke width.
 */
package app.util

import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import kotlin.math.max

/**
 * A VISIBLE view with alpha 0 reports View.INVISIBLE.
 */
inline val View.visibilityCode: Int inline get() = (if (alpha == 0.0f && getVisibility() == View.VISIBLE) View.INVISIBLE else when (getVisibility()) {
    View.VISIBLE -> 2
    View.INVISIBLE -> 4
    View.GONE -> 3
    else -> throw IllegalArgumentException("Unknown visibility ${getVisibility()}")
})

fun V0.r_2.withBorder(width: Float, color: Long, shape: c1.T_2) : V0.r_2 =
    i(BorderModifierNodeElement(width, c1.V_2(color), shape))

fun insetSize(strokeWidth: Float, size: Long): Long =
    app.ui.Z3.a(max(0f, b1.a_2.b(size) - strokeWidth), max(0f, b1.a_2.c(size) - strokeWidth))
