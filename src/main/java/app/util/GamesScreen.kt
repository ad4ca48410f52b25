/*
 * Compose UI that shows favorites content for games. GamesScreen gets ScreenViewModel from Koin,
 * collects its uiState and reports screen resumes. It then hands the state and the view model's
 * methods, as references, to the stateless GameDetailContent. GameDetailContent wraps
 * FavoritesContent in a TopLevelScreen and adds the category bottom sheet while the state holds
 * one, so user actions reach the view model only through these callbacks. CardSection and
 * FavoritesEmptyState are separate pieces: a titled 16:9 card for a lazy list, and a centered
 * icon-and-text placeholder.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import config.AppConfig
import cz.bramenex.prilazo.feature.favorites.model.FavoritesCategory
import cz.bramenex.prilazo.feature.games.model.Game
import favorites.FavoritesContent
import favoritesheet.FavoriteCategoryBottomSheet
import gamelist.GameListLayout
import media.CardSectionContent
import app.navigation.Navigation.ActionButton as BackAction
import org.koin.androidx.compose.koinViewModel
import state2.ScreenViewModel
import state2.onChangeFavoriteCategory
import state2.onDismissFavoriteBottomSheet
import state2.onGoBack
import state2.onOpenFavoritesCategory
import state2.onOpenGame
import state2.onOpenSubscription
import state2.onScreenResumed
import state2.onShowFavoriteBottomSheet
import state2.uiState
import state2.UiState
import app.ui.compose2.AppDimens as Dimens
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalAppColors
import app.ui.compose2.LocalAppTypography
import app.ui.compose2.LocalGameCard as LocalGameCardConfig
import app.ui.viewmodel.HandleViewModelEvents
import app.ui.compose2.onCardContainer
import common.LifecycleEffects as ScreenLifecycleEffect

/**
 * Keeps the view model out of GameDetailContent: the state is passed as a plain value and each
 * action as a method reference.
 */
@Composable
fun GamesScreen() {
    val viewModel = koinViewModel<ScreenViewModel>()
    HandleViewModelEvents(viewModel)
    // collectAsState recomposes this screen each time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    ScreenLifecycleEffect(onResume = { viewModel.onScreenResumed() })
    GameDetailContent(
        uiState = uiState,
        onGoBack = viewModel::onGoBack,
        onOpenGame = viewModel::onOpenGame,
        onShowFavoriteBottomSheet = viewModel::onShowFavoriteBottomSheet,
        onDismissFavoriteBottomSheet = viewModel::onDismissFavoriteBottomSheet,
        onChangeFavoriteCategory = viewModel::onChangeFavoriteCategory,
        onOpenFavoritesCategory = viewModel::onOpenFavoritesCategory,
        onOpenSubscription = viewModel::onOpenSubscription
    )
}

@Composable
fun GameDetailContent(
    uiState: UiState,
    onGoBack: () -> Unit,
    onOpenGame: (Game) -> Unit,
    onShowFavoriteBottomSheet: (Long, FavoritesCategory) -> Unit,
    onDismissFavoriteBottomSheet: () -> Unit,
    onChangeFavoriteCategory: (FavoritesCategory) -> Unit,
    onOpenFavoritesCategory: (FavoritesCategory) -> Unit,
    onOpenSubscription: () -> Unit
) {
    // The list layout state starts at GameListLayout.Default and is only passed down to
    // FavoritesContent.
    val listLayoutState = rememberGameListLayout(GameListLayout.Default)

    val cardConfig = LocalGameCardConfig.current
    // Posters are 80% of the card width from LocalGameCard; a card width of 150 gives a poster
    // width of 120.
    val posterWidth = cardConfig.width * 0.8f

    // The back action is built on every recomposition, but it is handed to TopLevelScreen only
    // when AppConfig.showBackButton() returns true; otherwise the screen gets null.
    val backAction = BackAction(onGoBack)
    TopLevelScreen(
        title = stringResource(2131886289),
        backAction = if (AppConfig.showBackButton()) backAction else null,
    ) {
        FavoritesContent(
            uiState = uiState,
            listLayoutState = listLayoutState,
            posterWidth = posterWidth,
            onOpenGame = onOpenGame,
            onOpenFavoritesCategory = onOpenFavoritesCategory,
            onShowFavoriteBottomSheet = onShowFavoriteBottomSheet,
            onOpenSubscription = onOpenSubscription
        )
    }
    // The sheet exists only while uiState.favoriteBottomSheet is non-null, so closing it depends
    // on the view model clearing that field after onDismissFavoriteBottomSheet or
    // onChangeFavoriteCategory.
    uiState.favoriteBottomSheet?.let { bottomSheet ->
        FavoriteCategoryBottomSheet(
            bottomSheet.category,
            onChangeFavoriteCategory,
            onDismissFavoriteBottomSheet
        )
    }
}

/**
 * Defined on LazyItemScope so the column can use animateItem inside a lazy list. The map and the
 * clicked item stay untyped and go straight through to CardSectionContent.
 */
@Composable
fun LazyItemScope.CardSection(items: Map<*, *>, onItemClick: (Any?) -> Unit) {
    Column(modifier = Modifier.animateItem()) {
        Row(
            modifier = Modifier
                .padding(horizontal = Dimens.screenPadding, vertical = Dimens.paddingSmall)
                .padding(bottom = Dimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886303),
                style = LocalAppTypography.current.titleMedium
            )
        }
        // The card fills the width at a 16:9 ratio; a 360 dp wide card is about 202.5 dp tall.
        Card(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.7777778f),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(
                containerColor = LocalAppColors.current.cardContainer,
                contentColor = LocalAppColors.current.onCardContainer
            ),
        ) {
            CardSectionContent(items, onItemClick)
        }
    }
}

/**
 * A full-size centered placeholder. The icon is tinted onSurface at 30% alpha and the text at 50%.
 * The icon has no content description, so screen readers skip it.
 */
@Composable
fun FavoritesEmptyState() {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.paddingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(2131231054),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = LocalAppColors.current.onSurface.copy(alpha = 0.3f)
        )
        Spacer(Modifier.height(Dimens.paddingMedium))
        Text(
            text = stringResource(2131886227),
            color = LocalAppColors.current.onSurface.copy(alpha = 0.5f),
            textAlign = TextAlign.Center
        )
    }
}
