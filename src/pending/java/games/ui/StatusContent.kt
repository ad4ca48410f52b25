/*
 * Replays a status screen for the search state with its retry handler, choosing which screen by
 * variant.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ServerStatusScreen
import components.StatusScreen
import kotlin.jvm.internal.Lambda
import state.GamesSearchState

class StatusContent(
    private val state: GamesSearchState,
    private val onRetry: (Any?) -> Unit,
    private val changed: Int,
    private val variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Variant 0 shows StatusScreen and any other value shows ServerStatusScreen; both receive
        // the change mask with bit 0 set.
        when (variant) {
            0 -> StatusScreen(state, onRetry, composer, updateChangedFlags(changed or 1))
            else -> ServerStatusScreen(state, onRetry, composer, updateChangedFlags(changed or 1))
        }
    }
}
