/*
 * Pairs an optional review source with an optional playtime estimate.
 */
package game.data

import app.games3.GameReviewSource

data class AdditionalGameData(
    val openCritic: GameReviewSource?,
    val timeToBeat: PlaytimeEstimate?
)
