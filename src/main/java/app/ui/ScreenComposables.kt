/*
 * NewsScreen gets a NewsViewModel from Koin, registers it with HandleViewModelEvents and turns its
 * paged items into LazyPagingItems for ScreenScaffold. The scaffold places NewsContent inside
 * ListScaffoldForResource, with an ActionButton that runs onGoBack.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import components.FeedType as EffectKind
import app.news.NewsViewModel
import app.navigation.Navigation.ActionButton
import app.ui.viewmodel.HandleViewModelEvents
import app.util.ListScaffoldForResource
import components.rememberFeedState as rememberEffectState
import cz.bramenex.prilazo.feature.news.model.Article
import org.koin.androidx.compose.koinViewModel

object ScreenComposables {

    @Composable
    fun NewsScreen() {
        val viewModel: NewsViewModel = koinViewModel()
        HandleViewModelEvents(viewModel)

        // ScreenScaffold takes plain values and callbacks rather than the view model, so it can be
        // called with any LazyPagingItems source.
        ScreenScaffold(
            itemList = viewModel.items.collectAsLazyPagingItems(),
            onArticleClick = viewModel::onOpenArticle,
            onGoBack = viewModel::onGoBack
        )
    }

    @Composable
    fun ScreenScaffold(
        itemList: LazyPagingItems<Article>,
        onArticleClick: (Article) -> Unit,
        onGoBack: () -> Unit,
    ) {
        // The state built for EffectKind.NEWS goes to NewsContent together with the items and the
        // click handler.
        val lifecycleEffectState = rememberEffectState(EffectKind.NEWS)
        ListScaffoldForResource(
            titleRes = 2131886554,
            navigation = ActionButton { onGoBack() },
            definition = {
                NewsContent(itemList, lifecycleEffectState, onArticleClick)
            }
        )
    }
}
