/*
 * Fetches one page of news for the game named by slug, in the device's default language, through
 * generalBuddyService, returning the possibly null body.
 */
package app.news2

import cz.bramenex.prilazo.library.api.data.PagerDto
import java.util.Locale

class GameNewsFetchLambda(
    private val repository: NewsRepository,
    private val slug: String
) : suspend (Int) -> PagerDto<*>? {

    override suspend operator fun invoke(page: Int): PagerDto<*>? {
        val locale = Locale.getDefault()
        val resp = repository.generalBuddyService.getGameNews(slug, locale.language, page)
        return resp.body()
    }
}
