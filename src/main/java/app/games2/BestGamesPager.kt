/*
 * Turns a year's best-games request into pages of at most 50 entries. It builds the next and
 * previous links from the page number and from the total count stored on the state, not from the
 * response. It returns null when the response has no body.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.PagerDto

import app.content.ListContentState
import app.games3.YearQueryKey

class BestGamesPager(
    private val state: ListContentState,
    private val repository: GameRepositoryImpl
) : suspend (Int) -> PagerDto<*>? {
   override suspend operator fun invoke(page: Int): PagerDto<*>? {
      // The state must be a YearQueryKey, or this cast throws.
      val yearState = state as YearQueryKey
      val pageSize = 50
      val wrapper = repository.gamingBuddyService
         .getBestGamesByYear(yearState.year, page, limit = pageSize)
         .body()
         ?: return null

      val total = yearState.totalCount
      val nextPage = page + 1
      var next: String? = "page=$nextPage"
      // There is a next page only while page is below totalCount / 50; with 120 games, page 2 (<
      // 2.4) links to page=3, and page 3 gets no next link.
      if (!(page < yearState.totalCount.toDouble() / pageSize)) {
         next = null
      }

      // Page 1 has no previous link.
      val previous: String? = if (page > 1) "page=${page - 1}" else null

      return PagerDto(total, next, previous, wrapper.games)
   }
}
