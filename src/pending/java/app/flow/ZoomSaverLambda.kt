/*
 * Bundles two-argument functions chosen by kind: saving zoom and offset state as pairs, folding
 * coroutine contexts and thread context elements, counting, and a comparator that orders Pos
 * values by descending index, e.g. indices 2 and 5 give (2 - 5) * -1 = 3, so index 5 sorts first.
 */
package app.flow

import app.subsampling.model.Pos
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ZoomSaverLambda(
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val state = p2 as ZoomState
                // Pair order (scale, isZoomed) must match what ZoomStateMapper reads back when
                // restoring.
                Pair(state.scale.value, state.isZoomed)
            }
            1 -> {
                val state = p2 as OffsetState
                Pair(state.offset.value, state.isScrolled)
            }
            2 -> p1 as Boolean
            // Kinds 3 and 4 behave identically, adding the element to the context.
            3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            4 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            5 -> (p1 as Int) + 1
            6 -> {
                // Counts thread context elements; a zero count is replaced by the element itself
                var result = p1
                if (p2 is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1, so the first element seen after it yields
                    // 2.
                    val count = (p1 as? Int) ?: 1
                    result = if (count == 0) p2 else count + 1
                }
                result
            }
            // Prefers the accumulated element and only falls back to p2 when that is null.
            7 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            8 -> p1
            9 -> Unit
            else -> ((p1 as Pos).index - (p2 as Pos).index) * -1
        }
}
