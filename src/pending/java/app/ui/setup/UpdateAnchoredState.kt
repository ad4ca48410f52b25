/*
 * Stores the density and replaces the drawer's anchors with Closed at closedRange and Open at 0.
 * The state is kept on a target derived from the current offset. If the new anchors equal the
 * current ones, nothing else changes.
 */
package app.ui.setup

import C0.e0_2
import C0.f0_2
import C0.w0_2
import C0.x0_2

class UpdateAnchoredState(
    val state: e0_2,
    val density: S1.b_2,
    val closedRange: Float
) : () -> Unit {
    override fun invoke() {
        state.b = density
        val newAnchors = kotlin.collections.mapOf(
            f0_2.Closed to closedRange,
            f0_2.Open to 0f
        )
        val anchors = x0_2(newAnchors)
        val state0 = state.a
        val offsetIsNaN = state0.g.i().isNaN()
        val currentValue = state0.e
        // For a valid offset, the target is the result of anchors.a, or the current value when
        // that result is null. A NaN offset always falls back to the current value.
        val target: Any? = if (!offsetIsNaN) {
            anchors.a(state0.g.i()) ?: currentValue.getValue()
        } else {
            currentValue.getValue()
        }
        if (state0.f() == anchors) {
            return
        }
        state0.j.setValue(anchors)
        val anchorAccessor = B0.c0_2(state0, 1, target)
        val mutex = (state0.m_2 as w0_2).b
        // When the lock is taken elsewhere, the target is applied directly instead.
        if (!mutex.e(null)) {
            state0.k(target)
            return
        }
        // The finally block releases the lock even if the accessor throws.
        try {
            anchorAccessor.invoke()
        } finally {
            mutex.f(null)
        }
    }
}
