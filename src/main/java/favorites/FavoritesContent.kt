/*
 * Draws the Favorites list from a UiState: a spinner while loading, an empty state when there are
 * no games, and otherwise a LazyColumn. The column starts with a category summary. Each category
 * that holds games then gets a clickable title and a horizontal row of posters, and an offer of
 * Plus comes last. Taps are only passed up through the callbacks, and nothing here changes state.
 */
package favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.titleRes
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalAppTypography
import app.util.CardSection
import app.util.FavoritesEmptyState
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.favorites.model.FavoritesCategory
import cz.bramenex.prilazo.feature.games.model.Game
import state2.UiState

/**
 * The Favorites screen's list: the categories with their counts (a tap opens one), then each
 * category's title (it opens the category too) and games as posters [posterWidth] dp wide, each with a menu to move or remove it, and an
 * offer of Plus while it is not active.
 */
@Composable
fun FavoritesContent(
    uiState: UiState,
    listLayoutState: LazyListState,
    posterWidth: Float,
    onOpenGame: (Game) -> Unit,
    onOpenFavoritesCategory: (FavoritesCategory) -> Unit,
    onShowFavoriteBottomSheet: (Long, FavoritesCategory) -> Unit,
    onOpenSubscription: () -> Unit,
) {
    // The branch order matters: while loading, an empty game list must show the spinner, not the
    // empty state.
    when {
        uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        uiState.games.isEmpty() -> FavoritesEmptyState()
        else -> LazyColumn(Modifier.fillMaxSize(), state = listLayoutState) {
            // The summary gets the whole categories map, empty categories included, and its click
            // value is cast back to a category.
            item { CardSection(uiState.categories) { onOpenFavoritesCategory(it as FavoritesCategory) } }
            // Categories with no games get neither a title nor a row.
            uiState.categories.filterValues { it.isNotEmpty() }.forEach { (category, games) ->
                item {
                    Text(
                        stringResource(category.titleRes),
                        modifier = Modifier.fillMaxWidth().clickable { onOpenFavoritesCategory(category) }.padding(AppDimens.screenPadding),
                        style = LocalAppTypography.current.titleMedium,
                    )
                }
                // The title and the row are separate lazy items, so each is composed only when
                // scrolled into view.
                item {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = AppDimens.screenPadding),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
                    ) {
                        // Posters are keyed by game id within each row. The menu reports the
                        // game's id with the category it sits in, for example game 42 in its
                        // category.
                        items(games, key = { it.id }) { game ->
                            Poster(game, posterWidth, { onOpenGame(game) }, { onShowFavoriteBottomSheet(game.id, category) })
                        }
                    }
                }
            }
            // Only an explicit false shows the offer; true and null both hide it.
            if (uiState.isSubscribed == false) {
                item {
                    TextButton(onClick = onOpenSubscription, modifier = Modifier.padding(AppDimens.screenPadding)) {
                        Text(stringResource(R.string.detail_get_plus))
                    }
                }
            }
        }
    }
}

@Composable
private fun Poster(game: Game, width: Float, onOpen: () -> Unit, onChangeCategory: () -> Unit) {
    // The poster column is width dp wide, and the cover's height follows from the 0.75 aspect
    // ratio: 120 dp wide gives a 160 dp tall cover.
    Column(Modifier.width(width.dp).clickable(onClick = onOpen)) {
        Box {
            Card(shape = AppShapes.card) {
                AsyncImage(
                    model = game.coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
                    contentScale = ContentScale.Crop,
                )
            }
            // The menu button overlays the cover's top-right corner. It takes its own clicks, so
            // pressing it does not also open the game.
            IconButton(onClick = onChangeCategory, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.favorites_change_category))
            }
        }
        // Names longer than two lines are cut off.
        Text(game.name, maxLines = 2, modifier = Modifier.padding(top = 4.dp), style = LocalAppTypography.current.bodyMedium)
    }
}
