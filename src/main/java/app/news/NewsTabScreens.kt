package app.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.date.relativeDayText
import cz.bramenex.prilazo.R
import kotlinx.coroutines.flow.Flow
import news.Article
import news.NewsState
import org.koin.androidx.compose.koinViewModel

/** The News tab: the next event, the latest articles and videos, and the topics. */
@Composable
fun NewsTabScreen() {
    val vm = koinViewModel<NewsViewModel>()
    val state by vm.state.collectAsState()
    LaunchedEffect(vm) { vm.refreshOnShortcut() }
    NewsEventsScaffold(title = stringResource(R.string.news_title), showBack = false) { padding ->
        NewsOverviewList(state, padding, vm)
    }
}

@Composable
private fun NewsOverviewList(state: NewsState, padding: PaddingValues, vm: NewsViewModel) {
    val overview = state.overview
    if (overview == null) {
        if (state.isError) {
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(stringResource(R.string.news_load_failed))
                TextButton(onClick = vm::onRefresh) { Text(stringResource(R.string.news_retry)) }
            }
        } else {
            LoadingBox(padding)
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
        state.event?.let { event ->
            item {
                Card(Modifier.fillMaxWidth().padding(16.dp).clickable { vm.onOpenEvent(event) }) {
                    ListItem(headlineContent = { Text(event.name) }, supportingContent = { Text(event.startTime.relativeDayText()) })
                }
            }
        }
        section(R.string.news_articles, overview.articles, vm::onOpenArticles, vm::onOpenArticle)
        section(R.string.news_videos, overview.videos, vm::onOpenVideos, vm::onOpenArticle)
        overview.topics.forEach { topic ->
            item { Text(topic.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
            items(topic.articles) { ArticleRow(it, vm::onOpenArticle) }
        }
        item {
            TextButton(onClick = vm::onOpenEvents, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.events)) }
        }
    }
}

private fun LazyListScope.section(title: Int, articles: List<Article>, onMore: () -> Unit, onOpen: (Article) -> Unit) {
    item {
        TextButton(onClick = onMore, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        }
    }
    items(articles) { ArticleRow(it, onOpen) }
}

/** One article or video: title, source and how long ago it was published. */
@Composable
fun ArticleRow(article: Article, onOpen: (Article) -> Unit) {
    ListItem(
        headlineContent = { Text(article.title, maxLines = 3) },
        supportingContent = { Text("${article.channelName} · ${article.formattedDate}") },
        modifier = Modifier.clickable { onOpen(article) },
    )
}

/** A paged list of articles or videos under a titled bar. */
@Composable
fun PagedArticlesScreen(title: String, pages: Flow<PagingData<Article>>, onOpen: (Article) -> Unit) {
    val items = pages.collectAsLazyPagingItems()
    NewsEventsScaffold(title = title) { padding ->
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            items(items.itemCount) { index -> items[index]?.let { ArticleRow(it, onOpen) } }
        }
    }
}

@Composable
fun ArticlesRoute() {
    val vm = koinViewModel<NewsViewModel>()
    PagedArticlesScreen(stringResource(R.string.news_articles), vm.articles, vm::onOpenArticle)
}

@Composable
fun VideosRoute() {
    val vm = koinViewModel<NewsViewModel>()
    PagedArticlesScreen(stringResource(R.string.news_videos), vm.videos, vm::onOpenArticle)
}

@Composable
fun GameNewsRoute() {
    val vm = koinViewModel<NewsViewModel>()
    PagedArticlesScreen(stringResource(R.string.news_title), vm.gameNews, vm::onOpenArticle)
}
