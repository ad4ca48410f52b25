/*
 * Draws one filter item from an untyped item. Kind 0 casts it to `GameMode` and every other kind
 * to `GenreInfo`, so an item of the wrong type fails at runtime. The item counts as active when
 * its id is in the matching collection of `state.filter`. `state.filterAvailable` is passed
 * through, and a tap calls `onToggle` with the item.
 */
package app.ui.slider

import androidx.compose.runtime.Composable
import games.GamesState
import app.games3.GenreInfo
import app.ui.components.GameModeItem
import app.ui.components.GenreItem
import cz.bramenex.prilazo.feature.games.model.GameMode

/**
 * Filter item for a game mode ([kind] 0) or a genre (any other [kind]).
 */
class ModeGenreLambda(
    private val state: GamesState,
    private val onToggle: (Any) -> Unit,
    private val kind: Int
) {

    @Composable
    operator fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val mode = item as GameMode
                val active = state.filter.gameModes.contains(mode.id)
                GameModeItem(mode, active, state.filterAvailable) { onToggle(mode) }
            }
            else -> {
                val genre = item as GenreInfo
                val active = state.filter.genres.contains(genre.id)
                GenreItem(genre, active, state.filterAvailable) { onToggle(genre) }
            }
        }
    }
}
