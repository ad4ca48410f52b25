package app.calendar.ui

import gallery.state.GallerySectionState
import kotlinx.coroutines.CoroutineScope
import r0.v_2

class PrefetchCoroutine(
    val state: GallerySectionState,
    val settings: v_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolls only while loading; otherwise the current position is kept.
        if (state.isLoading) {
            // Moves the grid back to its first item.
            v_2.j(settings, 0)
        }
    }
}
