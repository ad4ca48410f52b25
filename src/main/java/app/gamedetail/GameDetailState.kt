/*
 * Exposes a game's ESRB and PEGI ratings, marking the state complete only when both are present.
 */
package app.gamedetail

import app.games3.GameDetail
import app.base.UiState

internal data class GameDetailState(val gameDetail: GameDetail?) : UiState {
    val esrb = gameDetail?.ageRating?.esrb
    val pegi = gameDetail?.ageRating?.pegi
    val isComplete = esrb != null && pegi != null

    override fun toString() = "State(gameDetail=$gameDetail)"
}
