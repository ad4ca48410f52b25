package news

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.deeplink.EventsNavigation
import app.deeplink.GameState
import app.deeplink.Router
import app.events.ActionType
import app.news2.ArticlesFetchLambda
import app.news2.CacheAccessor
import app.news2.DtoMapper
import app.news2.GameNewsFetchLambda
import app.news2.NewsRepository
import app.news2.PagedDtoLoader
import app.news2.VideosFetchLambda
import app.result.SuccessResult
import app.state.GamesEvent
import app.state.UpcomingEventSelector
import app.ui.NewsNavigation
import app.viewmodel.StateViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import newsmodel.ArticleItem
import navigation.DefaultEvent
import newsmodel.NewsSource

typealias Article = ArticleItem

/** pages of the news API hold 50 items */
private const val PAGE_SIZE = 50

/**
 * The News tab and the article, video and game-news lists (the first commit's screens name it
 * news.NewsViewModel, app.ui.NewsViewModel and app.news.NewsViewModel). The overview loads once
 * created and again on a pull or on the NEWS shortcut; opening an item opens its link.
 */
class NewsViewModel(
    private val repository: NewsRepository,
    private val upcomingEvents: UpcomingEventSelector,
    private val newsNavigation: NewsNavigation,
    private val eventsNavigation: EventsNavigation,
    private val gameState: GameState,
    private val router: Router,
    private val context: Context,
) : StateViewModel<NewsState>(NewsState()) {
    /** The Articles route's list (NewsWork's NewsScreen): the articles, their pages kept in the repository. */
    val savedArticles: Flow<PagingData<Article>> =
        pager { PagedDtoLoader(ArticlesFetchLambda(repository), DtoMapper.ARTICLE_MAPPER, CacheAccessor(repository, 0)) }

    /** The Videos route's list (ScreenComposables.NewsScreen): the videos, their pages kept in the repository. */
    val items: Flow<PagingData<Article>> =
        pager { PagedDtoLoader(VideosFetchLambda(repository), DtoMapper.VIDEO_MAPPER, CacheAccessor(repository, 1)) }

    /** The GameNews route's list (ArticleScreen): articles found by the name of the game the detail screen shows. */
    val articles: Flow<PagingData<Article>> by lazy {
        val slug = gameState.game?.name.orEmpty()
        val cache = mutableMapOf<Int, cache.ExpiringValue<cz.bramenex.prilazo.library.api.data.PagerDto<*>>>()
        pager { PagedDtoLoader(GameNewsFetchLambda(repository, slug), DtoMapper.ARTICLE_SECONDARY_MAPPER) { cache } }
    }

    init {
        launch { loadNews(useCache = true) }
    }

    /** Refreshes on each signal of the NEWS shortcut; the News tab collects while it is shown. */
    suspend fun refreshOnShortcut() {
        newsNavigation.events.collect { onRefresh() }
    }

    fun onRefresh() {
        setState(currentState().copy(isRefreshing = true))
        launch { loadNews(useCache = false) }
    }

    private suspend fun loadNews(useCache: Boolean) {
        val overview = repository.fetchNewsOverview(useCache)
        val event = runCatching { upcomingEvents.findNextEvent() }.getOrNull()
        setState(
            if (overview is SuccessResult) {
                currentState().copy(isRefreshing = false, overview = overview.value, event = event, isError = false)
            } else {
                currentState().copy(isRefreshing = false, event = event, isError = true)
            }
        )
    }

    fun onGoBack() = DefaultEvent.send()

    fun onOpenArticle(article: Article) {
        val event = if (article.articleType == NewsSource.VIDEO) AnalyticsEvent.News.CLICK_VIDEO else AnalyticsEvent.News.CLICK_ARTICLE
        AnalyticsTracker.logEvent(event)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onOpenArticles() {
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLES)
        launch { router.navigate(ActionType.Articles) }
    }

    fun onOpenVideos() {
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEOS)
        launch { router.navigate(ActionType.Videos) }
    }

    fun onOpenEvent(event: GamesEvent) {
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_FEATURED_EVENT)
        eventsNavigation.sendEventDetail(event.id)
        launch { router.navigate(ActionType.EventDetail) }
    }

    fun onOpenEvents() {
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_EVENTS)
        launch { router.navigate(ActionType.Events) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun pager(source: () -> PagedDtoLoader): Flow<PagingData<Article>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE), initialKey = 1, pagingSourceFactory = source).flow
            .map { it as PagingData<Article> }
            .cachedIn(viewModelScope)
}
