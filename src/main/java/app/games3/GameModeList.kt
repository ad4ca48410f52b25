/*
 * List content tagged "modes" whose slug is copied from the game mode when constructed.
 */
package app.games3

import lists.ListContentState
import cz.bramenex.prilazo.feature.games.model.GameMode

data class GameModeList(val mode: GameMode) : ListContentState("modes") {
    override val slug: String = mode.slug
}
