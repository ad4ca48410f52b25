/*
 * Shows a paged news article list. ArticleScreen gets NewsViewModel from Koin, passes it to
 * HandleViewModelEvents and turns its article stream into lazy paging items. ArticleContent places
 * those items in a titled scaffold with a back action and hands them, the dark-theme flag and the
 * open callback to ScreenContent.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.navigation.Navigation.ActionButton as NavigationAction
import app.ui.compose2.isDarkTheme
import app.ui.viewmodel.HandleViewModelEvents
import app.util.ListScaffoldForResource
import cz.bramenex.prilazo.R
import news.Article
import org.koin.androidx.compose.koinViewModel

@Composable
fun ArticleScreen() {
    val viewModel = koinViewModel<NewsViewModel>()
    HandleViewModelEvents(viewModel)
    // collectAsLazyPagingItems yields items that load further pages as the list reads positions
    // near the end of the loaded data.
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
    // The dark-theme flag is read once here, during composition, and passed into the list as a
    // plain value.
    val theme = isDarkTheme()
    ListScaffoldForResource(
        titleRes = R.string.menu_news,
        navigation = NavigationAction(onGoBack),
        definition = {
            ScreenContent(
                articles = articles,
                theme = theme,
                onOpenArticle = onOpenArticle,
            )
        }
    )
}
