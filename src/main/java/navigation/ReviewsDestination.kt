package navigation

import app.games3.GameReviewSource

/** The OpenCritic source whose reviews the GameReviews route shows (set by the game detail). */
class ReviewsDestination {
    @Volatile
    var openCritic: GameReviewSource? = null
}
