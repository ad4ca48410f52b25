/*
 * Fetches one page of videos in the device's default language through prilaZoService, returning
 * the response body, which may be null.
 */
package app.news2

import cz.bramenex.prilazo.library.api.data.PagerDto
import java.util.Locale

class VideosFetchLambda(
    private val repository: NewsRepository
) : suspend (Int) -> PagerDto<*>? {

    override suspend operator fun invoke(page: Int): PagerDto<*>? {
        val locale = Locale.getDefault()
        val resp = repository.prilaZoService.getVideos(locale.language, page)
        return resp.body()
    }
}
