/*
 * Lays out the loaded game detail as one vertically scrolling column of sections. From top to
 * bottom come the header and actions, the title with tags and description, media, related-game
 * lists, ads, prices, ratings and reviews, the publisher and the disclaimer. Each interaction is
 * routed to one of the constructor callbacks. Two pieces of shared state carry information back to
 * the caller: layoutState holds the column's scroll position, and scrollState receives the title's
 * measured height.
 */
package app.games.detail

import android.support.v4.media.session.MultiplayerSection
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import app.ads.AdPlacement
import app.components.AdBanner
import app.components.Disclaimer
import app.games.actions.GameDetailActions
import app.games.base.BaseGameSection
import app.games.description.GameDescription
import app.games.header.GameDetailHeader
import app.games.lists.DlcSection
import app.games.lists.SameSeriesSection
import app.games.lists.SimilarGamesSection
import app.games.publisher.PublisherSection
import app.games.showcase.ScreenshotGallery
import app.games.tags.GameTags
import app.nativead.NativeAdCard
import app.prices.PriceHistorySection
import app.prices.PriceSection
import app.prices.SubscriptionNotice
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppTypographyLocal
import app.lambda.SwitchLambda
import app.ui.state.Callback
import com.bumptech.glide.RatingSection
import com.bumptech.glide.ReviewsSection
import game.detail.GameDetailState

/** Content shown inside the game detail screen's AnimatedVisibility. */
class GameDetailVisibilityLambda(
    val state: GameDetailState,
    val layoutState: ScrollState,
    val callbacks: Callback,
    val onClick: SwitchLambda,
    val onPlay: (Int) -> Unit,
    val onStop: (Int) -> Unit,
    val onItemClick: (Int) -> Unit,
    val onFavorite: () -> Unit,
    val onRemove: (Int) -> Unit,
    val onSelect: (Int) -> Unit,
    val onRetry: () -> Unit,
    val theme: MutableIntState,
    val onSearch: (String) -> Unit,
    val onBack: () -> Unit,
    val onTag: (String) -> Unit,
    val scrollState: MutableState<Int>,
    val onEvent: (Int) -> Unit,
) {
    /**
     * Composes nothing while gameDetail is null. AnimatedVisibility keeps its content composed
     * during the exit animation, so this can run after the detail has gone.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Copying the value into a local lets the null check smart-cast it for every use below.
        val landScape = state.gameDetail
        if (landScape != null) {
            // Read once here and reused by the description and the subscription notice.
            val subscriptionActive = state.isSubscriptionActive
            val spacing = AppDimens.spacing
            val sectionSpacing = AppDimens.sectionSpacing
            // The column scrolls vertically, so every section below the fold can be reached.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(layoutState)
            ) {
                // Leading gap above the header, the same size as the horizontal padding.
                Spacer(
                    modifier = Modifier.height(spacing)
                )
                // The header gets horizontal padding from here. GameDetailActions below gets no
                // modifier, so its width depends only on its own layout.
                GameDetailHeader(
                    landScape,
                    state.headerImages,
                    state.isSubscriptionActive,
                    callbacks,
                    onClick,
                    Modifier.padding(horizontal = spacing)
                )
                GameDetailActions(
                    landScape.storeInfo,
                    landScape.availability,
                    state.isSubscriptionActive,
                    callbacks,
                    onPlay,
                    onStop
                )
                // The inner column puts the title, tags and description under a single horizontal
                // padding.
                Column(
                    modifier = Modifier.padding(horizontal = spacing)
                ) {
                    Spacer(
                        modifier = Modifier.height(sectionSpacing)
                    )
                    // A bold copy of the theme's headlineMedium, read from composition locals so
                    // it follows the current theme.
                    val titleStyle = AppTypographyLocal.current.headlineMedium.copy(fontWeight = FontWeight.Bold)
                    val titleColor = AppColorsLocal.current.textPrimary
                    // The stored height is in pixels. The callback fires again whenever the
                    // title's position changes, including while the column scrolls, and rewrites
                    // the height each time.
                    Text(
                        text = landScape.title,
                        // Remembers the title's measured height for the screen's top bar.
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            scrollState.value = coordinates.size.height
                        },
                        color = titleColor,
                        style = titleStyle,
                    )
                    // Tag interactions go to onEvent.
                    GameTags(landScape.tags, state.isSubscriptionActive, callbacks, onEvent)
                    GameDescription(landScape.description, subscriptionActive, callbacks)
                }
                // When screenshots is null the gallery is left out entirely, with no placeholder.
                val screenshots = landScape.screenshots
                if (screenshots != null) {
                    ScreenshotGallery(screenshots, state.mediaState)
                }
                // These lists share onItemClick with the same-series and similar-games lists
                // below, so every related game opens through one handler.
                BaseGameSection(landScape.baseGame, onItemClick)
                DlcSection(landScape.dlcs, onItemClick)
                // The multiplayer block and its small top gap appear only when multiplayer data
                // exists, so no empty gap is left behind.
                val multiplayer = landScape.multiplayer
                if (multiplayer != null) {
                    Spacer(modifier = Modifier.height(AppDimens.smallSpacing))
                    MultiplayerSection(multiplayer, Modifier.padding(horizontal = spacing))
                }
                // The banner gets sectionSpacing above it and spacing on both sides.
                AdBanner(
                    AdPlacement.GameDetail,
                    Modifier.padding(top = sectionSpacing).padding(horizontal = spacing)
                )
                // The notice appears only while the subscription is active.
                if (subscriptionActive) {
                    SubscriptionNotice(callbacks)
                }
                // Prices are shown for state.selectedRegion; onFavorite and onRemove receive the
                // section's actions.
                PriceSection(landScape.prices, state.selectedRegion, onFavorite, onRemove)
                PriceHistorySection(landScape.priceHistory, onSelect)
                RatingSection(landScape, onRetry, theme)
                // Reviews combine the list, the user's own review and the loading flag from state.
                ReviewsSection(state.reviews, state.userReview, state.isLoading, onSearch, onBack)
                NativeAdCard(state.nativeAd, null)
                SameSeriesSection(landScape.sameSeriesGames, onItemClick)
                SimilarGamesSection(landScape.similarGames, onItemClick)
                PublisherSection(landScape.publisher, onTag)
                // The closing gap keeps the disclaimer off the section above it at the end of the
                // scroll content.
                Spacer(modifier = Modifier.height(spacing))
                Disclaimer(text = landScape.disclaimer)
            }
        }
    }
}
