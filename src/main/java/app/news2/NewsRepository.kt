/*
 * Loads the news overview and per-game news through two remote services, maps the responses to UI
 * models and keeps them in expiring in-memory caches. The overview cache is tied to the device's
 * default language and is reset when that language changes. Game news is cached per slug under
 * page key 1. Failures become error results, while coroutine cancellation is rethrown so the
 * caller's coroutine stops as usual.
 */
package app.news2

import cache.ExpiringValue
import app.error.ErrorInfo
import app.errors.ErrorFactory
import app.model.ArticleModel
import app.model.NewsOverviewModel
import app.news.NewsSource
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import app.ui.toArticleModel
import app.ui.toOverviewModel
import cz.bramenex.prilazo.library.api.data.ArticleDto
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.PagerDto
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class NewsRepository(val prilaZoService: PrilaZoService, val generalBuddyService: cz.bramenex.prilazo.library.api.data.GeneralBuddyService) : NewsSource {
    private var overviewCache = ExpiringValue<NewsOverviewModel?>(null)
    val articleCache = LinkedHashMap<Int, ExpiringValue<PagerDto<*>>>()
    val sectionCache = LinkedHashMap<Int, ExpiringValue<PagerDto<*>>>()
    /**
     * Keyed by game slug, then by page number; only page 1 is written here.
     */
    private val gameNewsCache = LinkedHashMap<String, MutableMap<Int, ExpiringValue<PagerDto<ArticleDto>>>>()
    private var lastLanguage: String? = null

    override suspend fun fetchNewsOverview(useCache: Boolean): ApiResult<NewsOverviewModel> {
        val language = Locale.getDefault().language
        // The cached overview is only valid for the language it was loaded in
        if (useCache && lastLanguage == language) {
            overviewCache.get()?.let {
                return SuccessResult(it)
            }
        }
        // Recorded before the request; an overview cached in another language is dropped first.
        if (lastLanguage != language) overviewCache = ExpiringValue(null)
        lastLanguage = language
        // A null body maps to null, which ends in the same error result as a thrown exception.
        val result = runCatching {
            prilaZoService.getNewsOverview(language).body()?.toOverviewModel()
        }
        // Cancellation is rethrown rather than printed so the caller's coroutine stops; other
        // failures are only logged and then fall through to the error result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it; it.printStackTrace() }
        return result.getOrNull()?.let { model ->
            overviewCache = ExpiringValue(model)
            SuccessResult(model)
        } ?: ErrorFactory.error(message = "Request failed")
    }

    override suspend fun fetchGameNews(slug: String): ApiResult<List<ArticleModel>> {
        // A non-null cached first page for the slug is returned without a request.
        gameNewsCache[slug]?.get(1)?.get()?.let { pager ->
            return SuccessResult(pager.results.map { it.toArticleModel() })
        }
        val language = Locale.getDefault().language
        val pager = try {
            generalBuddyService.getGameNews(slug, language).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (pager != null) {
            // A slug's inner map is created only on the first successful response, so failed
            // requests leave no entry.
            val cache = gameNewsCache.getOrPut(slug) { LinkedHashMap() }
            cache[1] = ExpiringValue(pager)
            SuccessResult(pager.results.map { it.toArticleModel() })
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }
}
