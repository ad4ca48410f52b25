/*
 * Pages a game's reviews 20 at a time. It keeps each fetched page in the owner's cache, which a
 * refresh clears. It maps every review through the shared review mapper.
 */
package app.games2

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.cache.CacheEntry
import app.cache.validValue
import app.games3.Review

import cz.bramenex.prilazo.library.api.data.GameReviewsPageDto

class ReviewPagingSource(
    private val fetchReviews: ReviewsFetcher,
    private val cacheOwner: BuddyServiceCache
) : PagingSource<Int, Review>() {
   private val mapReview = DtoMapper.REVIEW

   override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
      // Clearing the cache and returning null restarts paging at page 1 with fresh network data.
      cacheOwner.cache.clear()
      return null
   }

   override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> {
      try {
         val page = params.key ?: 1
         // Number of reviews the endpoint returns per page.
         val pageSize = 20
         // A cached page is reused only when validValue() yields it; otherwise the page is fetched
         // again and cached.
         var reviewsPage: GameReviewsPageDto? = cacheOwner.cache[page]?.validValue()
         if (reviewsPage == null) {
            reviewsPage = fetchReviews(page)
            if (reviewsPage == null) {
               // An empty page with no keys ends paging when the fetch returns no body.
               return LoadResult.Page(emptyList(), null, null)
            }
            cacheOwner.cache[page] = CacheEntry(reviewsPage)
         }

         val prevKey: Int? = if (reviewsPage.page > 1) reviewsPage.page - 1 else null
         // With 45 reviews, page 2 (40 < 45) leads to page 3, and page 3 (60 ≥ 45) is the last
         // page.
         val nextKey: Int? =
            if (reviewsPage.page * pageSize < reviewsPage.game.review_count) reviewsPage.page + 1 else null

         if (params.placeholdersEnabled) {
            // On page 2 of 45 reviews, itemsBefore is 20 and itemsAfter is 45 - (20 + 20) = 5.
            val itemsBefore = pageSize * (prevKey ?: 0)
            val itemsAfter = reviewsPage.game.review_count - (reviewsPage.reviews.size + itemsBefore)
            val reviews = reviewsPage.reviews.map { mapReview(it) as Review }
            return LoadResult.Page(reviews, prevKey, nextKey, itemsBefore, itemsAfter)
         }

         val reviews = reviewsPage.reviews.map { mapReview(it) as Review }
         return LoadResult.Page(reviews, prevKey, nextKey)
      } catch (e: Exception) {
         e.printStackTrace()
         return LoadResult.Error(e)
      }
   }
}
