/*
 * Connects the news screen to NewsViewModel: NewsScreen collects saved articles as paging items
 * and the screen state, then passes them with the view model's open and back handlers to the
 * stateless NewsContent, which draws a titled list scaffold with a back button around NewsList.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.navigation.Navigation.ActionButton
import app.ui.viewmodel.HandleViewModelEvents
import app.util.ListScaffoldForResource
import components.FeedType
import components.rememberFeedState
import cz.bramenex.prilazo.R
import news.Article
import news.NewsState
import news.NewsViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun NewsScreen() {
    val viewModel: NewsViewModel = koinViewModel()
    HandleViewModelEvents(viewModel)
    val savedArticles = viewModel.savedArticles.collectAsLazyPagingItems()
    // Delegation with by makes the screen recompose each time the state flow emits a new value.
    val state by viewModel.state.collectAsState()

    NewsContent(
        state = state,
        savedArticles = savedArticles,
        onOpenArticle = viewModel::onOpenArticle,
        onGoBack = viewModel::onGoBack
    )
}

@Composable
fun NewsContent(
    state: NewsState,
    savedArticles: LazyPagingItems<Article>,
    onOpenArticle: (Article) -> Unit,
    onGoBack: () -> Unit,
) {
    val feedState = rememberFeedState(FeedType.NEWS)
    ListScaffoldForResource(
        titleRes = R.string.title_news, navigation = ActionButton(onGoBack)
    ) {
        NewsList(savedArticles, state, feedState, onOpenArticle)
    }
}
