package game.data

import app.games2.BuddyServiceCache
import app.games2.ReviewPagingSource
import app.games2.ReviewsFetcher
import app.games3.GameReviewSource
import navigation.ReviewsDestination

/** The reviews screen's arguments: the destination holding the OpenCritic source the game detail chose. */
class SearchSource(val destination: ReviewsDestination)

/** Pages of a game's OpenCritic reviews from the review service, through its page cache. */
class SearchStore(private val cache: BuddyServiceCache) {
    fun reviews(source: GameReviewSource) = ReviewPagingSource(ReviewsFetcher(cache, source.openCriticId), cache)
}
