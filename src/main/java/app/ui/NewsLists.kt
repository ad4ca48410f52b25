package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalAppTypography
import app.ui.compose2.spacing
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import news.Article
import news.NewsState

/** The article's or video's preview picture, filling its card. */
@Composable
fun ArticleImage(article: Article) {
    AsyncImage(model = article.thumbnailUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}

/** The source's icon and name, and how long ago the article was published. */
@Composable
fun ArticleMeta(article: Article) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing)) {
        article.channelThumbnailUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(16.dp).clip(CircleShape)) }
        Text("${article.channelName} · ${article.formattedDate}", style = LocalAppTypography.current.bodySmall)
    }
}

/** A paged list of article cards; [theme] is the night mode the list is drawn in. */
@Composable
fun ScreenContent(articles: LazyPagingItems<Article>, theme: Boolean, onOpenArticle: (Article) -> Unit) {
    ArticleList(articles, rememberLazyListState(), true, onOpenArticle)
}

/** The paged articles of a news screen; pulling is off while the overview reloads. */
@Composable
fun NewsList(items: LazyPagingItems<Article>, state: NewsState, feedState: LazyListState, onOpenArticle: (Article) -> Unit) {
    ArticleList(items, feedState, !state.isRefreshing, onOpenArticle)
}

/** The paged articles of a news screen, scrolled by [effectState]. */
@Composable
fun NewsContent(items: LazyPagingItems<Article>, effectState: LazyListState, onClick: (Article) -> Unit) {
    ArticleList(items, effectState, true, onClick)
}

@Composable
private fun ArticleList(items: LazyPagingItems<Article>, listState: LazyListState, enabled: Boolean, onOpenArticle: (Article) -> Unit) {
    ItemListContent(items, listState, enabled, onClick = items::retry, divider = {}) { article ->
        ArticleItem(article, onOpenArticle, article == items.peek(0), article == items.peek(items.itemCount - 1))
    }
}

/**
 * The paging status after the loaded items ([reverse]: before, for a list loading backwards): a
 * progress indicator while the next page loads, a retry calling [onClick] when it failed.
 */
fun <T : Any> LazyListScope.pagingStateItems(items: LazyPagingItems<T>, reverse: Boolean, onClick: () -> Unit) {
    when (if (reverse) items.loadState.prepend else items.loadState.append) {
        is LoadState.Loading -> item {
            Box(Modifier.fillMaxWidth().padding(AppDimens.spacing), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        is LoadState.Error -> DrawOverlay(this, onClick)
        else -> Unit
    }
}

/** A row offering to load the list again. */
@Composable
fun ListActionItem(onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        TextButton(onClick = onClick) { Text(stringResource(R.string.news_retry)) }
    }
}
