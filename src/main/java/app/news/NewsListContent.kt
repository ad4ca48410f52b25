/*
 * Builds the News tab's lazy list from a NewsState, in one of three shapes. A loaded overview
 * shows sections; no overview with isError shows a message and a retry; otherwise shimmering
 * placeholders show. The private articles helper turns each section into a header item followed by
 * one item per article, flagging the first and last so they can be shaped as a group. The whole
 * box reacts to pull-to-refresh through the caller's PullRefreshState, and the same onRefresh
 * serves both the pull and the retry button.
 */
package app.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.state.GamesEvent
import app.ui.ArticleItem
import app.ui.ShimmerPlaceholder
import app.ui.compose2.AppDimens
import app.ui.compose2.AppTypographyLocal
import app.ui.compose2.itemSpacing
import com.valentinilk.shimmer.Shimmer
import cz.bramenex.prilazo.R
import news.Article
import news.NewsState

/** The News tab (NavGraphComposableLambda.NEWS): the first commit's NewsScreens.NewsScreen. */
@Composable
fun NewsRoute() = NewsScreens.NewsScreen()

/**
 * The News tab's list under the pull-to-refresh indicator: the next event, the latest articles and
 * videos (each title opens its whole list), the topics and the events link; shimmering cards while
 * the first load runs, a retry when it failed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewsListContent(
    refreshState: PullRefreshState,
    state: NewsState,
    onRefresh: () -> Unit,
    shimmer: Shimmer,
    onOpenEvents: () -> Unit,
    onOpenArticle: (Article) -> Unit,
    onOpenArticles: () -> Unit,
    onOpenVideos: () -> Unit,
    onOpenEvent: (GamesEvent) -> Unit,
) {
    // Read once into a local so the null check below also smart-casts it inside the item lambdas.
    val overview = state.overview
    Box(Modifier.pullRefresh(refreshState)) {
        LazyColumn(Modifier.fillMaxSize()) {
            // The overview is checked before isError, so a failed refresh that leaves an earlier
            // overview in place keeps showing the data.
            if (overview != null) {
                // The event card is added only when the state carries an event.
                state.event?.let { event -> item { NewsScreens.NewsItemCard(event, onOpenEvent) } }
                // Titles are passed as composable lambdas because stringResource needs
                // composition, which the LazyListScope builder does not have; the lambda runs
                // inside the header's item.
                articles({ stringResource(R.string.news_articles) }, overview.articles, onOpenArticles, onOpenArticle)
                articles({ stringResource(R.string.news_videos) }, overview.videos, onOpenVideos, onOpenArticle)
                // Topics pass null for onMore, so their headers cannot be tapped.
                overview.topics.forEach { topic -> articles({ topic.title }, topic.articles, null, onOpenArticle) }
                item {
                    TextButton(onClick = onOpenEvents, modifier = Modifier.padding(AppDimens.screenPadding)) {
                        Text(stringResource(R.string.events))
                    }
                }
            } else if (state.isError) {
                // Message and retry share one item, so they scroll together.
                item {
                    Text(stringResource(R.string.news_load_failed), Modifier.padding(AppDimens.screenPadding))
                    TextButton(onClick = onRefresh) { Text(stringResource(R.string.news_retry)) }
                }
            } else {
                item { NewsScreens.SectionTitle(shimmer) }
                // Index 0 gets first = true and index 2 gets last = true: calls (true, false),
                // (false, false), (false, true).
                items(PLACEHOLDER_COUNT) { ShimmerPlaceholder(it == 0, it == PLACEHOLDER_COUNT - 1, shimmer) }
            }
        }
        // Stays hidden while there is no overview yet, because the shimmer placeholders already
        // show that first load.
        PullRefreshIndicator(state.isRefreshing && overview != null, refreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Number of shimmer cards drawn during the first load.
 */
private const val PLACEHOLDER_COUNT = 3

/**
 * Adds 1 + articles.size items: one header, then one item per article; an empty list leaves only
 * the header.
 */
private fun LazyListScope.articles(title: @Composable () -> String, articles: List<Article>, onMore: (() -> Unit)?, onOpen: (Article) -> Unit) {
    item { SectionHeader(title(), onMore) }
    // A single article has index 0 equal to lastIndex, so it is flagged as both first and last.
    itemsIndexed(articles) { index, article -> ArticleItem(article, onOpen, index == 0, index == articles.lastIndex) }
}

/** A section's title; with [onMore] a tap opens the section's whole list. */
@Composable
private fun SectionHeader(title: String, onMore: (() -> Unit)?) {
    // Clickable is applied before fillMaxWidth and padding, so the whole padded row is the touch
    // target.
    val modifier = if (onMore != null) Modifier.clickable(onClick = onMore) else Modifier
    Text(
        title,
        modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.itemSpacing),
        style = AppTypographyLocal.current.titleLarge,
    )
}
