package app.ui.setup

import C0.H_2
import C0.n0_2
import kotlinx.coroutines.CoroutineScope

// Collects the interaction flow of the source with an H_2 collector that shares a fresh list and this scope.
class SuspendCollectSession(
    val interactionSource: p0.k_2,
    val target: n0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new list is made on each invocation, so interactions from an earlier collection never
        // carry into this one.
        val interactions = ArrayList<Any?>()
        val collector = H_2(interactions, scope, target, 0)
        Xe.h0_2.n(interactionSource.a, collector)
    }
}
