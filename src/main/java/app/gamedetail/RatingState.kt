package app.gamedetail

import app.ratings.EsrbRating
import app.ratings.PegiRating

/** What the age rating screen (RatingPanel) shows. */
sealed interface RatingState {
    data class Error(val message: String) : RatingState
    data class Loaded(val game: GameRatings) : RatingState
    data object Loading : RatingState
}

/** A game's ESRB and PEGI ratings, both known. */
data class GameRatings(val esrbRating: EsrbRating, val pegiRating: PegiRating)
