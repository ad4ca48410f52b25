package app.ui

import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.work.Logger
import androidx.work.impl.utils.NetworkRequestCompat
import org.koin.androidx.compose.koinViewModel

@Composable
fun ArticleScreen() {
    val viewModel = koinViewModel<NewsViewModel>()
    val articles = viewModel.articles.collectAsLazyPagingItems()

    ArticleContent(
        articles = articles,
        onOpenArticle = viewModel::onOpenArticle,
        onGoBack = viewModel::onGoBack,
    )
}

@Composable
fun ArticleContent(
    articles: LazyPagingItems<Article>,
    onOpenArticle: (Article) -> Unit,
    onGoBack: () -> Unit,
) {
    val theme = ThemeAccess.rememberUiMode(Callback.Default)
    ListScaffoldForResource(
        titleId = R.string.menu_news,
        navigation = NavigationAction(onGoBack),
        content = {
            ScreenContent(
                articles = articles,
                theme = theme,
                onOpenArticle = onOpenArticle,
            )
        }
    )
}

/**
 * A capability the builder rejects with IllegalArgumentException is logged and skipped, so the
 * remaining ones are still added. Transport types have no such guard, and one that is rejected
 * propagates to the caller.
 */
fun createNetworkRequest(intArray: IntArray, transportTypes: IntArray): NetworkRequestCompat {
    val builder = NetworkRequest.Builder()
    intArray.forEach { capability ->
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring adding capability '$capability'", e)
        }
    }
    // Empty arrays leave the builder's own defaults in place.
    transportTypes.forEach { builder.addTransportType(it) }
    val request = builder.build()
    return NetworkRequestCompat(request)
}
