package app.games2

import cz.bramenex.prilazo.library.api.data.GameReviewsPageDto

/**
 * Fetches one page of reviews for a fixed game through the owner's service, without using the
 * cache.
 */
class ReviewsFetcher(private val cacheOwner: BuddyServiceCache, private val gameId: Long) {
   suspend operator fun invoke(page: Int): GameReviewsPageDto? {
      return cacheOwner.service.getReviews(gameId, page).body()
   }
}
