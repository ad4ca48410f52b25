package app.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util.ListScaffoldForResource as ListScaffold
import app.ui.compose.rememberRefreshState
import com.valentinilk.shimmer.rememberShimmer as rememberShimmerEffect
import com.valentinilk.shimmer.shimmer as shimmerEffect
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.AppTypographyLocal
import app.ui.compose2.badgeBackground
import app.ui.compose2.badgePadding
import app.ui.compose2.cardBackground
import app.ui.compose2.itemSpacing
import app.ui.compose2.placeholderCard
import app.ui.compose2.textPlaceholder
import app.util.ViewModelEffect
import cz.bramenex.prilazo.R
import app.state.GamesEvent
import cz.bramenex.prilazo.feature.news.model.Article
import app.util.EventCardContent as EventContent
import news.NewsState
import news.NewsViewModel
import newspreview.NewsPreviewData
import org.koin.androidx.compose.koinViewModel
import placeholder.PlaceholderTexts
import com.valentinilk.shimmer.ShimmerBounds as ShimmerArea
import com.valentinilk.shimmer.Shimmer as ShimmerEffect

/**
 * All composables sit in the companion object, so they are called without creating an instance;
 * apiType belongs to instances only.
 */
class NewsScreens(val apiType: Int) {

    companion object {
        @Composable
        fun NewsScreen() {
            // koinViewModel returns the view model bound to the current ViewModelStoreOwner, so
            // recompositions reuse the same instance instead of creating a new one.
            val vm = koinViewModel<NewsViewModel>()
            ViewModelEffect(vm)
            // Handing bound method references down as plain function types keeps NewsContent free
            // of any view-model dependency, which is what lets the preview call it with empty
            // lambdas.
            val onOpenArticle: (Article) -> Unit = vm::onOpenArticle
            val onOpenArticles: () -> Unit = vm::onOpenArticles
            val onOpenVideos: () -> Unit = vm::onOpenVideos
            val onRefresh: () -> Unit = vm::onRefresh
            val onOpenEvent: (GamesEvent) -> Unit = vm::onOpenEvent
            val onOpenEvents: () -> Unit = vm::onOpenEvents
            // collectAsState triggers recomposition on each new state emission, so NewsContent
            // always receives the latest snapshot through .value.
            NewsContent(state = vm.state.collectAsState().value, onOpenArticle = onOpenArticle, onOpenArticles = onOpenArticles, onOpenVideos = onOpenVideos, onRefresh = onRefresh, onOpenEvent = onOpenEvent, onOpenEvents = onOpenEvents)
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun NewsContent(
            state: NewsState,
            onOpenArticle: (Article) -> Unit,
            onOpenArticles: () -> Unit,
            onOpenVideos: () -> Unit,
            onRefresh: () -> Unit,
            onOpenEvent: (GamesEvent) -> Unit,
            onOpenEvents: () -> Unit
        ) {
            // ShimmerBounds.Window measures the sweep against the whole window, so every
            // placeholder using this one shimmer instance animates in step.
            val shimmer = rememberShimmerEffect(ShimmerArea.Window)
            // The refresh state is built from the current isRefreshing flag and the same onRefresh
            // callback that is passed down with it below.
            val refreshState = rememberRefreshState(state.isRefreshing, onRefresh)
            ListScaffold(titleRes = R.string.news) {
                NewsListContent(refreshState = refreshState, state = state, onRefresh = onRefresh, shimmer = shimmer, onOpenEvents = onOpenEvents, onOpenArticle = onOpenArticle, onOpenArticles = onOpenArticles, onOpenVideos = onOpenVideos, onOpenEvent = onOpenEvent)
            }
        }

        @Composable
        fun NewsContentPreview() {
            // The callbacks do nothing, so only the layout of NewsPreviewData.state is exercised.
            NewsContent(state = NewsPreviewData.state, onOpenArticle = {  }, onOpenArticles = {  }, onOpenVideos = {  }, onRefresh = {  }, onOpenEvent = {  }, onOpenEvents = {  })
        }

        @Composable
        fun NewsItemCard(item: GamesEvent, onClick: (GamesEvent) -> Unit) {
            // Horizontal screen padding goes on the outer Column, so the card's own width already
            // excludes it.
            val modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.screenPadding)
            Column(modifier = modifier) {
                // A click reports the displayed item back to the caller; the card's bottom padding
                // supplies the gap between stacked cards.
                Card(
                    onClick = { onClick(item) },
                    modifier = Modifier.fillMaxWidth().align(Alignment.End).padding(bottom = AppDimens.itemSpacing),
                    shape = AppShapes.card,
                    colors = CardDefaults.cardColors(
                        containerColor = AppColorsLocal.current.cardBackground,
                        contentColor = AppColorsLocal.current.cardContent,
                    ),
                ) {
                    EventContent(item)
                }
            }
        }

        // Loading placeholder: a shimmering card with a shimmering badge in its top end corner.
        @Composable
        fun SectionTitle(shimmer: ShimmerEffect, modifier: Modifier = Modifier) {
            // Padding is applied to the outer Box, so both the card and the badge share the same
            // insets.
            Box(modifier = modifier.padding(horizontal = AppDimens.screenPadding).padding(bottom = AppDimens.itemSpacing)) {
                // The card has an empty content slot; only its placeholder colour and the shimmer
                // modifier are visible.
                Card(
                    modifier = Modifier.shimmerEffect(shimmer),
                    shape = AppShapes.card,
                    colors = CardDefaults.cardColors(
                        containerColor = AppColorsLocal.current.placeholderCard,
                        contentColor = Color.White,
                    ),
                ) {
                }
                // Box stacks its children in order, so this badge is drawn over the card and
                // pinned to its top end corner.
                Box(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .fillMaxWidth()
                        .background(AppColorsLocal.current.badgeBackground, AppShapes.badge)
                        .shimmerEffect(shimmer)
                        .padding(AppDimens.badgePadding),
                    contentAlignment = Alignment.Center,
                ) {
                    // The placeholder string gets its own textPlaceholder background in the card
                    // shape, and it is drawn in white on top of that background.
                    Text(
                        text = PlaceholderTexts.generate(PlaceholderTexts.badge),
                        modifier = Modifier.background(AppColorsLocal.current.textPlaceholder, AppShapes.card),
                        color = Color.White,
                        style = AppTypographyLocal.current.titleSmall,
                    )
                }
            }
        }
    }
}
