package wishlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first category whose game list contains [gameId], or null when
 * no category contains it.
 */
class GameIdFilter(private val upstream: FlowCollector<Any?>, private val gameId: Long) : FlowCollector<Map<Any?, List<Long>>> {

    override suspend fun emit(value: Map<Any?, List<Long>>) {
        // Map iteration order decides which category wins when several contain the id.
        val containingGroups = value.filterValues { gameId in it }
        // Emits null instead of skipping when no category contains the id.
        upstream.emit(containingGroups.keys.firstOrNull())
    }
}
